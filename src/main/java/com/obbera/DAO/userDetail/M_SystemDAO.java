/*
 * Lists, looks up, inserts, renames and deletes rows of METAB_SYSTEM. The search maps each row
 * with SystemDAO.toSystemM, and selectSystemID turns a system name into its id. Each write runs
 * one statement on a Connection the caller supplies, leaving commit or rollback to the owner of
 * that connection.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.SystemM;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Searches and writes systems (METAB_SYSTEM).
 */
public class M_SystemDAO extends BaseDAO {

	/** Systems whose name holds searchName; all when it is empty. */
	public Vector selectTableMETAB_SYSTEMCriteria(String searchName) throws UserDetailException {
		// WHERE 1 = 1 gives addLike a clause to append its AND condition to, whether or not a name
		// is given.
		StringBuffer sql = new StringBuffer("SELECT SYSTEM_ID, SYSTEM_NAME FROM METAB_SYSTEM WHERE 1 = 1");
		Vector params = new Vector();
		addLike(sql, params, "SYSTEM_NAME", searchName);
		Vector rows = selectRows(sql + " ORDER BY SYSTEM_NAME", params);
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			result.add(SystemDAO.toSystemM((HashMap) rows.get(i)));
		}
		return result;
	}

	public String selectSystemID(String systemName) throws UserDetailException {
		// Ordering by SYSTEM_ID fixes which id comes first when several systems share a name.
		return selectString("SELECT SYSTEM_ID FROM METAB_SYSTEM WHERE SYSTEM_NAME = ? ORDER BY SYSTEM_ID",
				params(new Object[] {systemName}));
	}

	/**
	 * The system id must already be set on systemM; this method draws none itself.
	 */
	public void insertSystem(Connection conn, SystemM systemM, String createdBy) throws UserDetailException {
		update(conn, "INSERT INTO METAB_SYSTEM (SYSTEM_ID, SYSTEM_NAME, CREATED_BY) VALUES (?, ?, ?)",
				params(new Object[] {systemM.getSystemId(), systemM.getSystemName(), createdBy}));
	}

	public void updateSystem(Connection conn, SystemM systemM) throws UserDetailException {
		update(conn, "UPDATE METAB_SYSTEM SET SYSTEM_NAME = ? WHERE SYSTEM_ID = ?",
				params(new Object[] {systemM.getSystemName(), systemM.getSystemId()}));
	}

	/**
	 * Only the METAB_SYSTEM row is deleted; rows in other tables that carry the same id are left
	 * as they are.
	 */
	public void deleteSystem(Connection conn, String systemId) throws UserDetailException {
		update(conn, "DELETE FROM METAB_SYSTEM WHERE SYSTEM_ID = ?", params(new Object[] {systemId}));
	}
}
