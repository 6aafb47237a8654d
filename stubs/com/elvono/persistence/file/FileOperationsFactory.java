/*
 * Stand-in for the maker's persistence library (not the maker's code).
 */
package com.elvono.persistence.file;

import com.elvono.persistence.exception.OperationsException;

public class FileOperationsFactory {
	/**
	 * Objects stored as XML files.
	 */
	public static final int XML = 2;

	private static final FileOperationsFactory instance = new FileOperationsFactory();

	public static FileOperationsFactory getInstance() {
		return instance;
	}

	public IFileOperations getOperation(int type) throws OperationsException {
		if (type != XML) {
			throw new OperationsException("No file operations of type " + type + ".");
		}
		return new XMLFileOperations();
	}
}
