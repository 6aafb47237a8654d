/*
 * Stand-in for the maker's persistence library (not the maker's code).
 */
package com.elvono.persistence.sql;

public class SQLOperationsFactory {
	private static final SQLOperationsFactory instance = new SQLOperationsFactory();

	private final SQLOperations operations = new SQLOperations();

	public static SQLOperationsFactory getInstance() {
		return instance;
	}

	public SQLOperations getSQLOperations() {
		return operations;
	}
}
