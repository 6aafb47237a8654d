/*
 * Stand-in for the maker's persistence library (not the maker's code): starts a commons-dbcp2
 * pool for each data source associated with the pool and binds it in ConnectionPoolContext.
 */
package com.elvono.persistence.connectionpool;

import com.elvono.persistence.connectionpool.parser.DataSourceConfigParser;
import com.elvono.persistence.connectionpool.parser.DriverProperties;
import com.elvono.persistence.exception.OperationsException;

import java.sql.SQLException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

import org.apache.commons.dbcp2.BasicDataSource;

public class ConnectionPoolServer {
	private static final Map<String, BasicDataSource> pools = new HashMap<String, BasicDataSource>();

	public static synchronized void start() throws OperationsException {
		if (isServerStart()) {
			return;
		}
		DataSourceConfigParser.reloadDataSource();
		try {
			for (DriverProperties d : DataSourceConfigParser.getDataSources()) {
				if (d.isAssociateConnectionPool()) {
					BasicDataSource ds = new BasicDataSource();
					ds.setDriverClassName(d.getDriver());
					ds.setUrl(d.getUrl());
					ds.setUsername(d.getUser());
					ds.setPassword(d.getPassword());
					// Callers may leave their connections open: when the pool runs low, a borrow
					// takes back the connections handed out before.
					ds.setRemoveAbandonedOnBorrow(true);
					ds.setRemoveAbandonedTimeout(Duration.ZERO);
					pools.put(d.toString(), ds);
					ds.start();
					ConnectionPoolContext.getInstance().getInitialContext().rebind(d.toString(), ds);
				}
			}
		} catch (SQLException | NamingException e) {
			stop();
			throw new OperationsException(e.getMessage(), e);
		}
		if (pools.isEmpty()) {
			throw new OperationsException("No data source is associated with the connection pool.");
		}
	}

	public static synchronized void stop() {
		for (Map.Entry<String, BasicDataSource> pool : pools.entrySet()) {
			try {
				ConnectionPoolContext.getInstance().getInitialContext().unbind(pool.getKey());
				pool.getValue().close();
			} catch (SQLException | NamingException e) {
				e.printStackTrace();
			}
		}
		pools.clear();
	}

	public static synchronized boolean isServerStart() {
		return !pools.isEmpty();
	}
}
