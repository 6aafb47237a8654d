/*
 * Stand-in for the maker's table control (not the maker's code): a decimal number with two
 * places, right aligned.
 */
package com.elvono.swing.plaf.basic.table.utable.tablerenderer;

public class DecimalCellRenderer extends IntegerCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	protected void setValue(Object value) {
		super.setValue(value == null ? null : String.format("%.2f", value));
	}
}
