/*
 * Ends the whole Java process with exit status 0 whenever the action fires.
 */
package com.elvono.demo.easyworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CloseWindowAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}

}
