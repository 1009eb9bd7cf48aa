/*
 * Reads a user's recent password history and appends to it; the insert uses the caller's
 * transaction connection.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.sql.Connection;
import java.util.Vector;

/**
 * Password history (M_HISTORY_PASSWORD), as the passwords themselves.
 */
public class M_HistoryPasswordMDAO extends BaseDAO {

	/** The user's last 10 passwords, newest first. */
	public Vector getPasswordsByUser(String userName) throws UserDetailException {
		// Values come back trimmed, newest HISTORY_ID first; a user with fewer than 10 rows gets
		// what exists, and a user with none gets an empty Vector.
		return selectStrings("SELECT PASSWORD FROM M_HISTORY_PASSWORD WHERE USER_NAME = ? ORDER BY HISTORY_ID DESC "
				+ "FETCH FIRST 10 ROWS ONLY", params(new Object[] {userName}));
	}

	public void insertHistoryPassword(Connection conn, String userName, String password, String createdBy)
			throws UserDetailException {
		update(conn, "INSERT INTO M_HISTORY_PASSWORD (USER_NAME, PASSWORD, CREATED_BY) VALUES (?, ?, ?)",
				params(new Object[] {userName, password, createdBy}));
	}
}
