/*
 * Opens a fixed web address in a new HTML pane and shows it as an Online child window of the main
 * frame, replacing any window already under the same id. getFileUrl parses the address as a URI
 * and then a URL, and prints either failure.
 */
package com.elvono.demo.easyworks;

import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.WindowUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class OnlineAction implements ActionListener {
	/**
	 * One id serves the lookup, the removal and the add, so each click replaces the previous
	 * Online window.
	 */
	private final String ONLINE_ID = "online_id";

    public void actionPerformed(ActionEvent e) {
		HtmlPane comp = new HtmlPane();
		// setUrl receives whatever getFileUrl returns, which is null when the address fails to
		// convert.
		comp.setUrl(this.getFileUrl());
		
		WindowUI ui = WinFrame.getInstance().getUI();
		
		/* Create window */
		if(comp != null){
			if(ui.getChildWindow(ONLINE_ID) != null){
				ui.removeChildWindow(ONLINE_ID);
			}
			try{
				ui.addChildWindow(comp, ONLINE_ID, "Online");
			}catch(WindowException ex) {
            	System.err.println("InnerWelcomeAction:" + ex);
			}  
		}
    }
	
	public URL getFileUrl() {
		URL url = null;

		/* Set path */ 
		try{ 
			url = new URI("http://www.demo-vendor.example").toURL();
		}catch (MalformedURLException e) {
			System.err.println("MalformedURLException:" + e);
		}catch (URISyntaxException e) {
			System.err.println("URISyntaxException:" + e);
		}

		return url;
	}

}
