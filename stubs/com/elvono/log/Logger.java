/*
 * Stand-in for the maker's EasyLog library (not the maker's code): writes entries to the files
 * log/<type>/<yyyy-MM-dd>.log under the working directory.
 */
package com.elvono.log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
	private LogData data = new LogData();

	static File logFile(String type, Date day) {
		return new File(logFolder(), type + "/" + new SimpleDateFormat("yyyy-MM-dd").format(day) + ".log");
	}

	private static File logFolder() {
		return new File(System.getProperty("user.dir"), "log");
	}

	public void newInfo() {
		data.type = "info";
	}

	public void newWarn() {
		data.type = "warn";
	}

	public void newError() {
		data.type = "error";
	}

	public void newFatal() {
		data.type = "fatal";
	}

	public void newDebug() {
		data.type = "debug";
	}

	public void setUser(String user) {
		data.user = user;
	}

	public void setSource(String source) {
		data.source = source;
	}

	public void setCategory(String category) {
		data.category = category;
	}

	public void setDescription(String description) {
		data.description = description;
	}

	public void setSimpleFormat(boolean simpleFormat) {
		data.simpleFormat = simpleFormat;
	}

	/**
	 * Appends the entry to the file of its type and day.
	 */
	public void write() {
		File f = logFile(data.type, new Date());
		f.getParentFile().mkdirs();
		try {
			Files.write(f.toPath(), (data.toLine() + "\r\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(Exception e) {
		data.exception = e.getMessage();
		write();
	}

	/**
	 * Empties the log: every entry of every type and day is removed.
	 */
	public void clear() {
		File[] types = logFolder().listFiles();
		for (File type : types == null ? new File[0] : types) {
			File[] days = type.listFiles();
			for (File day : days == null ? new File[0] : days) {
				day.delete();
			}
		}
	}
}
