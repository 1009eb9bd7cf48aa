/*
 * Issues sequential ids from the named counters in M_UNIQUE_ID within a transaction of its own,
 * separate from any connection the caller holds.
 */
package com.obbera.DAO.util;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.sql.Connection;
import java.util.Vector;

/**
 * Hands out the next id of a counter of M_UNIQUE_ID (OBJECT_ID, OBJECT_TYPE_ID, OBJECT_ACCESS_ID,
 * ROLE_ID, SYSTEM_ID).
 */
public class UniqueIDIAMGeneratorDAO extends BaseDAO {

	public String getUniqueID(String idName) throws UserDetailException {
		Vector params = params(new Object[] {idName});
		Connection conn = beginTransaction();
		boolean done = false;
		try {
			// The counter is incremented before it is read in the same transaction, so the value
			// read is the one this call wrote: LAST_ID 41 becomes 42 and "42" is returned. Zero
			// rows updated means no counter has that name.
			if (update(conn, "UPDATE M_UNIQUE_ID SET LAST_ID = LAST_ID + 1 WHERE ID_NAME = ?", params) == 0) {
				throw new UserDetailException("No unique id counter " + idName);
			}
			String id = selectString(conn, "SELECT LAST_ID FROM M_UNIQUE_ID WHERE ID_NAME = ?", params);
			done = true;
			return id;
		} finally {
			// done stays false if anything above throws, and endTransaction is given it on every
			// path, so the transaction is always closed.
			endTransaction(conn, done);
		}
	}
}
