/*
 * Stand-in for the maker's window framework (not the maker's code): only the root folder of the
 * program, which is its working directory.
 */
package com.elvono.swing.plaf.basic.window;

import java.io.File;

public class XMLToBean {
	private static final XMLToBean instance = new XMLToBean();

	public static XMLToBean getInstance() {
		return instance;
	}

	/**
	 * The working directory as an absolute path with "/" separators and a "/" at the end.
	 */
	public String getRootFolder() {
		return new File(System.getProperty("user.dir")).getAbsolutePath().replace('\\', '/') + "/";
	}
}
