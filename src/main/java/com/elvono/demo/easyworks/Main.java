/*
 * Builds and shows the demo's main window. The welcome splash is created first so that it shows
 * while the shared WinFrame's menus and status bar are filled. The frame is then shown and the
 * splash stopped.
 */
package com.elvono.demo.easyworks;

import com.elvono.demo.easyworks.easylog.EasyLogDemo;
import com.elvono.demo.easyworks.persistence.ExampleDemo;
import com.elvono.demo.easyworks.persistence.IntroductionAction;
import com.elvono.demo.easyworks.swing.SwingDemo;
import com.elvono.demo.easyworks.swing.SwingIntroduction;
import com.elvono.demo.junit.MakerDemo;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowUI;

import javax.swing.JLabel;

/**
 * Starts the demo: the splash shows while the main window and its menus are built.
 */
public class Main {
	public static void main(String[] args) {
		WelcomeDemo welcome = new WelcomeDemo();

		WindowUI ui = WinFrame.getInstance().getUI();
		// Each call adds one item. MainWindowTest expects the menus in the order in which these
		// calls first name them.
		ui.addMenuItem("File", "Welcome", new InnerWelcomeAction());
		ui.addMenuItem("File", "Online", new OnlineAction());
		ui.addMenuItem("File", "Exit", new CloseWindowAction());
		ui.addMenuItem("Swing", "Introduction", new SwingIntroduction());
		ui.addMenuItem("Swing", "Swing Demo", new SwingDemo());
		ui.addMenuItem("Persistence", "Introduction", new IntroductionAction());
		ui.addMenuItem("Persistence", "Demo", new ExampleDemo());
		ui.addMenuItem("EasyLog", "Demo", new EasyLogDemo());
		ui.addMenuItem("JUnit", "Cases Maker", new MakerDemo());
		ui.addMenuItem("Help", "About", new AboutAction());
		// Id "303" is where the persistence demo shows the server state.
		ui.addStatusItem("303", new JLabel("Server : OFF"));

		WinFrame.getInstance().setVisible(true);
		// Stopped only after setVisible, so the splash stays up until the main window is showing.
		welcome.stop();
	}
}
