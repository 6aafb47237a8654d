/*
 * Stand-in for the maker's table control (not the maker's code): a date field that starts at
 * today.
 */
package com.elvono.swing.plaf.basic.table.utable.textfield;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

public class UDateTextField extends JTextField {
	private static final long serialVersionUID = 1L;

	public UDateTextField() {
		super(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 10);
	}

	/**
	 * The date as typed, in the form yyyy-MM-dd.
	 */
	public String getStringValue() {
		return getText().trim();
	}
}
