package com.obbera.DAO;

import com.belrano.dao.WebConnection;
import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Common JDBC work of the IAM DAOs. Reads open and close their own connection; writes run on the
 * connection of the caller's transaction (beginTransaction / endTransaction).
 */
public class BaseDAO {
	private static Logger logger = Logger.getLogger(BaseDAO.class);

	public static Connection beginTransaction() throws UserDetailException {
		Connection conn = getConnection();
		try {
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			close(conn, null, null);
			throw error(e);
		}
		return conn;
	}

	/** Commits or rolls back, then closes the connection. */
	public static void endTransaction(Connection conn, boolean commit) {
		if (conn == null) {
			return;
		}
		try {
			if (commit) {
				conn.commit();
			} else {
				conn.rollback();
			}
		} catch (SQLException e) {
			logger.error("endTransaction", e);
		} finally {
			close(conn, null, null);
		}
	}

	private static Connection getConnection() throws UserDetailException {
		try {
			return new WebConnection().getConnection();
		} catch (Exception e) {
			throw new UserDetailException(e.getMessage());
		}
	}

	private static UserDetailException error(SQLException e) {
		logger.error("SQL error", e);
		return new UserDetailException(e.getMessage());
	}

	private static void close(Connection conn, PreparedStatement ps, ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			logger.error("close", e);
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Vector params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; params != null && i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps;
	}

	/** Rows of the query, each a HashMap from upper-case column label to value. */
	protected Vector selectRows(String sql, Vector params) throws UserDetailException {
		Connection conn = getConnection();
		try {
			return readRows(conn, sql, params);
		} finally {
			close(conn, null, null);
		}
	}

	private static Vector readRows(Connection conn, String sql, Vector params) throws UserDetailException {
		Vector rows = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = prepare(conn, sql, params);
			rs = ps.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				HashMap row = new LinkedHashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i).toUpperCase(), rs.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw error(e);
		} finally {
			close(null, ps, rs);
		}
	}

	/** The first value of the first row read on the caller's connection, or null when there is none. */
	protected String selectString(Connection conn, String sql, Vector params) throws UserDetailException {
		Vector rows = readRows(conn, sql, params);
		Object value = rows.isEmpty() ? null : ((HashMap) rows.get(0)).values().iterator().next();
		return value == null ? null : value.toString().trim();
	}

	/** The first column of each row, as Strings. */
	protected Vector selectStrings(String sql, Vector params) throws UserDetailException {
		Vector rows = selectRows(sql, params);
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			Object value = ((HashMap) rows.get(i)).values().iterator().next();
			result.add(value == null ? null : value.toString().trim());
		}
		return result;
	}

	/** The first value of the first row, or null when there is no row. */
	protected String selectString(String sql, Vector params) throws UserDetailException {
		Vector result = selectStrings(sql, params);
		return result.isEmpty() ? null : (String) result.get(0);
	}

	protected int selectInt(String sql, Vector params) throws UserDetailException {
		String value = selectString(sql, params);
		return value == null ? 0 : Integer.parseInt(value);
	}

	protected int update(Connection conn, String sql, Vector params) throws UserDetailException {
		PreparedStatement ps = null;
		try {
			ps = prepare(conn, sql, params);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw error(e);
		} finally {
			close(null, ps, null);
		}
	}

	protected static Vector params(Object[] values) {
		Vector v = new Vector();
		for (int i = 0; i < values.length; i++) {
			v.add(values[i]);
		}
		return v;
	}

	protected static boolean isEmpty(String s) {
		return s == null || s.trim().equals("");
	}

	/** Adds " AND column LIKE ?" (case ignored) to sql and its value to params when value is not empty. */
	protected static void addLike(StringBuffer sql, Vector params, String column, String value) {
		if (!isEmpty(value)) {
			sql.append(" AND UPPER(").append(column).append(") LIKE ?");
			params.add("%" + value.trim().toUpperCase() + "%");
		}
	}

	/** Adds " AND column = ?" to sql and its value to params when value is not empty. */
	protected static void addEquals(StringBuffer sql, Vector params, String column, String value) {
		if (!isEmpty(value)) {
			sql.append(" AND ").append(column).append(" = ?");
			params.add(value);
		}
	}

	protected static String str(HashMap row, String column) {
		Object value = row.get(column);
		return value == null ? null : value.toString().trim();
	}
}
