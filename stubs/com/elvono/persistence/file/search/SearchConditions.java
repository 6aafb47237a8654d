/*
 * Stand-in for the maker's persistence library (not the maker's code): what a query of stored
 * files matches. A condition left empty matches every file.
 */
package com.elvono.persistence.file.search;

public class SearchConditions {
	private String className;
	private String fileName;
	private long startTime = 0;
	private long endTime = Long.MAX_VALUE;

	/**
	 * The exact class name of the stored objects.
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * A part of the file name.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The earliest stored time, in milliseconds.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * The latest stored time, in milliseconds.
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Whether a file of this name ("<class name>#<toString>.xml"), stored at this time, matches.
	 */
	public boolean match(String name, long storedTime) {
		return (className == null || "".equals(className) || name.startsWith(className + "#"))
				&& (fileName == null || name.contains(fileName))
				&& storedTime >= startTime && storedTime <= endTime;
	}
}
