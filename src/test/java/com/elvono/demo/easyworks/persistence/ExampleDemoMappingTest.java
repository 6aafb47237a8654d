/*
 * Exercises the Persistence demo's two mappings on the class demo.Person that DemoFixture
 * generates. OR mapping reads and writes rows of the PERSON table through the pool, while OF
 * mapping keeps each object as an XML file under data/persistence/filedata. The class setup runs
 * the demo's steps once, so all tests share the running server, the three rows that table.sql
 * inserts and the generated class. Each test opens a fresh demo window and picks the class in the
 * chooser.
 */
package com.elvono.demo.easyworks.persistence;

import static com.elvono.demo.easyworks.persistence.DemoFixture.click;
import static com.elvono.demo.easyworks.persistence.DemoFixture.ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvono.demo.easyworks.Gui;
import com.elvono.persistence.connectionpool.ConnectionPoolContext;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTextField;

import org.apache.commons.dbcp2.BasicDataSource;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExampleDemoMappingTest {
	@BeforeClass
	public static void prepare() throws Exception {
		DemoFixture.clean();
		DemoFixture.prepare();
	}

	@AfterClass
	public static void closeServer() throws Exception {
		// Leaves the server closed for the next test class.
		click("closePool");
	}

	@Before
	public void open() throws Exception {
		DemoFixture.open();
	}

	private static String names(UBasicTable table) {
		StringBuilder sb = new StringBuilder();
		for (int row = 0; row < table.getRowCount(); row++) {
			// Column 1 holds the name, so the three starting rows give Anna;Ben;Clara;.
			sb.append(table.getValueAt(row, 1)).append(";");
		}
		return sb.toString();
	}

	private static UBasicTable chooseObject(String button, String table) throws Exception {
		// Selecting demo.Person and pressing OK loads the class into the demo, whose table field
		// is then read.
		Gui.click(Gui.button(DemoFixture.choose(button, "demo.Person"), "OK"));
		return Gui.field(ui(), table);
	}

	private static Object person(int id, String name, int age) throws Exception {
		// Uses reflection because demo.Person exists only once the demo has generated and compiled
		// it.
		Class<?> c = Class.forName("demo.Person");
		Object p = c.getDeclaredConstructor().newInstance();
		c.getMethod("setId", int.class).invoke(p, id);
		c.getMethod("setName", String.class).invoke(p, name);
		c.getMethod("setAge", int.class).invoke(p, age);
		return p;
	}

	@Test
	public void orMappingQueriesInsertsUpdatesAndDeletesRows() throws Exception {
		UBasicTable table = chooseObject("objectSelectButton", "ormt");
		assertEquals("demo.Person", ui().getObjectTextField());
		assertEquals("select * from PERSON", ui().getORSQL());
		assertEquals("age", table.getColumnName(2));
		// Leading and trailing newlines and a closing semicolon must not stop the query. An empty
		// message list means no error dialog appeared.
		ui().setORSQL("\nselect * from PERSON;\n");
		assertEquals("[]", click("queryOR").toString());
		assertEquals("Anna;Ben;Clara;", names(table));
		assertEquals("[Please select rows for insert operation.]", click("insertOR").toString());
		click("orBtnAdd");
		// setValueAt takes value, row and column; row 3 is the row just added after the three
		// loaded ones.
		table.setValueAt(4, 3, 0);
		// The apostrophe checks that the name reaches the database intact.
		table.setValueAt("O'Brien", 3, 1);
		table.setValueAt(50, 3, 2);
		table.setRowSelectionInterval(3, 3);
		assertEquals("[Insert Success!]", click("insertOR").toString());
		assertEquals("Anna;Ben;Clara;O'Brien;", names(table));
		table.setValueAt(51, 3, 2);
		table.setRowSelectionInterval(3, 3);
		assertEquals("[Update Success!]", click("updateOR").toString());
		assertEquals(51, table.getValueAt(3, 2));
		table.setRowSelectionInterval(3, 3);
		assertEquals("[Delete Success!]", click("deleteOR").toString());
		assertEquals("Anna;Ben;Clara;", names(table));
		// After the insert, update and delete, the pool must have no connection still borrowed.
		assertEquals(0, ((BasicDataSource) ConnectionPoolContext.getInstance().getInitialContext().lookup("h2demo")).getNumActive());
		click("closePool");
		assertEquals("[Server is closed.Please start it.]", click("queryOR").toString());
		// The server is restarted so that the later tests in this class still find it running.
		click("startPool");
	}

	@Test
	public void twentyOperationsInARowNeitherHangNorRunOutOfConnections() throws Exception {
		UBasicTable table = chooseObject("objectSelectButton", "ormt");
		for (int i = 0; i < 20; i++) {
			assertEquals("[]", click("queryOR").toString());
		}
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void ofMappingStoresUpdatesAndDeletesObjectsAsFiles() throws Exception {
		UBasicTable table = chooseObject("classNameSelectButton", "ofTable");
		assertEquals("demo.Person", ui().getClassNameTextField());
		click("ofBtnAdd");
		table.setValueAt(7, 0, 0);
		table.setValueAt("Eve", 0, 1);
		table.setRowSelectionInterval(0, 0);
		assertEquals("[Insert Success!]", click("insertOF").toString());
		// The file is stored under the class name and the key value, joined by #.
		File stored = new File("data/persistence/filedata/demo.Person#7.xml");
		assertTrue(stored.isFile());
		assertEquals("Eve;", names(table));
		table.setRowSelectionInterval(0, 0);
		// A second insert with the same key is refused.
		assertEquals("[demo.Person#7.xml is stored already.]", click("insertOF").toString());
		table.setValueAt("Eva", 0, 1);
		table.setRowSelectionInterval(0, 0);
		assertEquals("[Update Success!]", click("updateOF").toString());
		// A fresh window holds no rows, so the query must read Eva back from the file.
		DemoFixture.open();
		table = chooseObject("classNameSelectButton", "ofTable");
		click("ofquery");
		assertEquals("Eva;", names(table));
		table.setRowSelectionInterval(0, 0);
		assertEquals("[Delete Success!]", click("deleteOF").toString());
		assertFalse(stored.exists());
		assertEquals("", names(table));
	}

	@Test
	public void ofQueryMatchesClassFileNameAndDays() throws Exception {
		UBasicTable table = chooseObject("classNameSelectButton", "ofTable");
		table.setData(Arrays.asList(person(11, "Fay", 1), person(12, "Gus", 2)));
		table.setRowSelectionInterval(0, 1);
		click("insertOF");
		JTextField fileName = Gui.field(ui(), "fileNameTextField");
		// Only the file with key 12 matches this name part; an empty name matches both files.
		fileName.setText("#12");
		click("ofquery");
		assertEquals("Gus;", names(table));
		fileName.setText("");
		click("ofquery");
		assertEquals("Fay;Gus;", names(table));
		// A range that ends a day back (86400000 ms) excludes the files just written. A range from
		// yesterday to today takes them in again.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
		((JTextField) Gui.field(ui(), "toTextFiled")).setText(yesterday);
		click("ofquery");
		assertEquals("", names(table));
		((JTextField) Gui.field(ui(), "fromTextField")).setText(yesterday);
		((JTextField) Gui.field(ui(), "toTextFiled")).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		click("ofquery");
		assertEquals("Fay;Gus;", names(table));
		ui().setClassNameTextField("demo.Other");
		click("ofquery");
		assertEquals("", names(table));
		for (String id : new String[] { "11", "12" }) {
			// Removes these files so that the other tests' queries don't see them.
			new File("data/persistence/filedata/demo.Person#" + id + ".xml").delete();
		}
	}
}
