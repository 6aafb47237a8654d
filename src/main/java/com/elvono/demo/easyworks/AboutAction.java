package com.elvono.demo.easyworks;

import com.elvono.swing.plaf.basic.window.WinFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Shows the About text in an information dialog owned by the WinFrame singleton. Lines end in
 * CRLF, and each doubled separator leaves one blank line.
 */
public class AboutAction implements ActionListener {
	@Override
    public void actionPerformed(ActionEvent e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Easy-work projects Demo")
		.append("\r\n")
		.append("\r\n")
        .append("Version ")
        .append("1.01")
        .append("\r\n")
        .append("build in 2011")
        .append("\r\n")
        .append("\r\n")
        .append("(c) Copyright demo-vendor.example All rights reserved.")
        .append("\r\n");

        /* Show message dialog */
        JOptionPane.showMessageDialog(WinFrame.getInstance(),  
                                    sb.toString(), "About", JOptionPane.INFORMATION_MESSAGE);
    }
}
