/*
 * Stand-in for the maker's persistence library (not the maker's code): reads the data-source
 * file that the server config names, a properties file of "<name>.<key>=<value>" lines.
 */
package com.elvono.persistence.connectionpool.parser;

import com.elvono.persistence.main.FrameEnvService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class DataSourceConfigParser {
	private static List<DriverProperties> dataSources = new ArrayList<DriverProperties>();

	/**
	 * Reads the file again; while it is missing there are no data sources.
	 */
	public static synchronized void reloadDataSource() {
		List<DriverProperties> l = new ArrayList<DriverProperties>();
		String path = FrameEnvService.getInstance().getFrameEnv().getProperty("persistence_db_config");
		if (path != null && new File(path).isFile()) {
			Properties p = new Properties();
			try (InputStream in = new FileInputStream(path)) {
				p.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			TreeSet<String> names = new TreeSet<String>();
			for (String key : p.stringPropertyNames()) {
				if (key.contains(".")) {
					names.add(key.substring(0, key.indexOf('.')));
				}
			}
			for (String name : names) {
				l.add(new DriverProperties(name, p));
			}
		}
		dataSources = l;
	}

	public static synchronized List<DriverProperties> getDataSources() {
		return dataSources;
	}
}
