/*
 * Loads lookup tables into a static in-memory map keyed by class name. Each row of the METABCACHE
 * metadata table, under the schema prefix read from a properties file, names a class and a query.
 * populateCache runs each query over the shared static connection, creates that class under
 * com.obbera.cache. as a TableLookupCacheDataM, lets it turn the result set into a Vector, and
 * stores that Vector under the name. startup does one full load, refreshCache reloads a single
 * entry, and fetch reads entries back, with the connection opened before a load and closed after
 * it.
 */
package com.belrano.cache.data;

import com.avalant.util.PropertiesUtil;
import com.belrano.dao.WebConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

public class TableLookupCache {

	private static Logger log = Logger.getLogger(TableLookupCache.class);

	/**
	 * Maps each class name to the Vector its cache class built; a reload overwrites the entry for
	 * the same key, and nothing here ever removes an entry.
	 */
	static HashMap cacheStructure = new HashMap();
	/**
	 * Shared by every load; refresh and populateCache use it as they find it, so a caller must
	 * open it with setConnection first.
	 */
	static Connection conn = null;
	/**
	 * Set only after the first startup call finishes, so later startup calls do nothing;
	 * refreshAll and refreshCache ignore it.
	 */
	static boolean started = false;
	static final String CACHE_PACKAGE_NAME = "com.obbera.cache.";
	static final String META_CACHE_TABLE = "METABCACHE";

	public static void startup() throws SQLException {
		if (!started) {
			if (conn == null) {
				setConnection();
			}
			// read all sql command to cache

			refreshAll();

			// close connection
			if (conn != null) {
				closeConnection();
			}
			started = true;
		}
	}

	/**
	 * Reloads one entry by opening the connection, rerunning that class name's query and closing
	 * it again; other entries stay as they are.
	 */
	public static void refreshCache(String cacheName) {
		setConnection();
		refresh(cacheName);
		closeConnection();
	}

	public static Vector fetch(String cacheName) {
		if (cacheStructure == null) {
			refreshAll();
		}
		// Returns null for a name with no entry, including one whose class or query failed while
		// loading.
		return (Vector) cacheStructure.get(cacheName);
	}

	public static void refreshAll() {
		// read all sql command to cache
		try {
			PropertiesUtil prop = new PropertiesUtil(
					"C:\\oneweb\\A2MConfig.properties");
			// Reopens the connection when an earlier load has closed it, since refreshAll closes
			// it in its finally block every time.
			if (conn == null || conn.isClosed()) {
				setConnection();
			}
			PreparedStatement ps = null;
			String dSql = null;
			ResultSet rs = null;
			System.out.println("A2M_SCHEMA : " + prop.getProperty("A2M_SCHEMA"));
			// The schema property is joined directly to the table name, so it must carry its own
			// separator; for example a value of S. gives select * from S.METABCACHE.
			dSql = "select * from " + prop.getProperty("A2M_SCHEMA")
					+ META_CACHE_TABLE;
			ps = conn.prepareStatement(dSql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			rs = ps.executeQuery();

			int dbType = 0;
			String sql = "";
			Vector metabCacheMs = new Vector();
			while (rs.next()) {
				String key = rs.getString("CLASSNAME");
				// Every row gets type 1; no column of the table is read for it.
				dbType = 1;
				sql = rs.getString("CS_SQL");
				MetabCacheM metabCacheM = new MetabCacheM();
				metabCacheM.setClassName(key);
				metabCacheM.setDbType(dbType);
				metabCacheM.setSql(sql);
				metabCacheMs.add(metabCacheM);
			}
			ps.close();
			populateCache(metabCacheMs);
		} catch (SQLException e) {
			log.error(
					"MetaDataCache>>Error querying from " + META_CACHE_TABLE
							+ " table>>", e);
		} finally {
			if (conn != null) {
				closeConnection();
			}
		}
	}

	/**
	 * Relies on conn already being open, as refreshCache arranges. With no matching row,
	 * populateCache gets an empty Vector and the map is left unchanged.
	 */
	private static void refresh(String cacheName) {
		PreparedStatement ps = null;
		String dSql = null;
		ResultSet rs = null;

		int dbType = 0;
		String sql = "";
		Vector metabCacheMs = new Vector();
		try {
			dSql = "select * from "
					+ new PropertiesUtil("C:\\oneweb\\A2MConfig.properties")
							.getProperty("A2M_SCHEMA") + META_CACHE_TABLE
					+ " where CLASSNAME= ? ";
			ps = conn.prepareStatement(dSql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			ps.setString(1, cacheName);
			rs = ps.executeQuery();
			while (rs.next()) {
				dbType = 1;
				sql = rs.getString("CS_SQL");
				MetabCacheM metabCacheM = new MetabCacheM();
				metabCacheM.setClassName(cacheName);
				metabCacheM.setDbType(dbType);
				metabCacheM.setSql(sql);
				metabCacheMs.add(metabCacheM);
			}
			rs.close();
			ps.close();
			populateCache(metabCacheMs);
		} catch (SQLException e) {
			log.error(
					"MetaDataCache>>Error querying from " + META_CACHE_TABLE
							+ " table>>", e);
		}
	}

	private static void populateCache(Vector metabCacheMs) {
		if (metabCacheMs == null) {
			return;
		}
		ResultSet resultSet = null;
		Statement statement = null;
		TableLookupCacheDataM model = null;
		// Each entry loads inside its own try, so a failing query or class is only logged and the
		// remaining entries still load.
		for (int i = 0; i < metabCacheMs.size(); i++) {
			try {
				MetabCacheM metabCacheM = (MetabCacheM) metabCacheMs.get(i);
				String key = metabCacheM.getClassName();
				String sql = metabCacheM.getSql();

				statement = conn.createStatement();
				resultSet = statement.executeQuery(sql);

				if (key != null && sql != null) {
					log.debug("Class : " + CACHE_PACKAGE_NAME + key);

					// The class must extend TableLookupCacheDataM and have a public no-arg
					// constructor. For example, key "X" loads com.obbera.cache.X.
					model = (TableLookupCacheDataM) Class.forName(
							CACHE_PACKAGE_NAME + key).newInstance();
					model.setClassName(CACHE_PACKAGE_NAME + key);
					model.setSql(sql);
					model.populateCacheObjects(resultSet);
					Vector cacheResult = model.getCacheObjects();
					cacheStructure.put(key, cacheResult);
				}
			} catch (ClassNotFoundException e) {
				log.error("ClassNotFoundException error>> " + e.getMessage());
			} catch (Exception e) {
				log.error("Error>> ", e);
			} finally {
				// Closes this entry's result set and statement before the next entry creates new
				// ones.
				try {
					if (resultSet != null) {
						resultSet.close();
					}
					if (statement != null) {
						statement.close();
					}
				} catch (Exception e) {
					log.error("Finally Error>> ", e);
				}
			}
		}
	}

	/**
	 * When the connection can't be obtained, only the stack trace is printed and conn keeps its
	 * previous value.
	 */
	private static void setConnection() {
		try {
			WebConnection connectionDAO = new WebConnection();
			conn = connectionDAO.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void closeConnection() {
		try {
			conn.close();
		} catch (SQLException s) {
			log.error("MetaDataCache>>Error closing connection>>", s);
		}
	}

	/**
	 * @return Returns the cacheStructure.
	 */
	public static HashMap getCacheStructure() {
		// Returns the live map, not a copy, so callers see later refreshes.
		return cacheStructure;
	}
}
