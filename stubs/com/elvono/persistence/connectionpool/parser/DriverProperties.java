/*
 * Stand-in for the maker's persistence library (not the maker's code): one data source of the
 * data-source file.
 */
package com.elvono.persistence.connectionpool.parser;

import java.util.Properties;

public class DriverProperties {
	private final String name;
	private final Properties p;

	/**
	 * The keys of the data source are "<name>.<key>" in p.
	 */
	DriverProperties(String name, Properties p) {
		this.name = name;
		this.p = p;
	}

	public String getDriver() {
		return p.getProperty(name + ".driver");
	}

	public String getUrl() {
		return p.getProperty(name + ".url");
	}

	public String getUser() {
		return p.getProperty(name + ".user");
	}

	public String getPassword() {
		return p.getProperty(name + ".password");
	}

	public boolean isAssociateConnectionPool() {
		return Boolean.parseBoolean(p.getProperty(name + ".associateConnectionPool"));
	}

	@Override
	public String toString() {
		return name;
	}
}
