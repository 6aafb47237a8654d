/*
 * Stand-in for the maker's window framework (not the maker's code): a child window that can't
 * be added.
 */
package com.elvono.swing.plaf.basic.window;

public class WindowException extends Exception {
	private static final long serialVersionUID = 1L;

	public WindowException(String message) {
		super(message);
	}
}
