/*
 * Covers the Persistence demo's setup steps one at a time. Each test starts from
 * DemoFixture.clean, with no config, database, stored objects or generated classes and with the
 * server closed. The steps are: Build Config, which writes the property files shown in three text
 * areas; save and refresh of those files; Start and Close Server, which bind the pooled data
 * sources and switch the buttons and the status label; Execute, which runs the SQL script; and the
 * Object Maker, which writes, compiles and stores a class under bin.
 */
package com.elvono.demo.easyworks.persistence;

import static com.elvono.demo.easyworks.persistence.DemoFixture.click;
import static com.elvono.demo.easyworks.persistence.DemoFixture.ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvono.demo.easyworks.Gui;
import com.elvono.persistence.connectionpool.ConnectionPoolContext;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;
import com.elvono.swing.plaf.basic.window.WinFrame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import javax.naming.NameNotFoundException;
import javax.sql.DataSource;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.apache.commons.dbcp2.BasicDataSource;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

public class ExampleDemoServerTest {
	@Before
	public void cleanStart() throws Exception {
		// Runs before every test, so no test depends on another test's server or files.
		DemoFixture.clean();
	}

	@AfterClass
	public static void closeServer() throws Exception {
		click("closePool");
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	@Test
	public void buildConfigShowsTheFilesAndSaveAndRefreshKeepAnEdit() throws Exception {
		assertEquals("[Success!]", click("buildConfig").toString());
		assertTrue(ui().getConnectionPoolSet().contains("h2demo.url=jdbc:h2:"));
		assertTrue(ui().getOrMappingSet().contains("demo.Person=PERSON;id"));
		assertTrue(ui().getServerSet().contains("persistence_orm_config="));
		assertEquals("h2demo", ui().getDataSourceCombo().getItemAt(0).toString());
		// The edit is appended with CRLF, so the file that Save writes must end with exactly this
		// text.
		ui().setOrMappingSet(ui().getOrMappingSet() + "# edited\r\n");
		click("saveMappingSet");
		assertTrue(read("config/ormapping.properties").endsWith("# edited\r\n"));
		ui().setOrMappingSet("");
		// Clearing the area and refreshing must reload the edit from the file.
		click("refreshConfig");
		assertTrue(ui().getOrMappingSet().endsWith("# edited\r\n"));
		new File("config/ormapping.properties").delete();
		// A directory in the file's place makes the save fail, which must show one message other
		// than Success!.
		new File("config/ormapping.properties").mkdir();
		List<String> messages = click("saveMappingSet");
		assertEquals(1, messages.size());
		assertNotEquals("Success!", messages.get(0));
	}

	@Test
	public void savedDataSourcesAreParsedAndOnlyPooledOnesListed() throws Exception {
		click("buildConfig");
		ui().setConnectionPoolSet(ui().getConnectionPoolSet()
				+ "spare.driver=org.h2.Driver\r\nspare.url=jdbc:h2:mem:spare\r\nspare.associateConnectionPool=false\r\n"
				+ "second.driver=org.h2.Driver\r\nsecond.url=jdbc:h2:mem:second\r\nsecond.user=sa\r\n"
				+ "second.associateConnectionPool=true\r\n");
		click("saveConnSet");
		JComboBox<?> combo = ui().getInitDataSourceCombo();
		// spare has associateConnectionPool=false, so only h2demo and second are listed, with
		// h2demo first.
		assertEquals(2, combo.getItemCount());
		assertEquals("h2demo", combo.getItemAt(0).toString());
		assertEquals("second", combo.getItemAt(1).toString());
		click("startPool");
		Connection conn = ((DataSource) ConnectionPoolContext.getInstance().getInitialContext().lookup("second")).getConnection();
		// second is bound under its own name and reaches its own in-memory database.
		assertEquals("jdbc:h2:mem:second", conn.getMetaData().getURL());
		try {
			// spare is not bound at all, so the lookup throws NameNotFoundException.
			ConnectionPoolContext.getInstance().getInitialContext().lookup("spare");
			fail("spare is not pooled");
		} catch (NameNotFoundException expected) {
		}
	}

	@Test
	public void startAndCloseServerSwitchTheButtonsAndStatus() throws Exception {
		click("buildConfig");
		JLabel status = (JLabel) WinFrame.getInstance().getUI().getStatusItem("303");
		click("startPool");
		assertEquals("Server : ON", status.getText());
		DemoFixture.open();
		// A new window follows the server state, so Start stays disabled and Close enabled while
		// the server runs.
		assertFalse(((JButton) Gui.field(ui(), "startPool")).isEnabled());
		assertTrue(((JButton) Gui.field(ui(), "closePool")).isEnabled());
		click("closePool");
		assertEquals("Server : OFF", status.getText());
		assertTrue(((JButton) Gui.field(ui(), "startPool")).isEnabled());
		assertFalse(((JButton) Gui.field(ui(), "closePool")).isEnabled());
		ui().setConnectionPoolSet("h2demo.associateConnectionPool=false\r\n");
		click("saveConnSet");
		// With h2demo no longer pooled, Start binds nothing, so the label stays OFF and Start
		// stays enabled.
		click("startPool");
		assertEquals("Server : OFF", status.getText());
		assertTrue(((JButton) Gui.field(ui(), "startPool")).isEnabled());
	}

	@Test
	public void executeRunsTableSqlWhileTheServerRuns() throws Exception {
		assertTrue(((JTextArea) Gui.field(ui(), "textSQL")).getText().startsWith("DROP TABLE IF EXISTS PERSON;"));
		click("buildConfig");
		// Before Start, the script is refused with this message.
		assertEquals("[Server is closed.Please start it.]", click("initExecute").toString());
		click("startPool");
		assertEquals("[Success!]", click("initExecute").toString());
		assertEquals(3, countPersonsWithNoConnectionLeftOpen());
		ui().setInitSql("DELETE FROM PERSON WHERE ID = 2;\nDELETE FROM NOWHERE;\nDELETE FROM PERSON;\n");
		List<String> messages = click("initExecute");
		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).contains("NOWHERE"));
		// Statements run in order and stop at the first failure without undoing earlier ones. The
		// first delete removes one row, the missing table fails, and DELETE FROM PERSON never
		// runs, so 3 rows become 2.
		assertEquals(2, countPersonsWithNoConnectionLeftOpen());
	}

	private static int countPersonsWithNoConnectionLeftOpen() throws Exception {
		BasicDataSource ds = (BasicDataSource) ConnectionPoolContext.getInstance().getInitialContext().lookup("h2demo");
		// Checked before borrowing a connection, so any connection that Execute failed to return
		// shows up here.
		assertEquals(0, ds.getNumActive());
		try (Connection conn = ds.getConnection()) {
			ResultSet rs = conn.createStatement().executeQuery("select count(*) from PERSON");
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void objectMakerAddsAndDeletesFieldRows() throws Exception {
		click("initBtnAdd");
		click("initBtnAdd");
		UBasicTable table = Gui.field(ui(), "initTable");
		assertEquals(2, table.getRowCount());
		assertEquals(Boolean.class, table.getColumnClass(2));
		table.setRowSelectionInterval(1, 1);
		click("initBtnDel");
		assertEquals(1, table.getRowCount());
		// Deleting the selected second row leaves one row and moves the selection to row 0.
		assertEquals(0, table.getSelectedRow());
	}

	@Test
	public void generateStoresWritesAndCompilesTheClassAndOverwritesIt() throws Exception {
		// An empty class name is refused before anything is written.
		assertEquals("[Class name is empty.]", DemoFixture.generate("", "int", "id").toString());
		assertEquals("[Success.]", DemoFixture.generate("demo.Pet", "int", "id").toString());
		File classFile = new File("bin/demo/Pet.class");
		// The class file can appear after Generate returns, so the test waits for it.
		Gui.waitFor(classFile::isFile);
		assertTrue(read("bin/Pet.java").contains("  private int    id;"));
		// The ObjectClass record is stored under bin, named by that class's full name, then # and
		// the generated class name.
		assertTrue(new File("bin/com.elvono.demo.easyworks.persistence.ObjectClass#demo.Pet.xml").isFile());
		DemoFixture.generate("demo.Pet", "int", "id", "String", "nickname");
		assertTrue(read("bin/Pet.java").contains("public String getNickname()"));
		// Regenerating overwrites both source and class file; the compiled class is polled until
		// it holds the new getter.
		Gui.waitFor(() -> {
			try {
				return read("bin/demo/Pet.class").contains("getNickname");
			} catch (Exception e) {
				return false;
			}
		});
		assertTrue(read("bin/demo/Pet.class").contains("getNickname"));
		new File("bin/Pet.java").delete();
		// A directory where the source goes makes Generate fail with one message other than
		// Success..
		new File("bin/Pet.java").mkdir();
		List<String> messages = DemoFixture.generate("demo.Pet", "int", "id");
		assertEquals(1, messages.size());
		assertNotEquals("Success.", messages.get(0));
	}

	@Test
	public void chooseClassLoadsAGeneratedClassAndDeleteRemovesIt() throws Exception {
		DemoFixture.generate("demo.Pet", "int", "id", "String", "nickname");
		Gui.waitFor(new File("bin/demo/Pet.class")::isFile);
		ui().setInitClaseName("");
		ui().clearInitTableData();
		JFrame chooser = DemoFixture.choose("initSelectClassButton", "demo.Pet");
		Gui.click(Gui.button(chooser, "OK"));
		assertEquals("demo.Pet", ui().getInitClassName());
		List<?> fields = (List<?>) ui().getInitTableData();
		// Choosing the class restores its name and field rows; row 1 is the second field,
		// nickname.
		assertEquals("nickname", ((ObjectField) fields.get(1)).getField());
		chooser = DemoFixture.choose("initSelectClassButton", "demo.Pet");
		// Delete in the chooser removes the source, the class file and the stored record.
		Gui.click(Gui.button(chooser, "Delete"));
		assertFalse(new File("bin/Pet.java").exists());
		assertFalse(new File("bin/demo/Pet.class").exists());
		assertFalse(new File("bin/com.elvono.demo.easyworks.persistence.ObjectClass#demo.Pet.xml").exists());
		chooser.dispose();
	}
}
