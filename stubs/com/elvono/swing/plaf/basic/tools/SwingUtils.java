/*
 * Stand-in for the maker's window framework (not the maker's code).
 */
package com.elvono.swing.plaf.basic.tools;

import java.awt.Window;

public class SwingUtils {
	public static void setToScreenCenter(Window window) {
		window.setLocationRelativeTo(null);
	}
}
