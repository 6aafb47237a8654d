/*
 * Stand-in for the maker's persistence library (not the maker's code): stores objects as files in
 * the folder that a URL names.
 */
package com.elvono.persistence.file;

import com.elvono.persistence.exception.OperationsException;
import com.elvono.persistence.file.search.SearchConditions;

import java.net.URL;
import java.util.List;

public interface IFileOperations {
	/**
	 * Fails when the object is stored already.
	 */
	void insert(Object o, URL folder) throws OperationsException;

	/**
	 * Fails when the object is not stored.
	 */
	void update(Object o, URL folder) throws OperationsException;

	void delete(Object o, URL folder) throws OperationsException;

	void batchInsert(List<Object> l, URL folder) throws OperationsException;

	void batchUpdate(List<Object> l, URL folder) throws OperationsException;

	void batchDelete(List<Object> l, URL folder) throws OperationsException;

	List<Object> query(SearchConditions conditions, URL folder) throws OperationsException;
}
