/*
 * Drives the EasyLog demo window. Each test clears the log, opens a fresh demo, fills its settings
 * table through generate and reads the result back from the log text area. In the row order these
 * tests use, the values are the clear flag, type, simple-format flag, user, source, category,
 * description and exception message.
 */
package com.elvono.demo.easyworks.easylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvono.demo.easyworks.Gui;
import com.elvono.log.Logger;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class EasyLogDemoTest {
	private EasyLogUI ui;

	@BeforeClass
	public static void start() {
		Gui.start();
	}

	@Before
	public void open() throws Exception {
		// Empties the log first, so every test counts entries from zero.
		new Logger().clear();
		EasyLogDemo demo = new EasyLogDemo();
		demo.actionPerformed(null);
		ui = Gui.field(demo, "demoui");
	}

	/** Sets the table's values in its row order, then clicks Generate; returns the dialogs' messages. */
	private List<String> generate(String... values) throws Exception {
		List<?> rows = ((UBasicTable) Gui.field(ui, "table")).getData();
		// Rows beyond the given values get null, so a short call leaves the later settings unset.
		for (int i = 0; i < rows.size(); i++) {
			((LogColumn) rows.get(i)).setValue(i < values.length ? values[i] : null);
		}
		return Gui.click((JButton) Gui.field(ui, "button"));
	}

	private String[] log() throws Exception {
		// Entries are separated by CRLF, so each array element holds one entry.
		return ((JTextArea) Gui.field(ui, "log")).getText().split("\r\n");
	}

	@Test
	public void generateWritesAnEntryThatReadLogShows() throws Exception {
		generate("false", "info", "false", "alice", "shop", "sys", "first");
		assertEquals(1, log().length);
		assertTrue(log()[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[info\\] user=alice source=shop category=sys description=first"));
		// A null source and category are left out of the entry, and null flags act as false: the
		// log keeps the first entry and uses the full format.
		generate(null, "info", null, "bob", null, null, "second");
		assertEquals(2, log().length);
		assertTrue(log()[1].endsWith("[info] user=bob description=second"));
		assertTrue(new File("log/info/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log").isFile());
	}

	@Test
	public void clearEmptiesTheLogBeforeTheNewEntry() throws Exception {
		generate(null, "warn", null, null, null, null, "old");
		generate(null, "warn", null, null, null, null, "older");
		// The true clear flag drops the two older entries, leaving only the new one.
		generate("true", "warn", null, null, null, null, "new");
		assertEquals(1, log().length);
		assertTrue(log()[0].endsWith("description=new"));
	}

	@Test
	public void simpleFormatAndExceptionMessageShapeTheEntry() throws Exception {
		generate(null, "debug", "true", "carol", "shop", "sys", "short");
		assertTrue(log()[0].matches("\\S+ \\S+ \\[debug\\] short"));
		// The eighth value is the exception message, which is appended at the end as exception=.
		generate(null, "debug", "false", "carol", null, null, "failed", "disk full");
		assertTrue(log()[1].endsWith("[debug] user=carol description=failed exception=disk full"));
	}

	@Test
	public void eachTypeReadsBackOnlyItsOwnEntries() throws Exception {
		for (String type : new String[] { "info", "warn", "error", "fatal", "debug" }) {
			generate(null, type, null, null, null, null, type + " entry");
			assertEquals(1, log().length);
			// A null user falls back to the user.name system property. Each type's log shows only
			// its own entry.
			assertTrue(log()[0].endsWith("[" + type + "] user=" + System.getProperty("user.name") + " description=" + type + " entry"));
		}
	}

	@Test
	public void missingTypeWritesNothing() throws Exception {
		// A missing type gives exactly one dialog and writes no entry under log/info.
		assertEquals("[Error log type.]", generate(null, null, null, null, null, null, "lost").toString());
		assertFalse(new File("log/info").exists() && new File("log/info").list().length > 0);
	}

	@Test
	public void backReloadsTheIntroduction() throws Exception {
		JEditorPane html = Gui.find(ui, JEditorPane.class);
		Gui.page(ui, "Generate writes one entry");
		html.fireHyperlinkUpdate(new HyperlinkEvent(html, HyperlinkEvent.EventType.ACTIVATED,
				new java.net.URL(html.getPage(), "../welcome/index.html")));
		Gui.page(ui, "Welcome to the Easy-works demo");
		// After a link has left the introduction, Back returns the pane to it.
		Gui.click((JButton) Gui.field(ui, "back"));
		assertTrue(Gui.page(ui, "Generate writes one entry").contains("Generate writes one entry"));
	}
}
