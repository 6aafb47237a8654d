/*
 * Stand-in for the maker's EasyLog library (not the maker's code): reads back the entries that
 * Logger wrote.
 */
package com.elvono.log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogReader {
	private static final LogReader instance = new LogReader();

	public static LogReader getInstance() {
		return instance;
	}

	/**
	 * The entries of that type on that day that the filter matches, oldest first.
	 */
	public List<LogData> read(LogDataFilter filter, String type, Date day) {
		List<LogData> l = new ArrayList<LogData>();
		File f = Logger.logFile(type, day);
		if (!f.isFile()) {
			return l;
		}
		try {
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				LogData data = LogData.fromLine(line);
				if (filter.match(data)) {
					l.add(data);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return l;
	}
}
