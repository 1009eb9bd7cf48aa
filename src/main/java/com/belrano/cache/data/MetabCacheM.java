package com.belrano.cache.data;

/**
 * One row of the METABCACHE table: the cache class name, its database type and its query.
 */
public class MetabCacheM {
	private String className;
	private int dbType;
	private String sql;

	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public int getDbType() {
		return dbType;
	}
	public void setDbType(int dbType) {
		this.dbType = dbType;
	}
	public String getSql() {
		return sql;
	}
	public void setSql(String sql) {
		this.sql = sql;
	}
}
