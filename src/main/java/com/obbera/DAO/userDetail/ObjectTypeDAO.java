/*
 * Loads one METAB_OBJECT_TYPE row by id and provides toObjectTypeM, the package-visible row mapper
 * that M_ObjectTypeDAO also uses for its search results.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectTypeM;

import java.util.HashMap;
import java.util.Vector;

/**
 * Reads one object type (METAB_OBJECT_TYPE).
 */
public class ObjectTypeDAO extends BaseDAO {

	/** The object type, or null when there is none. */
	public ObjectTypeM loadModelObjectTypeM(String objectTypeId) throws UserDetailException {
		Vector rows = selectRows("SELECT OBJECT_TYPE_ID, OBJECT_TYPE_NAME FROM METAB_OBJECT_TYPE WHERE OBJECT_TYPE_ID = ?",
				params(new Object[] {objectTypeId}));
		return rows.isEmpty() ? null : toObjectTypeM((HashMap) rows.get(0));
	}

	/**
	 * Only OBJECT_TYPE_ID and OBJECT_TYPE_NAME are mapped, so every query whose rows pass through
	 * here must select both columns.
	 */
	static ObjectTypeM toObjectTypeM(HashMap row) {
		ObjectTypeM objectTypeM = new ObjectTypeM();
		objectTypeM.setObjectTypeId(str(row, "OBJECT_TYPE_ID"));
		objectTypeM.setObjectTypeName(str(row, "OBJECT_TYPE_NAME"));
		return objectTypeM;
	}
}
