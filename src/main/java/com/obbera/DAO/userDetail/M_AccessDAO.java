/*
 * Searches, looks up, creates, renames and deletes accesses. Reads go through BaseDAO helpers that
 * open their own connection. Every write takes the caller's connection, so it joins the
 * transaction begun with beginTransaction and is committed or rolled back only at endTransaction.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;

import java.sql.Connection;
import java.util.Vector;

/**
 * Searches and writes accesses (METAB_ACCESS).
 */
public class M_AccessDAO extends BaseDAO {

	/** Accesses whose name holds searchName; all when it is empty. */
	public Vector selectTableMETAB_ACCESSCriteria(String searchName) throws UserDetailException {
		// WHERE 1 = 1 lets addLike append its " AND ..." clause with no first-condition case; an
		// empty or blank searchName adds nothing, and every access comes back.
		StringBuffer sql = new StringBuffer("SELECT ACCESS_ID, ACCESS_NAME FROM METAB_ACCESS WHERE 1 = 1");
		Vector params = new Vector();
		addLike(sql, params, "ACCESS_NAME", searchName);
		return AccessDAO.toObjectAccessMs(selectRows(sql + " ORDER BY ACCESS_NAME", params));
	}

	public String selectAccessID(String accessName) throws UserDetailException {
		// When names are duplicated, ORDER BY makes the lowest ACCESS_ID win; the result is null
		// when no access has the name.
		return selectString("SELECT ACCESS_ID FROM METAB_ACCESS WHERE ACCESS_NAME = ? ORDER BY ACCESS_ID",
				params(new Object[] {accessName}));
	}

	public void insertAccess(Connection conn, ObjectAccessM accessM, String createdBy) throws UserDetailException {
		update(conn, "INSERT INTO METAB_ACCESS (ACCESS_ID, ACCESS_NAME, CREATED_BY) VALUES (?, ?, ?)",
				params(new Object[] {accessM.getAccessID(), accessM.getAccessName(), createdBy}));
	}

	public void updateAccess(Connection conn, ObjectAccessM accessM) throws UserDetailException {
		update(conn, "UPDATE METAB_ACCESS SET ACCESS_NAME = ? WHERE ACCESS_ID = ?",
				params(new Object[] {accessM.getAccessName(), accessM.getAccessID()}));
	}

	/** Deletes the access with its place on objects, role grants and include users. */
	public void deleteAccess(Connection conn, String accessId) throws UserDetailException {
		// The mapping rows go before the METAB_ACCESS row itself, all on one connection, so a
		// rollback restores them together.
		String[] tables = {"M_OBJECT_ACCESS", "M_MAPPING_ROLE", "M_INCLUDE_USER", "METAB_ACCESS"};
		for (int i = 0; i < tables.length; i++) {
			update(conn, "DELETE FROM " + tables[i] + " WHERE ACCESS_ID = ?", params(new Object[] {accessId}));
		}
	}
}
