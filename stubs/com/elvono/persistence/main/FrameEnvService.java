/*
 * Stand-in for the maker's persistence library (not the maker's code): the server config, a
 * properties file whose keys persistence_db_config and persistence_orm_config give the paths of
 * the data-source file and the O-R mapping file.
 */
package com.elvono.persistence.main;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FrameEnvService {
	private static final FrameEnvService instance = new FrameEnvService();

	private final Properties env = new Properties();

	private FrameEnvService() {
		reload();
	}

	public static FrameEnvService getInstance() {
		return instance;
	}

	/**
	 * "frame.config" is the path of the server config file: config/frame.properties under the
	 * working directory, unless -Dframe.config names another. Other keys come from that file.
	 */
	public String getProperty(String key) {
		if ("frame.config".equals(key)) {
			return System.getProperty(key, new File(System.getProperty("user.dir"), "config/frame.properties")
					.getAbsolutePath().replace('\\', '/'));
		}
		return env.getProperty(key);
	}

	/**
	 * Always the same object, so that holders of it see each reload.
	 */
	public Properties getFrameEnv() {
		return env;
	}

	/**
	 * Loads the server config file again; while it is missing the properties stay empty.
	 */
	void reload() {
		env.clear();
		File f = new File(getProperty("frame.config"));
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				env.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
