/*
 * Stand-in for the maker's table control (not the maker's code): a whole number, right aligned.
 */
package com.elvono.swing.plaf.basic.table.utable.tablerenderer;

import javax.swing.table.DefaultTableCellRenderer;

public class IntegerCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public IntegerCellRenderer() {
		setHorizontalAlignment(RIGHT);
	}
}
