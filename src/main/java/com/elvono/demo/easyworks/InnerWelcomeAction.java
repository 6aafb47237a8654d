/*
 * Opens the welcome HTML page as a child window of the main frame's UI, titled Welcome.
 */
package com.elvono.demo.easyworks;

import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.WindowUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InnerWelcomeAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		InnerWelcomeDemo comp = new InnerWelcomeDemo();
		WindowUI ui = WinFrame.getInstance().getUI();
		
		/* Create window */
		if(comp != null){
			// Any child already registered under this id is removed first, so a repeated click
			// replaces the earlier window; a WindowException from adding is only printed.
			if(ui.getChildWindow("inner_welcome_window") != null){
				ui.removeChildWindow("inner_welcome_window");
			}
			try{
				ui.addChildWindow(comp, "inner_welcome_window", "Welcome");
			}catch(WindowException ex) {
            	System.err.println("InnerWelcomeAction:" + ex);
			}  
		}
	}

}
