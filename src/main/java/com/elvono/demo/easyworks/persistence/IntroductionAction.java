/*
 * Opens the persistence introduction page as a child window of the shared frame when the action
 * fires. Each call builds a fresh HtmlPane and points it at an HTML file under the configured root
 * folder. It then replaces any window already registered under the same id.
 */
package com.elvono.demo.easyworks.persistence;

import com.elvono.demo.easyworks.HtmlPane;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.WindowUI;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

public class IntroductionAction implements ActionListener
{
	private final String PERSISTENCE_INTRODUCTION = "persistence_introduction_id";

	public void actionPerformed(ActionEvent e)
	{
		HtmlPane panel = new HtmlPane();
		panel.setUrl(getFileUrl());
		WindowUI ui = WinFrame.getInstance().getUI();
		if (panel != null)
		{
			// Any window with this id is removed before the new one is added, so repeated clicks
			// leave one introduction window.
			if (ui.getChildWindow(PERSISTENCE_INTRODUCTION) != null)
				ui.removeChildWindow(PERSISTENCE_INTRODUCTION);
			try
			{
				ui.addChildWindow(panel, PERSISTENCE_INTRODUCTION,
						"Persistence - Introduction");
			} catch (WindowException e1)
			{
				System.err.println("InnerWelcomeAction:" + e1);
			}
		}
	}

	public URL getFileUrl()
	{
		// Stays null if building the URL throws; the failure is only printed, so the pane receives
		// null.
		URL url = null;
		String path = "/data/persistence/introduction.html";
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
}
