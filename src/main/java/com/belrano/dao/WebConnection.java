package com.belrano.dao;

import com.avalant.util.PropertiesUtil;
import com.belrano.dao.exception.WebConnectionException;

import java.sql.Connection;

import org.apache.log4j.Logger;
import org.h2.jdbcx.JdbcConnectionPool;

/**
 * Hands out connections to the IAM database named by the JDBC settings of A2MConfig.properties
 * (JDBC_URL, JDBC_USER, JDBC_PASSWORD), from one pool per JVM. Closing a connection returns it.
 */
public class WebConnection {
	private static Logger logger = Logger.getLogger(WebConnection.class);

	private static JdbcConnectionPool pool;

	public Connection getConnection() throws WebConnectionException {
		try {
			return getPool().getConnection();
		} catch (Exception e) {
			logger.error("Cannot connect to the database", e);
			throw new WebConnectionException(e.getMessage());
		}
	}

	private static synchronized JdbcConnectionPool getPool() {
		if (pool == null) {
			PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
			pool = JdbcConnectionPool.create(prop.getProperty("JDBC_URL"),
					prop.getProperty("JDBC_USER"), prop.getProperty("JDBC_PASSWORD"));
		}
		return pool;
	}
}
