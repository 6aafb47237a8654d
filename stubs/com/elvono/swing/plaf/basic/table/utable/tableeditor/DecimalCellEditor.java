/*
 * Stand-in for the maker's table control (not the maker's code): edits a cell as a decimal
 * number, rounded to the given scale.
 */
package com.elvono.swing.plaf.basic.table.utable.tableeditor;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalCellEditor extends IntegerCellEditor {
	private static final long serialVersionUID = 1L;

	private final int scale;

	public DecimalCellEditor(int scale) {
		this.scale = scale;
	}

	@Override
	protected Object toValue(String text) {
		return new BigDecimal(text).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
