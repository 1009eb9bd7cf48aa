/*
 * Lists, inserts, renames and deletes rows of METAB_OBJECT_TYPE. The search builds its SQL from a
 * fixed base plus optional criteria, then maps each row with ObjectTypeDAO.toObjectTypeM, so both
 * classes turn a row into an ObjectTypeM the same way. Each of the three writes runs one statement
 * on a Connection the caller supplies, so committing or rolling back is left to whoever owns that
 * connection.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectTypeM;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Searches and writes object types (METAB_OBJECT_TYPE).
 */
public class M_ObjectTypeDAO extends BaseDAO {

	/** Object types whose name holds searchName; all when it is empty. */
	public Vector selectTableMETAB_OBJECT_TYPECriteria(String searchName) throws UserDetailException {
		// The always-true WHERE 1 = 1 gives addLike a clause to append its condition to with AND,
		// whether or not a criterion is added.
		StringBuffer sql = new StringBuffer("SELECT OBJECT_TYPE_ID, OBJECT_TYPE_NAME FROM METAB_OBJECT_TYPE WHERE 1 = 1");
		Vector params = new Vector();
		addLike(sql, params, "OBJECT_TYPE_NAME", searchName);
		// The ORDER BY is concatenated only after addLike has appended any criterion, so it stays
		// at the end of the statement.
		Vector rows = selectRows(sql + " ORDER BY OBJECT_TYPE_NAME", params);
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			result.add(ObjectTypeDAO.toObjectTypeM((HashMap) rows.get(i)));
		}
		return result;
	}

	/**
	 * The id must already be set on objectTypeM; this method draws none itself.
	 */
	public void insertObjectType(Connection conn, ObjectTypeM objectTypeM, String createdBy) throws UserDetailException {
		update(conn, "INSERT INTO METAB_OBJECT_TYPE (OBJECT_TYPE_ID, OBJECT_TYPE_NAME, CREATED_BY) VALUES (?, ?, ?)",
				params(new Object[] {objectTypeM.getObjectTypeId(), objectTypeM.getObjectTypeName(), createdBy}));
	}

	public void updateObjectType(Connection conn, ObjectTypeM objectTypeM) throws UserDetailException {
		update(conn, "UPDATE METAB_OBJECT_TYPE SET OBJECT_TYPE_NAME = ? WHERE OBJECT_TYPE_ID = ?",
				params(new Object[] {objectTypeM.getObjectTypeName(), objectTypeM.getObjectTypeId()}));
	}

	/**
	 * Only the METAB_OBJECT_TYPE row is deleted here; rows in other tables that carry the same id
	 * are not touched.
	 */
	public void deleteObjectType(Connection conn, String objectTypeId) throws UserDetailException {
		update(conn, "DELETE FROM METAB_OBJECT_TYPE WHERE OBJECT_TYPE_ID = ?", params(new Object[] {objectTypeId}));
	}
}
