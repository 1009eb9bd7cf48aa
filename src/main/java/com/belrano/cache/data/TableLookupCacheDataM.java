package com.belrano.cache.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Base for cache loaders. A subclass is created by reflection, receives the result set through
 * populateCacheObjects and exposes the filled cacheObjects.
 */
public class TableLookupCacheDataM {
	String className;
	String sql;
	/**
	 * Starts empty, so getCacheObjects returns null only after setCacheObjects(null).
	 */
	Vector cacheObjects = new Vector();
	int db;

	public TableLookupCacheDataM() {
	}

	public TableLookupCacheDataM(String className, String sql, int db) {
		this.className = className;
		this.sql = sql;
		this.db = db;
	}

	// Overridden by concrete cache classes to fill cacheObjects from the query result
	public void populateCacheObjects(ResultSet resultSet) throws SQLException {
		// The base version reads nothing, leaving cacheObjects empty.
		return;
	}

	/**
	 * @return Returns the sql.
	 */
	public String getSql() {
		return sql;
	}
	/**
	 * @param sql The sql to set.
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}
	/**
	 * @return Returns the cacheObjects.
	 */
	public Vector getCacheObjects() {
		return cacheObjects;
	}
	/**
	 * @param cacheObjects The cacheObjects to set.
	 */
	public void setCacheObjects(Vector cacheObjects) {
		this.cacheObjects = cacheObjects;
	}
	/**
	 * @return Returns the db.
	 */
	public int getDb() {
		return db;
	}
	/**
	 * @param db The db to set.
	 */
	public void setDb(int db) {
		this.db = db;
	}
	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @param className The className to set.
	 */
	public void setClassName(String className) {
		this.className = className;
	}
}
