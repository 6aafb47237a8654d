/*
 * Stand-in for the maker's common tools (not the maker's code): reads and writes whole files
 * named by file URIs.
 */
package com.elvono.commontools;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileHandler {
	private static final FileHandler instance = new FileHandler();

	public static FileHandler getInstance() {
		return instance;
	}

	/**
	 * The file is taken from the URI's scheme-specific part, so "file:/dir/a" and "file://dir/a"
	 * name the same file.
	 */
	public File loadFile(URI uri) throws IOException {
		if (uri == null) {
			throw new IOException("No file given.");
		}
		return new File(uri.getSchemeSpecificPart());
	}

	public String loadFileToString(URI uri, String charset) throws IOException {
		return new String(Files.readAllBytes(loadFile(uri).toPath()), Charset.forName(charset));
	}

	/**
	 * Writes the text as UTF-8, replacing the file; createFolders makes missing parent folders.
	 */
	public void saveFileFromString(URI uri, String content, boolean createFolders) throws IOException {
		File f = loadFile(uri);
		if (createFolders && f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}
}
