package com.elvono.demo.easyworks;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;

/**
 * A scrolling, read-only HTML view that follows the links clicked in it.
 */
public class HtmlPane extends JScrollPane implements HyperlinkListener {
	private static final long serialVersionUID = 1L;

	private JEditorPane html = new JEditorPane();

	public HtmlPane() {
		html.setEditable(false);
		html.setContentType("text/html");
		html.addHyperlinkListener(this);
		getViewport().add(html);
	}

	/**
	 * Shows the page. A page that can't be read leaves a short failure text; null leaves the
	 * pane empty.
	 */
	public void setUrl(URL url) {
		if (url == null) {
			html.setText("");
			return;
		}
		try {
			// Opens the page on this thread, so that a page that can't be read throws here.
			((AbstractDocument) html.getDocument()).setAsynchronousLoadPriority(-1);
			html.setPage(url);
		} catch (IOException e) {
			html.setText("<html><body><p>The page " + url + " could not be read: " + e + "</p></body></html>");
		}
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			setUrl(e.getURL());
		}
	}
}
