/*
 * Stand-in for the maker's persistence library (not the maker's code).
 */
package com.elvono.persistence.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateToolkit {
	/**
	 * Null when the text does not start with a date of the pattern.
	 */
	public static Date stringToDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
