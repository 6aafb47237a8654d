/*
 * Stand-in for the maker's EasyLog library (not the maker's code): chooses the entries that a
 * read returns.
 */
package com.elvono.log;

public interface LogDataFilter {
	boolean match(LogData data);
}
