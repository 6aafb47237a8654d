/*
 * Checks the main window and the File, Swing, JUnit and Help actions in the running demo. It uses
 * Gui to start the program once, find windows and read their pages. Each test calls an action
 * directly rather than through its menu, then waits on the window it opens. Only the exit test
 * runs the program in a second JVM, so that ending the program does not end the test run.
 */
package com.elvono.demo.easyworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvono.demo.easyworks.persistence.IntroductionAction;
import com.elvono.demo.easyworks.swing.SwingIntroduction;
import com.elvono.demo.junit.MakerDemo;
import com.elvono.swing.plaf.basic.window.WinFrame;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainWindowTest {
	@BeforeClass
	public static void start() {
		// Gui.start starts the program only once, so this class shares the main window with the
		// other test classes in the run.
		Gui.start();
	}

	@Test
	public void startShowsTheMenusAndTheServerState() {
		JMenuBar bar = WinFrame.getInstance().getJMenuBar();
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menus.add(bar.getMenu(i).getText());
		}
		assertEquals("[File, Swing, Persistence, EasyLog, JUnit, Help]", menus.toString());
		assertEquals("Server : OFF", ((JLabel) WinFrame.getInstance().getUI().getStatusItem("303")).getText());
		assertTrue(WinFrame.getInstance().isShowing());
	}

	@Test
	public void welcomeShowsOnePageWhoseLinksCanBeFollowed() throws Exception {
		// Calling the action twice must still leave only one Welcome window open.
		new InnerWelcomeAction().actionPerformed(null);
		new InnerWelcomeAction().actionPerformed(null);
		assertEquals(1, Gui.windows("Welcome").size());
		JInternalFrame window = Gui.windows("Welcome").get(0);
		Gui.page(window, "Welcome to the Easy-works demo");
		JEditorPane html = Gui.find(window, JEditorPane.class);
		// The link is resolved against the page now shown, so it names the Swing introduction
		// beside the welcome page. Firing it as ACTIVATED makes HtmlPane load it into the same
		// pane.
		java.net.URL link = new java.net.URL(html.getPage(), "../swing/introduction.html");
		html.fireHyperlinkUpdate(new HyperlinkEvent(html, HyperlinkEvent.EventType.ACTIVATED, link));
		assertTrue(Gui.page(window, "Swing Demo shows").contains("Swing Demo shows"));
	}

	@Test
	public void onlineOpensItsWindowAndTellsWhenThePageCantBeRead() throws Exception {
		new OnlineAction().actionPerformed(null);
		assertEquals(1, Gui.windows("Online").size());
		// The Online page cannot be read here, so what appears is HtmlPane's failure text, which
		// holds the URL.
		assertTrue(Gui.page(Gui.windows("Online").get(0), "could not be read").contains("demo-vendor.example"));
	}

	@Test
	public void aboutTellsTheVersion() throws Exception {
		JButton about = new JButton();
		about.addActionListener(new AboutAction());
		// Gui.click closes the About dialog and returns its message, which must carry the version.
		assertTrue(Gui.click(about).get(0).contains("Version 1.01"));
	}

	@Test
	public void introductionsShowTheirPages() throws Exception {
		new SwingIntroduction().actionPerformed(null);
		Gui.page(Gui.windows("Swing_Introduction").get(0), "window framework");
		new IntroductionAction().actionPerformed(null);
		assertTrue(Gui.page(Gui.windows("Persistence - Introduction").get(0), "connection pool").contains("O-R mapping"));
	}

	@Test
	public void casesMakerWritesATestMethodPerPublicMethod() throws Exception {
		new MakerDemo().actionPerformed(null);
		JInternalFrame window = Gui.windows("JUnit cases maker demo").get(0);
		Gui.page(window, "JUnit 4 test class");
		Gui.click(Gui.find(window, JButton.class));
		JFrame maker = null;
		for (Frame f : Frame.getFrames()) {
			if ("JUnit Cases Maker".equals(f.getTitle()) && f.isShowing()) {
				maker = (JFrame) f;
			}
		}
		JTextField className = Gui.find(maker, JTextField.class);
		JTextArea result = Gui.find(maker, JTextArea.class);
		className.setText("java.util.ArrayList");
		Gui.click(Gui.find(maker, JButton.class));
		assertTrue(result.getText().contains("public class ArrayListTest {"));
		assertTrue(result.getText().contains("public void testTrimToSize() {"));
		// ArrayList has two add methods, and the test expects the second one to get a numbered
		// test name.
		assertTrue(result.getText().contains("public void testAdd2() {"));
		className.setText("no.such.Clazz");
		Gui.click(Gui.find(maker, JButton.class));
		// An unknown class replaces the output with this single message.
		assertEquals("Class no.such.Clazz can't be found.", result.getText());
		SwingUtilities.invokeAndWait(maker::dispose);
	}

	@Test
	public void exitEndsTheProgramWithStatusZero() throws Exception {
		// Uses the same java and classpath, with this class's main as the entry point.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MainWindowTest.class.getName()).inheritIO().start();
		assertEquals(0, p.waitFor());
	}

	/** Run by the exit test in a program of its own. */
	public static void main(String[] args) {
		new CloseWindowAction().actionPerformed(null);
		// This line is reached only if the action returns, so the expected status 0 means
		// CloseWindowAction ended the process itself.
		System.exit(3);
	}
}
