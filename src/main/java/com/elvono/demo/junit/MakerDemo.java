/*
 * Builds, when an action fires, a panel with a left-aligned button row above an HTML pane that
 * shows the introduction page from the configured root folder. It then adds the panel to the main
 * frame's UI as a child window under a fixed id, removing any window already held under that id so
 * that repeated actions replace it.
 */
package com.elvono.demo.junit;

import com.elvono.demo.easyworks.HtmlPane;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.WindowUI;
import com.elvono.swing.plaf.basic.window.XMLToBean;
import com.elvono.tools.casemaker.Main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Opens the JUnit cases maker demo as a child window, showing its introduction page
 * and a button that launches the maker.
 */
public class MakerDemo implements ActionListener
{
		/**
		 * The same id is used to look up, remove and add the window, so all three calls act on one
		 * entry.
		 */
		private final String MAKER_INTRODUCTION =  "junit_cases_maker_id";

		public void actionPerformed(ActionEvent e)
		{
				JPanel contentPanel = new JPanel();
				contentPanel.setLayout(new BorderLayout());
				JPanel buttonPanel = new JPanel();
				buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				JButton showMakerBtn = new JButton("Open Maker");
				showMakerBtn.addActionListener(new ActionListener(){ 
						public void actionPerformed(ActionEvent e)
						{
								Main.show(); 
						} 
				});
				buttonPanel.add(showMakerBtn);
				HtmlPane panel = new HtmlPane();
				// If the URL cannot be built, getFileUrl returns null and the pane is given null.
				panel.setUrl(getFileUrl());
				contentPanel.add(buttonPanel, BorderLayout.NORTH);
				contentPanel.add(panel, BorderLayout.CENTER);
				WindowUI ui = WinFrame.getInstance().getUI();
				if (panel != null)
				{
						if (ui.getChildWindow(MAKER_INTRODUCTION) != null)
						{
								ui.removeChildWindow(MAKER_INTRODUCTION);
						}
						try
						{
								// A WindowException is only logged, and the action ends with no
								// window shown.
								ui.addChildWindow(contentPanel, MAKER_INTRODUCTION, "JUnit cases maker demo");
						}
						catch (WindowException ex) 
						{
								System.err.println("InnerWelcomeAction:"+ex);
						}
				}
		}

		/**
		 * Joins the root folder string and the relative path directly, so a root of /opt/demo
		 * gives /opt/demo/data/junitcasesmaker/introduction.html.
		 */
		public URL getFileUrl()
		{
				URL url = null;
				String path = "/data/junitcasesmaker/introduction.html";
				try
				{
						// File escapes what a URI does not allow, such as spaces in the root folder.
						url = new File(XMLToBean.getInstance().getRootFolder()+path).toURI().toURL();
				}
				catch (Exception e)
				{
						// Any failure leaves url as null, which is then returned.
						System.err.println("Failed to open "+path);
				}
				return url;
		}

}
