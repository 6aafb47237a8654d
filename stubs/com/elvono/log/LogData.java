/*
 * Stand-in for the maker's EasyLog library (not the maker's code): one log entry. In the log
 * file an entry is one line of tab-separated fields.
 */
package com.elvono.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogData {
	String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	String type = "info";
	boolean simpleFormat;
	String user = System.getProperty("user.name");
	String source;
	String category;
	String description;
	String exception;

	String toLine() {
		return String.join("\t", time, type, String.valueOf(simpleFormat), text(user), text(source),
				text(category), text(description), text(exception));
	}

	private static String text(String s) {
		return s == null ? "" : s.replaceAll("[\t\r\n]", " ");
	}

	static LogData fromLine(String line) {
		String[] items = line.split("\t", -1);
		LogData data = new LogData();
		data.time = items[0];
		data.type = items[1];
		data.simpleFormat = Boolean.parseBoolean(items[2]);
		data.user = items[3];
		data.source = items[4];
		data.category = items[5];
		data.description = items[6];
		data.exception = items[7];
		return data;
	}

	/**
	 * Time, type and the fields that were set; in simple format, time, type and description.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(time).append(" [").append(type).append("]");
		if (simpleFormat) {
			return sb.append(" ").append(description).toString();
		}
		String[][] fields = { { "user", user }, { "source", source }, { "category", category },
				{ "description", description }, { "exception", exception } };
		for (String[] field : fields) {
			if (field[1] != null && !"".equals(field[1])) {
				sb.append(" ").append(field[0]).append("=").append(field[1]);
			}
		}
		return sb.toString();
	}
}
