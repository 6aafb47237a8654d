/*
 * Stand-in for the maker's persistence library (not the maker's code): the table and key columns
 * that a class is mapped to.
 */
package com.elvono.persistence.sql.parser;

import java.util.List;

public class SqlConfigMapping {
	private final String tableName;
	private final List<String> keys;

	SqlConfigMapping(String tableName, List<String> keys) {
		this.tableName = tableName;
		this.keys = keys;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * The key columns, named as the class's bean properties.
	 */
	public List<String> getKeys() {
		return keys;
	}
}
