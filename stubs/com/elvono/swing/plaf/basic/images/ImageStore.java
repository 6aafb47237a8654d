/*
 * Stand-in for the maker's window framework (not the maker's code): pictures bundled beside this
 * class, by file name.
 */
package com.elvono.swing.plaf.basic.images;

import java.net.URL;

public class ImageStore {
	/**
	 * Null when no picture of that name is bundled.
	 */
	public static URL getImageURL(String name) {
		return ImageStore.class.getResource(name);
	}
}
