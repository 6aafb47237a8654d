package com.elvono.demo.easyworks;

import com.elvono.swing.plaf.basic.window.WinFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Drives the demo in tests as a user would: starts it once, clicks, answers dialogs, reads windows.
 */
public class Gui {
	private static boolean started;

	/** Starts the program once per test run, as its start does. */
	public static synchronized void start() {
		if (!started) {
			Main.main(new String[0]);
			started = true;
		}
	}

	/** Clicks on the event thread and closes each message dialog the click shows; returns their messages. */
	public static List<String> click(AbstractButton button) throws Exception {
		List<String> messages = new ArrayList<String>();
		AtomicBoolean done = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			try {
				button.doClick(0);
			} finally {
				done.set(true);
			}
		});
		while (!done.get()) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					messages.add(String.valueOf(find((JDialog) w, JOptionPane.class).getMessage()));
					SwingUtilities.invokeLater(w::dispose);
					waitFor(() -> !w.isShowing());
				}
			}
			Thread.sleep(20);
		}
		SwingUtilities.invokeAndWait(() -> {
		});
		return messages;
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** The first component of the type under c, depth first. */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The open child windows of the main window with this title. */
	public static List<JInternalFrame> windows(String title) {
		List<JInternalFrame> l = new ArrayList<JInternalFrame>();
		for (JInternalFrame f : find(WinFrame.getInstance(), javax.swing.JDesktopPane.class).getAllFrames()) {
			if (title.equals(f.getTitle()) && !f.isClosed()) {
				l.add(f);
			}
		}
		return l;
	}

	/** Waits until the page shown in the window's first HTML view contains the text; returns the page's text. */
	public static String page(Component window, String text) throws InterruptedException {
		JEditorPane html = find(window, JEditorPane.class);
		waitFor(() -> text(html).contains(text));
		return text(html);
	}

	private static String text(JEditorPane html) {
		try {
			return html.getDocument().getText(0, html.getDocument().getLength());
		} catch (javax.swing.text.BadLocationException e) {
			throw new AssertionError(e);
		}
	}

	/** The row of the tree that shows this text. */
	public static int row(JTree tree, String text) {
		for (int row = 0; row < tree.getRowCount(); row++) {
			if (text.equals(tree.getPathForRow(row).getLastPathComponent().toString())) {
				return row;
			}
		}
		throw new AssertionError(text + " is not in the tree");
	}

	/** Clicks the tree row showing this text, as a user ticks its check box. */
	public static void clickRow(JTree tree, String text) {
		Rectangle r = tree.getRowBounds(row(tree, text));
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
				r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
	}

	/** The button with this text under c. */
	public static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
			return (AbstractButton) c;
		}
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			AbstractButton b = button(child, text);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** The text of the node's parent, or null when the tree does not show the text. */
	public static String parentOf(JTree tree, String text) {
		for (int row = 0; row < tree.getRowCount(); row++) {
			TreePath path = tree.getPathForRow(row);
			if (text.equals(path.getLastPathComponent().toString())) {
				return ((DefaultMutableTreeNode) path.getLastPathComponent()).getParent().toString();
			}
		}
		return null;
	}

	public static void delete(File f) {
		File[] children = f.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		f.delete();
	}
}
