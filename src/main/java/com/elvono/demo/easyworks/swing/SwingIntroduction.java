/*
 * Shows the Swing introduction HTML page in a child window, with this pane itself as the window
 * content. Each time the action fires, it reloads the page URL from the root folder and replaces
 * any window registered under the same id.
 */
package com.elvono.demo.easyworks.swing;

import com.elvono.demo.easyworks.HtmlPane;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.WindowUI;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

public class SwingIntroduction extends HtmlPane implements ActionListener
{
	private static final long serialVersionUID = -6696408611310321415L;

	private static final String SWING_INTRODUCTION_ID = "swing_introduction_id";

	public SwingIntroduction()
	{
		super();
	}

	public URL getFileUrl()
	{
		// Left null when building the URL throws; the path is printed and null is passed on to
		// setUrl.
		URL url = null;
		String path = "/data/swing/introduction.html";
		try
		{
			url = new File(XMLToBean.getInstance().getRootFolder()
					+ path).toURI().toURL();
		} catch (Exception e)
		{
			System.err.println("Failed to open " + path);
		}
		return url;
	}

	public void actionPerformed(ActionEvent e)
	{
		setUrl(getFileUrl());
		WindowUI ui = WinFrame.getInstance().getUI();
		try
		{
			if (ui.getChildWindow(SWING_INTRODUCTION_ID) != null)
				ui.removeChildWindow(SWING_INTRODUCTION_ID);
			// The same instance is removed and added again, so repeated clicks keep one window
			// showing this pane.
			ui.addChildWindow(this, SWING_INTRODUCTION_ID, "Swing_Introduction");
		} catch (WindowException e1)
		{
			System.err.println("Swing Introduction:" + e1);
		}
	}
}
