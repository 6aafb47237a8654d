/*
 * Stand-in for the maker's persistence library (not the maker's code): reads the O-R mapping
 * file that the server config names, a properties file of
 * "<class name>=<table>;<key column>,<key column>" lines.
 */
package com.elvono.persistence.sql.parser;

import com.elvono.persistence.exception.OperationsException;
import com.elvono.persistence.main.FrameEnvService;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SqlConfigParser {
	private static final SqlConfigParser instance = new SqlConfigParser();

	public static SqlConfigParser getIntance() {
		return instance;
	}

	/**
	 * Class name to mapping, read from the file on each call.
	 */
	public Map<String, SqlConfigMapping> getConfigMap() throws OperationsException {
		String path = FrameEnvService.getInstance().getFrameEnv().getProperty("persistence_orm_config");
		if (path == null) {
			throw new OperationsException("No O-R mapping file is configured.");
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			p.load(in);
		} catch (IOException e) {
			throw new OperationsException(e.getMessage(), e);
		}
		Map<String, SqlConfigMapping> map = new HashMap<String, SqlConfigMapping>();
		for (String className : p.stringPropertyNames()) {
			String[] parts = p.getProperty(className).split(";", 2);
			map.put(className, new SqlConfigMapping(parts[0].trim(),
					Arrays.asList(parts.length > 1 ? parts[1].trim().split("\\s*,\\s*") : new String[0])));
		}
		return map;
	}
}
