/*
 * Stand-in for the maker's JUnit cases maker, a separate tool (not the maker's code): a small
 * frame that turns a class name into the text of a JUnit 4 test class with one test method per
 * public method of that class.
 */
package com.elvono.tools.casemaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Main {
	public static void show() {
		final JFrame frame = new JFrame("JUnit Cases Maker");
		final JTextField className = new JTextField(30);
		final JTextArea result = new JTextArea(25, 60);
		result.setTabSize(4);
		JButton make = new JButton("Make");
		make.addActionListener(e -> result.setText(makeCases(className.getText().trim())));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Class name : "));
		top.add(className);
		top.add(make);
		frame.getContentPane().add(top, BorderLayout.NORTH);
		frame.getContentPane().add(new JScrollPane(result), BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * The test class text; overloaded methods get numbered test names.
	 */
	public static String makeCases(String name) {
		Class<?> clazz;
		try {
			clazz = Class.forName(name);
		} catch (ClassNotFoundException | LinkageError e) {
			return "Class " + name + " can't be found.";
		}
		StringBuilder sb = new StringBuilder();
		if (clazz.getPackage() != null && !"".equals(clazz.getPackage().getName())) {
			sb.append("package ").append(clazz.getPackage().getName()).append(";\n\n");
		}
		sb.append("import static org.junit.Assert.*;\n\nimport org.junit.Test;\n\n");
		sb.append("public class ").append(clazz.getSimpleName()).append("Test {\n");
		Map<String, Integer> counts = new HashMap<String, Integer>();
		for (Method m : clazz.getDeclaredMethods()) {
			if (!Modifier.isPublic(m.getModifiers()) || m.isSynthetic()) {
				continue;
			}
			int n = counts.merge(m.getName(), 1, Integer::sum);
			sb.append("\n\t@Test\n\tpublic void test").append(Character.toUpperCase(m.getName().charAt(0)))
					.append(m.getName().substring(1)).append(n > 1 ? String.valueOf(n) : "")
					.append("() {\n\t\t// ").append(m.toGenericString()).append("\n\t\tfail(\"Not yet written\");\n\t}\n");
		}
		return sb.append("}\n").toString();
	}
}
