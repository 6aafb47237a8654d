/*
 * Stand-in for the maker's persistence library (not the maker's code): the naming context in
 * which the started pools are bound by data-source name.
 */
package com.elvono.persistence.connectionpool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class ConnectionPoolContext {
	private static ConnectionPoolContext instance;

	private final Map<String, Object> bound = new ConcurrentHashMap<String, Object>();
	private final Context context;

	/**
	 * An in-memory context: only bind, rebind, unbind and lookup by name are served.
	 */
	private ConnectionPoolContext() throws NamingException {
		context = new InitialContext(true) {
			@Override
			public Object lookup(String name) throws NamingException {
				Object o = bound.get(name);
				if (o == null) {
					throw new NameNotFoundException(name + " is not bound.");
				}
				return o;
			}

			@Override
			public void bind(String name, Object o) {
				bound.put(name, o);
			}

			@Override
			public void rebind(String name, Object o) {
				bound.put(name, o);
			}

			@Override
			public void unbind(String name) {
				bound.remove(name);
			}
		};
	}

	public static synchronized ConnectionPoolContext getInstance() {
		if (instance == null) {
			try {
				instance = new ConnectionPoolContext();
			} catch (NamingException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	public Context getInitialContext() {
		return context;
	}
}
