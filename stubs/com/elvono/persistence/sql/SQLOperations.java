/*
 * Stand-in for the maker's persistence library (not the maker's code): runs SQL on a connection
 * and maps rows to beans. The batch forms take the table and key columns from the O-R mapping of
 * the objects' class and pass every value as a parameter.
 */
package com.elvono.persistence.sql;

import com.elvono.persistence.exception.OperationsException;
import com.elvono.persistence.sql.parser.SqlConfigMapping;
import com.elvono.persistence.sql.parser.SqlConfigParser;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SQLOperations {
	public void execute(String sql, Connection conn) throws OperationsException {
		try (Statement st = open(conn).createStatement()) {
			st.execute(sql);
		} catch (SQLException e) {
			throw new OperationsException(e.getMessage(), e);
		}
	}

	/**
	 * Each row becomes a new instance of clazz; a column sets the bean property of the same name,
	 * in any case, and columns without one are passed over.
	 */
	public List<Object> query(String sql, Class<?> clazz, Connection conn) throws OperationsException {
		List<Object> l = new ArrayList<Object>();
		List<PropertyDescriptor> properties = properties(clazz);
		try (Statement st = open(conn).createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			PropertyDescriptor[] columns = new PropertyDescriptor[md.getColumnCount() + 1];
			for (int i = 1; i < columns.length; i++) {
				for (PropertyDescriptor p : properties) {
					if (p.getName().equalsIgnoreCase(md.getColumnLabel(i))) {
						columns[i] = p;
					}
				}
			}
			while (rs.next()) {
				Object o = clazz.getDeclaredConstructor().newInstance();
				for (int i = 1; i < columns.length; i++) {
					if (columns[i] != null) {
						columns[i].getWriteMethod().invoke(o,
								rs.getObject(i, MethodType.methodType(columns[i].getPropertyType()).wrap().returnType()));
					}
				}
				l.add(o);
			}
		} catch (SQLException | ReflectiveOperationException e) {
			throw new OperationsException(String.valueOf(e.getMessage()), e);
		}
		return l;
	}

	public void batchInsert(List<Object> l, Connection conn) throws OperationsException {
		batch("insert", l, conn);
	}

	public void batchUpdate(List<Object> l, Connection conn) throws OperationsException {
		batch("update", l, conn);
	}

	public void batchDelete(List<Object> l, Connection conn) throws OperationsException {
		batch("delete", l, conn);
	}

	/**
	 * One statement for the class of the first object, run once for each object.
	 */
	private void batch(String kind, List<Object> l, Connection conn) throws OperationsException {
		if (l.isEmpty()) {
			return;
		}
		Class<?> clazz = l.get(0).getClass();
		SqlConfigMapping mapping = SqlConfigParser.getIntance().getConfigMap().get(clazz.getName());
		if (mapping == null) {
			throw new OperationsException("No O-R mapping for " + clazz.getName() + ".");
		}
		List<PropertyDescriptor> keys = new ArrayList<PropertyDescriptor>();
		List<PropertyDescriptor> others = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor p : properties(clazz)) {
			boolean key = mapping.getKeys().stream().anyMatch(k -> k.equalsIgnoreCase(p.getName()));
			(key ? keys : others).add(p);
		}
		List<PropertyDescriptor> params = new ArrayList<PropertyDescriptor>();
		String sql;
		if ("insert".equals(kind)) {
			params.addAll(others);
			params.addAll(keys);
			sql = "insert into " + mapping.getTableName() + " (" + join(params, ", ") + ") values ("
					+ String.join(", ", Collections.nCopies(params.size(), "?")) + ")";
		} else if ("update".equals(kind)) {
			params.addAll(others);
			params.addAll(keys);
			sql = "update " + mapping.getTableName() + " set " + join(others, " = ?, ") + " = ? where "
					+ join(keys, " = ? and ") + " = ?";
		} else {
			params.addAll(keys);
			sql = "delete from " + mapping.getTableName() + " where " + join(keys, " = ? and ") + " = ?";
		}
		try (PreparedStatement ps = open(conn).prepareStatement(sql)) {
			for (Object o : l) {
				for (int i = 0; i < params.size(); i++) {
					ps.setObject(i + 1, params.get(i).getReadMethod().invoke(o));
				}
				ps.addBatch();
			}
			ps.executeBatch();
		} catch (SQLException | ReflectiveOperationException e) {
			throw new OperationsException(String.valueOf(e.getMessage()), e);
		}
	}

	private static String join(List<PropertyDescriptor> properties, String separator) {
		List<String> names = new ArrayList<String>();
		for (PropertyDescriptor p : properties) {
			names.add(p.getName());
		}
		return String.join(separator, names);
	}

	/**
	 * The bean properties that can be read and written.
	 */
	private static List<PropertyDescriptor> properties(Class<?> clazz) throws OperationsException {
		List<PropertyDescriptor> l = new ArrayList<PropertyDescriptor>();
		try {
			for (PropertyDescriptor p : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
				if (p.getReadMethod() != null && p.getWriteMethod() != null) {
					l.add(p);
				}
			}
		} catch (IntrospectionException e) {
			throw new OperationsException(e.getMessage(), e);
		}
		return l;
	}

	private static Connection open(Connection conn) throws OperationsException {
		if (conn == null) {
			throw new OperationsException("No connection: choose a data source.");
		}
		return conn;
	}
}
