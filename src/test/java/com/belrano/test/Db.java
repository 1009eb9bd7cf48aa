package com.belrano.test;

import com.belrano.dao.WebConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Test helper: plain SQL on the IAM database the code under test uses. */
public class Db {
	/** The first column of the first row, or null. */
	public static String one(String sql, Object... params) throws Exception {
		Connection c = new WebConnection().getConnection();
		try {
			ResultSet rs = prepare(c, sql, params).executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	public static void sql(String sql, Object... params) throws Exception {
		Connection c = new WebConnection().getConnection();
		try {
			prepare(c, sql, params).executeUpdate();
		} finally {
			c.close();
		}
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... params) throws Exception {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
		return ps;
	}
}
