/*
 * Stand-in for the maker's persistence library (not the maker's code): each object is one XML
 * file written by java.beans.XMLEncoder and named "<class name>#<toString>.xml"; its stored time
 * is the file's time.
 */
package com.elvono.persistence.file;

import com.elvono.persistence.exception.OperationsException;
import com.elvono.persistence.file.search.SearchConditions;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class XMLFileOperations implements IFileOperations {
	private static File folder(URL folder) throws OperationsException {
		try {
			return new File(folder.toURI());
		} catch (URISyntaxException | IllegalArgumentException | NullPointerException e) {
			throw new OperationsException("Not a folder: " + folder, e);
		}
	}

	private static File file(Object o, URL folder) throws OperationsException {
		return new File(folder(folder), o.getClass().getName() + "#" + o + ".xml");
	}

	private static void write(Object o, File f) throws OperationsException {
		f.getParentFile().mkdirs();
		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(f))) {
			encoder.writeObject(o);
		} catch (IOException e) {
			throw new OperationsException(e.getMessage(), e);
		}
	}

	public void insert(Object o, URL folder) throws OperationsException {
		File f = file(o, folder);
		if (f.exists()) {
			throw new OperationsException(f.getName() + " is stored already.");
		}
		write(o, f);
	}

	public void update(Object o, URL folder) throws OperationsException {
		File f = file(o, folder);
		if (!f.exists()) {
			throw new OperationsException(f.getName() + " is not stored.");
		}
		write(o, f);
	}

	public void delete(Object o, URL folder) throws OperationsException {
		File f = file(o, folder);
		if (!f.delete()) {
			throw new OperationsException(f.getName() + " is not stored.");
		}
	}

	public void batchInsert(List<Object> l, URL folder) throws OperationsException {
		for (Object o : l) {
			insert(o, folder);
		}
	}

	public void batchUpdate(List<Object> l, URL folder) throws OperationsException {
		for (Object o : l) {
			update(o, folder);
		}
	}

	public void batchDelete(List<Object> l, URL folder) throws OperationsException {
		for (Object o : l) {
			delete(o, folder);
		}
	}

	/**
	 * The stored objects that the conditions match, in file-name order.
	 */
	public List<Object> query(SearchConditions conditions, URL folder) throws OperationsException {
		List<Object> l = new ArrayList<Object>();
		File[] files = folder(folder).listFiles((dir, name) -> name.endsWith(".xml"));
		if (files == null) {
			return l;
		}
		Arrays.sort(files);
		for (File f : files) {
			if (conditions.match(f.getName(), f.lastModified())) {
				try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(f))) {
					l.add(decoder.readObject());
				} catch (IOException e) {
					throw new OperationsException(e.getMessage(), e);
				}
			}
		}
		return l;
	}
}
