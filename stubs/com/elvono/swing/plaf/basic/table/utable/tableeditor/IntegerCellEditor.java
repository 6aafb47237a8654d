/*
 * Stand-in for the maker's table control (not the maker's code): edits a cell as a whole number.
 */
package com.elvono.swing.plaf.basic.table.utable.tableeditor;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class IntegerCellEditor extends DefaultCellEditor {
	private static final long serialVersionUID = 1L;

	public IntegerCellEditor() {
		super(new JTextField());
		((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
	}

	/**
	 * The typed text as a number; empty text gives null.
	 */
	protected Object toValue(String text) {
		return Integer.valueOf(text);
	}

	@Override
	public Object getCellEditorValue() {
		String text = ((JTextField) getComponent()).getText().trim();
		return "".equals(text) ? null : toValue(text);
	}

	/**
	 * Text that is no number keeps the editor open with a red border.
	 */
	@Override
	public boolean stopCellEditing() {
		JTextField field = (JTextField) getComponent();
		try {
			getCellEditorValue();
		} catch (NumberFormatException e) {
			field.setBorder(BorderFactory.createLineBorder(Color.RED));
			return false;
		}
		field.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		return super.stopCellEditing();
	}
}
