/*
 * Stand-in for the maker's window framework (not the maker's code): menus, child windows kept
 * by id inside the frame, and status items kept by id in the status bar.
 */
package com.elvono.swing.plaf.basic.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class WindowUI {
	private final JDesktopPane desktop = new JDesktopPane();
	private final JMenuBar menuBar = new JMenuBar();
	private final JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final Map<String, JInternalFrame> windows = new HashMap<String, JInternalFrame>();
	private final Map<String, Component> statusItems = new HashMap<String, Component>();

	WindowUI(JFrame frame) {
		frame.setJMenuBar(menuBar);
		statusBar.setBorder(BorderFactory.createEtchedBorder());
		frame.getContentPane().add(desktop, BorderLayout.CENTER);
		frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
	}

	/**
	 * Adds an item to the named menu; a menu is created, after the existing ones, on first use.
	 */
	public JMenuItem addMenuItem(String menuName, String itemName, ActionListener l) {
		JMenu menu = null;
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			if (menuName.equals(menuBar.getMenu(i).getText())) {
				menu = menuBar.getMenu(i);
			}
		}
		if (menu == null) {
			menu = menuBar.add(new JMenu(menuName));
		}
		JMenuItem item = menu.add(new JMenuItem(itemName));
		item.addActionListener(l);
		return item;
	}

	public void addStatusItem(String id, Component item) {
		statusItems.put(id, item);
		statusBar.add(item);
	}

	public Component getStatusItem(String id) {
		return statusItems.get(id);
	}

	/**
	 * Shows the component in a new maximized child window. An id that is still open is refused.
	 */
	public void addChildWindow(Component comp, String id, String title) throws WindowException {
		if (getChildWindow(id) != null) {
			throw new WindowException("Window " + id + " is already open.");
		}
		JInternalFrame window = new JInternalFrame(title, true, true, true, true);
		window.getContentPane().add(comp);
		window.setBounds(0, 0, 800, 600);
		desktop.add(window);
		window.setVisible(true);
		windows.put(id, window);
		try {
			window.setMaximum(true);
			window.setSelected(true);
		} catch (PropertyVetoException e) {
			throw new WindowException(e.getMessage());
		}
	}

	public void removeChildWindow(String id) {
		JInternalFrame window = windows.remove(id);
		if (window != null) {
			window.dispose();
			desktop.remove(window);
			desktop.repaint();
		}
	}

	/**
	 * The open child window under this id, or null; a window the user closed counts as absent.
	 */
	public Component getChildWindow(String id) {
		JInternalFrame window = windows.get(id);
		return window == null || window.isClosed() ? null : window;
	}
}
