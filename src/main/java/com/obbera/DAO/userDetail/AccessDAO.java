package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;

import java.util.HashMap;
import java.util.Vector;

/**
 * Reads accesses (METAB_ACCESS): one access, the accesses of an object, the accesses granted.
 */
public class AccessDAO extends BaseDAO {
	private static final String ACCESS_OF = "SELECT A.ACCESS_ID, A.ACCESS_NAME FROM METAB_ACCESS A, ";

	/** The access, or null when there is none. */
	public ObjectAccessM loadModelObjectAccessM(String accessId) throws UserDetailException {
		Vector rows = selectRows("SELECT ACCESS_ID, ACCESS_NAME FROM METAB_ACCESS WHERE ACCESS_ID = ?",
				params(new Object[] {accessId}));
		return rows.isEmpty() ? null : toObjectAccessM((HashMap) rows.get(0));
	}

	/** The accesses of the object whose id (object code) is given. */
	public Vector selectAccessByObjectID(String objectCode) throws UserDetailException {
		return toObjectAccessMs(selectRows(ACCESS_OF + "M_OBJECT_ACCESS M WHERE M.ACCESS_ID = A.ACCESS_ID AND "
				+ "M.OBJECT_ID = ? ORDER BY A.ACCESS_NAME", params(new Object[] {objectCode})));
	}

	/** The accesses on the object granted to the role. */
	public Vector selectAccessByRoleAndObject(String roleId, String objectId) throws UserDetailException {
		return toObjectAccessMs(selectRows(ACCESS_OF + "M_MAPPING_ROLE M WHERE M.ACCESS_ID = A.ACCESS_ID AND "
				+ "M.ROLE_ID = ? AND M.OBJECT_ID = ? ORDER BY A.ACCESS_NAME", params(new Object[] {roleId, objectId})));
	}

	/** The accesses on the object in which the user is included. */
	public Vector selectIncludeAccess(String userName, String objectId) throws UserDetailException {
		return toObjectAccessMs(selectRows(ACCESS_OF + "M_INCLUDE_USER M WHERE M.ACCESS_ID = A.ACCESS_ID AND "
				+ "M.USER_NAME = ? AND M.OBJECT_ID = ? ORDER BY A.ACCESS_NAME", params(new Object[] {userName, objectId})));
	}

	static Vector toObjectAccessMs(Vector rows) {
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			result.add(toObjectAccessM((HashMap) rows.get(i)));
		}
		return result;
	}

	static ObjectAccessM toObjectAccessM(HashMap row) {
		ObjectAccessM accessM = new ObjectAccessM();
		accessM.setAccessID(str(row, "ACCESS_ID"));
		accessM.setAccessName(str(row, "ACCESS_NAME"));
		return accessM;
	}
}
