/*
 * An HTML pane that loads the welcome page, located by appending a fixed relative path to the
 * configured root folder and converting it to a file URL.
 */
package com.elvono.demo.easyworks;

import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.io.File;
import java.net.URL;

public class InnerWelcomeDemo extends HtmlPane {
    private static final long serialVersionUID = 6407652636692915736L;

    public InnerWelcomeDemo() {
    	this.setUrl(this.getFileUrl());
    }

	public URL getFileUrl() {
		String path = null;
		URL url = null;

		/* Set path */ 
		path = "/data/welcome/index.html";
		try{ 
			// Any exception leaves url null, and the constructor then passes that null to setUrl.
			url = new File(XMLToBean.getInstance().getRootFolder() + path).toURI().toURL();
		}catch(Exception e){
			System.err.println("Failed to open " + path);
		}

		return url;
	}

}
