/*
 * Stand-in for the maker's window framework (not the maker's code): a splash screen that the
 * start hides once the main window shows.
 */
package com.elvono.swing.plaf.basic.window;

public interface WelcomeScreen {
	void stop();
}
