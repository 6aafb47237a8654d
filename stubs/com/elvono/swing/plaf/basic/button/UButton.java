/*
 * Stand-in for the maker's Swing controls (not the maker's code): a button showing a picture.
 */
package com.elvono.swing.plaf.basic.button;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class UButton extends JButton {
	private static final long serialVersionUID = 1L;

	public void setButtonImage(URL url) {
		setIcon(url == null ? null : new ImageIcon(url));
	}
}
