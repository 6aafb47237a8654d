/*
 * Stand-in for the maker's window framework (not the maker's code): the main frame singleton
 * that holds the menu bar, the child windows and the status bar.
 */
package com.elvono.swing.plaf.basic.window;

import java.awt.Dimension;

import javax.swing.JFrame;

public class WinFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private static WinFrame instance;

	private final WindowUI ui = new WindowUI(this);

	private WinFrame() {
		super("Easy-works Demo");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setPreferredSize(new Dimension(1100, 720));
		pack();
		setLocationRelativeTo(null);
	}

	public static synchronized WinFrame getInstance() {
		if (instance == null) {
			instance = new WinFrame();
		}
		return instance;
	}

	public WindowUI getUI() {
		return ui;
	}
}
