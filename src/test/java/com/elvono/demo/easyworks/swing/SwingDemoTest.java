/*
 * Drives the Swing demo through its buttons and checks how members move between a home tree, a
 * work tree and a table, and that edited values stay with the member. Gui.start runs once before
 * all tests, while open() builds a fresh demo for each test. Each test ticks tree rows or selects
 * table rows, then clicks a button it finds by field name. It reads the results back by parent
 * name in the trees, or with names() for the table.
 */
package com.elvono.demo.easyworks.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvono.demo.easyworks.Gui;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;
import com.elvono.swing.plaf.basic.tree.utree.UObjectTree;

import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SwingDemoTest {
	private SwingDemo demo;
	private JTree home;
	private JTree work;
	private UBasicTable table;

	@BeforeClass
	public static void start() {
		Gui.start();
	}

	@Before
	public void open() throws Exception {
		demo = new SwingDemo();
		// Called with no event; the trees and the table are looked up only after this call.
		demo.actionPerformed(null);
		home = tree("home");
		work = tree("work");
		table = Gui.field(demo, "table");
	}

	private JTree tree(String name) throws Exception {
		// The field holds a UObjectTree whose JTree is the view of its scroll pane's viewport; any
		// other view fails the cast.
		return (JTree) ((UObjectTree) Gui.field(demo, name)).getTreeWithScroll().getViewport().getView();
	}

	private void click(String button) throws Exception {
		((AbstractButton) Gui.field(demo, button)).doClick(0);
	}

	/**
	 * Joins column 0 of every row, each name followed by ";". For example, rows Luis Garcia and
	 * Sofia Garcia give "Luis Garcia;Sofia Garcia;", and an empty table gives "".
	 */
	private String names() {
		StringBuilder sb = new StringBuilder();
		for (int row = 0; row < table.getRowCount(); row++) {
			sb.append(table.getValueAt(row, 0)).append(";");
		}
		return sb.toString();
	}

	@Test
	public void downArrowMovesTickedMembersUnderTheirWorkplace() throws Exception {
		// Ticking the household row counts for all three of its members, as the asserts below
		// expect.
		Gui.clickRow(home, "Smith Home");
		click("homeToWork");
		assertNull(Gui.parentOf(home, "Anna Smith"));
		assertEquals("Surgery", Gui.parentOf(work, "Anna Smith"));
		assertEquals("Customs", Gui.parentOf(work, "Tom Smith"));
		assertEquals("Teachers", Gui.parentOf(work, "Lily Smith"));
		// Only the members move; the household node stays under Family.
		assertEquals("Family", Gui.parentOf(home, "Smith Home"));
	}

	@Test
	public void upArrowMovesTickedMembersBackHome() throws Exception {
		Gui.clickRow(home, "Mark Miller");
		click("homeToWork");
		Gui.clickRow(work, "Mark Miller");
		click("workToHome");
		assertNull(Gui.parentOf(work, "Mark Miller"));
		assertEquals("Miller Home", Gui.parentOf(home, "Mark Miller"));
	}

	@Test
	public void rightArrowsMoveTickedMembersIntoTheTable() throws Exception {
		Gui.clickRow(home, "Garcia Home");
		click("homeToOnline");
		assertEquals("Luis Garcia;Sofia Garcia;", names());
		assertNull(Gui.parentOf(home, "Luis Garcia"));
		Gui.clickRow(home, "Eva Miller");
		click("homeToWork");
		Gui.clickRow(work, "Eva Miller");
		click("workToOnline");
		assertEquals("Luis Garcia;Sofia Garcia;Eva Miller;", names());
		assertNull(Gui.parentOf(work, "Eva Miller"));
	}

	@Test
	public void leftArrowsMoveSelectedRowsBackAndNothingWithoutSelection() throws Exception {
		Gui.clickRow(home, "Smith Home");
		click("homeToOnline");
		// No row is selected yet, so this click must leave the table as it is, which the next
		// assert checks.
		click("onlineToHome");
		assertEquals("Anna Smith;Tom Smith;Lily Smith;", names());
		table.setRowSelectionInterval(0, 0);
		click("onlineToHome");
		assertEquals("Smith Home", Gui.parentOf(home, "Anna Smith"));
		// After Anna left, Tom is row 0 and Lily is row 1, so this selects Lily.
		table.setRowSelectionInterval(1, 1);
		click("onlineToWork");
		assertEquals("Tom Smith;", names());
		assertEquals("Teachers", Gui.parentOf(work, "Lily Smith"));
	}

	@Test
	public void treesPlaceObjectsByTheirCodesAndRefuseCodesThatFitNoLevel() throws Exception {
		assertEquals("Smith Home", Gui.parentOf(home, "Anna Smith"));
		assertEquals("Family", Gui.parentOf(home, "Garcia Home"));
		assertEquals("City Hospital", Gui.parentOf(work, "Pharmacy"));
		assertEquals("Job", Gui.parentOf(work, "Harbour Office"));
		UObjectTree tree = Gui.field(demo, "home");
		FamilyMember orphan = new FamilyMember();
		orphan.setName("Orphan");
		// Seven characters fit the second level of 5-2-1 (5+2). The test expects the member under
		// the top node Family.
		orphan.setCode("9999901");
		tree.addData(orphan);
		assertEquals("Family", Gui.parentOf(home, "Orphan"));
		// Only 5, 7 or 8 characters (5, 5+2, 5+2+1) fit a level, so 6 must be refused.
		orphan.setCode("123456");
		try {
			tree.addData(orphan);
			fail("a 6-character code fits no level of 5-2-1");
		} catch (IllegalArgumentException expected) {
		}
		try {
			tree.setData(Arrays.asList(orphan));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void tableEditsTypedValuesThatStayWithTheMember() throws Exception {
		Gui.clickRow(home, "Anna Smith");
		click("homeToOnline");
		assertFalse(table.isCellEditable(0, 0));
		assertEquals(Boolean.class, table.getColumnClass(2));
		assertTrue(table.editCellAt(0, 4));
		TableCellEditor editor = table.getCellEditor();
		((JTextField) table.getEditorComponent()).setText("4x");
		// "4x" is no integer, so the editor refuses to stop and stays open.
		assertFalse(editor.stopCellEditing());
		((JTextField) table.getEditorComponent()).setText("45");
		assertTrue(editor.stopCellEditing());
		assertTrue(table.editCellAt(0, 5));
		((JTextField) table.getEditorComponent()).setText("99.456");
		assertTrue(table.getCellEditor().stopCellEditing());
		// Writes the first text column directly, without an editor.
		table.setValueAt("anna@example.net", 0, 1);
		table.setRowSelectionInterval(0, 0);
		// Sending the member home and back again shows that the values are kept with the member
		// and not with the table row.
		click("onlineToHome");
		Gui.clickRow(home, "Anna Smith");
		click("homeToOnline");
		// The boxed 45 is compared with equals, so the cell must hold an Integer, not a Long.
		assertEquals(45, table.getValueAt(0, 4));
		// 99.456 is expected back rounded to two decimals, as the Double 99.46.
		assertEquals(99.46, table.getValueAt(0, 5));
		assertEquals("anna@example.net", table.getValueAt(0, 1));
	}
}
