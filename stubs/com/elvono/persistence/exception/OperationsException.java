/*
 * Stand-in for the maker's persistence library (not the maker's code): a failed persistence
 * operation.
 */
package com.elvono.persistence.exception;

public class OperationsException extends Exception {
	private static final long serialVersionUID = 1L;

	public OperationsException(String message) {
		super(message);
	}

	public OperationsException(String message, Throwable cause) {
		super(message, cause);
	}
}
