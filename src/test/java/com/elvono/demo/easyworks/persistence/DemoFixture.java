package com.elvono.demo.easyworks.persistence;

import com.elvono.demo.easyworks.Gui;

import java.awt.Frame;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTree;

/**
 * Opens Persistence > Demo on a clean working directory and takes it through the steps that its
 * introduction gives.
 */
class DemoFixture {
	static ExampleDemo demo;

	static ExampleDemoUI ui() throws Exception {
		return Gui.field(demo, "demo");
	}

	static List<String> click(String button) throws Exception {
		return Gui.click((AbstractButton) Gui.field(ui(), button));
	}

	/** No config, database, stored objects or generated classes; the demo window opened anew. */
	static void clean() throws Exception {
		Gui.start();
		open();
		click("closePool");
		for (String path : new String[] { "config", "db", "data/persistence/filedata", "bin/demo" }) {
			Gui.delete(new File(path));
		}
		for (File f : new File("bin").listFiles((dir, name) -> !name.startsWith("."))) {
			f.delete();
		}
		open();
	}

	static void open() {
		demo = new ExampleDemo();
		demo.actionPerformed(null);
	}

	/** Build Config, Start Server, Execute table.sql, Generate demo.Person (int id as key, String name, int age). */
	static void prepare() throws Exception {
		click("buildConfig");
		click("startPool");
		click("initExecute");
		generate("demo.Person", "int", "id", "String", "name", "int", "age");
		Gui.waitFor(() -> {
			try {
				return Class.forName("demo.Person") != null;
			} catch (Throwable e) {
				return false;
			}
		});
	}

	/** Enters the class name and fields (type, name pairs; the first is the key), then Generate. */
	static List<String> generate(String className, String... fields) throws Exception {
		ui().setInitClaseName(className);
		ui().clearInitTableData();
		for (int i = 0; i < fields.length; i += 2) {
			click("initBtnAdd");
			List<?> rows = (List<?>) ui().getInitTableData();
			ObjectField f = (ObjectField) rows.get(rows.size() - 1);
			f.setType(fields[i]);
			f.setField(fields[i + 1]);
			f.setPrimeryKey(i == 0);
		}
		return click("initGenerate");
	}

	/** Clicks the button that opens the class chooser and selects the class in it. */
	static JFrame choose(String button, String className) throws Exception {
		click(button);
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getClass().getSimpleName().equals("ClassSelectFrame")) {
				JTree tree = Gui.find(f, JTree.class);
				tree.setSelectionRow(Gui.row(tree, className));
				return (JFrame) f;
			}
		}
		throw new AssertionError("no class chooser");
	}
}
