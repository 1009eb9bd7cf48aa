/*
 * Reads and writes objects and the grants hung on them. Queries return rows as maps:
 * toObjectMsWithAccess folds them into ObjectMs (one per object, with accesses attached), and
 * toManageUserMs turns them into one ManageUserM per mapping row. Writes take the caller's
 * connection, so an insert or update of an object and the rewrite of its access list through
 * saveObjectAccess commit or roll back together. The MERGE ... KEY statements are H2 upserts, so
 * repeating a grant leaves one row.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.helper.ManageUserM;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Objects (M_OBJECT) with their accesses (M_OBJECT_ACCESS), and the mappings on objects: role
 * grants (M_MAPPING_ROLE), include users (M_INCLUDE_USER) and exclude users (M_EXCLUDE_USER).
 */
public class M_ObjectDAO extends BaseDAO {
	/**
	 * Starts with the alias M for whichever mapping table is written just before it, then joins
	 * that table to its object and its access; callers append their own " AND ..." conditions.
	 */
	private static final String MAPPING_FROM = " M, M_OBJECT O, METAB_ACCESS A WHERE M.OBJECT_ID = O.OBJECT_ID"
			+ " AND M.ACCESS_ID = A.ACCESS_ID";

	/** The object with its accesses, or null when there is none. */
	public ObjectM loadModelObjectM(String objectId) throws UserDetailException {
		// The left joins keep an object that has no accesses: it yields one row with a null
		// ACCESS_ID, which gives an ObjectM with no accesses added rather than null.
		Vector objects = toObjectMsWithAccess(selectRows("SELECT O.*, A.ACCESS_ID, A.ACCESS_NAME FROM M_OBJECT O "
				+ "LEFT JOIN M_OBJECT_ACCESS OA ON OA.OBJECT_ID = O.OBJECT_ID LEFT JOIN METAB_ACCESS A ON A.ACCESS_ID = OA.ACCESS_ID "
				+ "WHERE O.OBJECT_ID = ? ORDER BY A.ACCESS_NAME", params(new Object[] {objectId})));
		return objects.isEmpty() ? null : (ObjectM) objects.get(0);
	}

	/** Objects whose name holds searchName; all when it is empty. */
	public Vector selectTableObjectCriteria(String searchName) throws UserDetailException {
		// Only M_OBJECT columns are selected, so toObjectMsWithAccess finds no ACCESS_ID and the
		// ObjectMs come back without accesses; the same holds for selectObjectBySystemID.
		StringBuffer sql = new StringBuffer("SELECT O.* FROM M_OBJECT O WHERE 1 = 1");
		Vector params = new Vector();
		addLike(sql, params, "O.OBJECT_NAME", searchName);
		return toObjectMsWithAccess(selectRows(sql + " ORDER BY O.OBJECT_NAME", params));
	}

	public Vector selectObjectBySystemID(String systemId) throws UserDetailException {
		return toObjectMsWithAccess(selectRows("SELECT O.* FROM M_OBJECT O WHERE O.SYSTEM_ID = ? ORDER BY O.OBJECT_NAME",
				params(new Object[] {systemId})));
	}

	/** The id of the object of that name in the system of that name. */
	public String selectObjectID(String objectName, String systemName) throws UserDetailException {
		// Returns the trimmed OBJECT_ID of the first match, or null when the name pair is unknown.
		return selectString("SELECT O.OBJECT_ID FROM M_OBJECT O, METAB_SYSTEM S WHERE O.SYSTEM_ID = S.SYSTEM_ID "
				+ "AND O.OBJECT_NAME = ? AND S.SYSTEM_NAME = ?", params(new Object[] {objectName, systemName}));
	}

	/**
	 * Names of the users not yet excluded from the object, of the role and with a name holding
	 * userName where those are given ("" and null alike).
	 */
	public Vector selectUserExcludeNotSelect(String systemId, String objectId, String roleId, String userName)
			throws UserDetailException {
		// Starts from every user and drops those with an M_EXCLUDE_USER row for this object, so
		// objectId is always the first parameter.
		StringBuffer sql = new StringBuffer("SELECT U.USER_NAME FROM M_USER U WHERE NOT EXISTS (SELECT 1 FROM "
				+ "M_EXCLUDE_USER E WHERE E.USER_NAME = U.USER_NAME AND E.OBJECT_ID = ?)");
		Vector params = params(new Object[] {objectId});
		// The role filter is appended before addLike, so the parameters stay in the same order as
		// their placeholders.
		if (!isEmpty(roleId)) {
			sql.append(" AND EXISTS (SELECT 1 FROM M_USER_ROLE UR WHERE UR.USER_NAME = U.USER_NAME AND UR.ROLE_ID = ?)");
			params.add(roleId);
		}
		addLike(sql, params, "U.USER_NAME", userName);
		return selectStrings(sql + " ORDER BY U.USER_NAME", params);
	}

	/** Names of the users excluded from the object. */
	public Vector selectUserExcludeSelect(String systemId, String objectId) throws UserDetailException {
		return selectStrings("SELECT USER_NAME FROM M_EXCLUDE_USER WHERE OBJECT_ID = ? ORDER BY USER_NAME",
				params(new Object[] {objectId}));
	}

	/** Exclude rows of the object (ManageUserM: object and user). */
	public Vector selectExcludeUserByObject(String objectId) throws UserDetailException {
		return toManageUserMs(selectRows("SELECT E.OBJECT_ID, O.OBJECT_NAME, E.USER_NAME FROM M_EXCLUDE_USER E, M_OBJECT O "
				+ "WHERE E.OBJECT_ID = O.OBJECT_ID AND E.OBJECT_ID = ? ORDER BY E.USER_NAME", params(new Object[] {objectId})));
	}

	/** Role grants (ManageUserM: object, role, access) filtered by the criteria that are not empty. */
	public Vector showDetailMappingRole(String systemId, String objectId, String roleId, String accessId)
			throws UserDetailException {
		// MAPPING_FROM completes this to "FROM M_ROLE R, M_MAPPING_ROLE M, M_OBJECT O,
		// METAB_ACCESS A WHERE ...", with the role join added after it.
		StringBuffer sql = new StringBuffer("SELECT M.OBJECT_ID, O.OBJECT_NAME, M.ROLE_ID, R.ROLE_NAME, M.ACCESS_ID, "
				+ "A.ACCESS_NAME FROM M_ROLE R, M_MAPPING_ROLE" + MAPPING_FROM + " AND M.ROLE_ID = R.ROLE_ID");
		Vector params = new Vector();
		// Each empty criterion adds nothing. With only systemId "S1" given, the query gains " AND
		// O.SYSTEM_ID = ?" and params holds just "S1"; with none given, every grant is listed.
		addEquals(sql, params, "O.SYSTEM_ID", systemId);
		addEquals(sql, params, "M.OBJECT_ID", objectId);
		addEquals(sql, params, "M.ROLE_ID", roleId);
		addEquals(sql, params, "M.ACCESS_ID", accessId);
		return toManageUserMs(selectRows(sql + " ORDER BY O.OBJECT_NAME, R.ROLE_NAME, A.ACCESS_NAME", params));
	}

	/** Include users (ManageUserM: object, access, user) filtered by the criteria that are not empty. */
	public Vector showDetailUserInClude(String systemId, String objectId, String accessId) throws UserDetailException {
		// No ROLE_ID or ROLE_NAME is selected, so the ManageUserMs built from these rows have null
		// role fields.
		StringBuffer sql = new StringBuffer("SELECT M.OBJECT_ID, O.OBJECT_NAME, M.ACCESS_ID, A.ACCESS_NAME, M.USER_NAME "
				+ "FROM M_INCLUDE_USER" + MAPPING_FROM);
		Vector params = new Vector();
		addEquals(sql, params, "O.SYSTEM_ID", systemId);
		addEquals(sql, params, "M.OBJECT_ID", objectId);
		addEquals(sql, params, "M.ACCESS_ID", accessId);
		return toManageUserMs(selectRows(sql + " ORDER BY O.OBJECT_NAME, A.ACCESS_NAME, M.USER_NAME", params));
	}

	/** The objects, with accesses, in which the user is included. */
	public Vector selectIncludeObjectByUser(String userName) throws UserDetailException {
		// Ordering by OBJECT_ID after the name keeps all rows of one object next to each other.
		// toObjectMsWithAccess needs this, because it only compares each row with the one before.
		return toObjectMsWithAccess(selectRows("SELECT O.*, A.ACCESS_ID, A.ACCESS_NAME FROM M_INCLUDE_USER" + MAPPING_FROM
				+ " AND M.USER_NAME = ? ORDER BY O.OBJECT_NAME, O.OBJECT_ID, A.ACCESS_NAME", params(new Object[] {userName})));
	}

	/** Ids of the objects the user is excluded from. */
	public Vector selectExcludeObjectIDByUser(String userName) throws UserDetailException {
		return selectStrings("SELECT OBJECT_ID FROM M_EXCLUDE_USER WHERE USER_NAME = ?", params(new Object[] {userName}));
	}

	public void insertObject(Connection conn, ObjectM objectM, String createdBy) throws UserDetailException {
		// The object row goes in first, then saveObjectAccess writes its access list on the same
		// connection.
		update(conn, "INSERT INTO M_OBJECT (OBJECT_ID, OBJECT_NAME, OBJECT_DESC, OBJECT_TYPE_ID, SYSTEM_ID, OBJECT_STATUS, "
				+ "CREATED_BY) VALUES (?, ?, ?, ?, ?, ?, ?)", params(new Object[] {objectM.getObjectCode(),
				objectM.getObjectName(), objectM.getObjectDesc(), objectM.getObjectType(), objectM.getSystemID(),
				objectM.getObjectStatus(), createdBy}));
		saveObjectAccess(conn, objectM);
	}

	public void updateObject(Connection conn, ObjectM objectM) throws UserDetailException {
		update(conn, "UPDATE M_OBJECT SET OBJECT_NAME = ?, OBJECT_DESC = ?, OBJECT_TYPE_ID = ?, SYSTEM_ID = ?, "
				+ "OBJECT_STATUS = ? WHERE OBJECT_ID = ?", params(new Object[] {objectM.getObjectName(),
				objectM.getObjectDesc(), objectM.getObjectType(), objectM.getSystemID(), objectM.getObjectStatus(),
				objectM.getObjectCode()}));
		saveObjectAccess(conn, objectM);
	}

	/** Deletes the object with its accesses and all mappings on it. */
	public void deleteObject(Connection conn, String objectId) throws UserDetailException {
		// The mapping and access rows are removed before the M_OBJECT row, all in the caller's
		// transaction.
		String[] tables = {"M_OBJECT_ACCESS", "M_MAPPING_ROLE", "M_INCLUDE_USER", "M_EXCLUDE_USER", "M_OBJECT"};
		for (int i = 0; i < tables.length; i++) {
			update(conn, "DELETE FROM " + tables[i] + " WHERE OBJECT_ID = ?", params(new Object[] {objectId}));
		}
	}

	private void saveObjectAccess(Connection conn, ObjectM objectM) throws UserDetailException {
		// This replaces rather than merges: every existing access of the object is deleted, then
		// the current list is inserted. A null or empty list leaves the object with no accesses.
		update(conn, "DELETE FROM M_OBJECT_ACCESS WHERE OBJECT_ID = ?", params(new Object[] {objectM.getObjectCode()}));
		Vector accesses = objectM.getObjectAccess();
		for (int i = 0; accesses != null && i < accesses.size(); i++) {
			update(conn, "INSERT INTO M_OBJECT_ACCESS (OBJECT_ID, ACCESS_ID) VALUES (?, ?)",
					params(new Object[] {objectM.getObjectCode(), ((ObjectAccessM) accesses.get(i)).getAccessID()}));
		}
	}

	public void insertMappingRole(Connection conn, String roleId, String objectId, String accessId)
			throws UserDetailException {
		// H2 MERGE with KEY updates the row matching all three key columns or inserts it, so
		// granting the same role, object and access twice keeps one row.
		update(conn, "MERGE INTO M_MAPPING_ROLE (ROLE_ID, OBJECT_ID, ACCESS_ID) KEY (ROLE_ID, OBJECT_ID, ACCESS_ID) "
				+ "VALUES (?, ?, ?)", params(new Object[] {roleId, objectId, accessId}));
	}

	/** Deletes the role grants on the object; only those of the role and access when they are given. */
	public void deleteMappingRole(Connection conn, String objectId, String roleId, String accessId)
			throws UserDetailException {
		// objectId is always required; role and access narrow the delete only when they are not
		// empty. With roleId "R1" and accessId empty, this deletes every grant of R1 on the
		// object; with both empty, it deletes every grant on the object.
		StringBuffer sql = new StringBuffer("DELETE FROM M_MAPPING_ROLE WHERE OBJECT_ID = ?");
		Vector params = params(new Object[] {objectId});
		addEquals(sql, params, "ROLE_ID", roleId);
		addEquals(sql, params, "ACCESS_ID", accessId);
		update(conn, sql.toString(), params);
	}

	public void insertIncludeUser(Connection conn, String userName, String objectId, String accessId)
			throws UserDetailException {
		update(conn, "MERGE INTO M_INCLUDE_USER (USER_NAME, OBJECT_ID, ACCESS_ID) KEY (USER_NAME, OBJECT_ID, ACCESS_ID) "
				+ "VALUES (?, ?, ?)", params(new Object[] {userName, objectId, accessId}));
	}

	public void deleteIncludeUser(Connection conn, String objectId, String accessId, String userName)
			throws UserDetailException {
		// Unlike deleteMappingRole, all three values are bound as given, so only rows matching all
		// three are removed.
		update(conn, "DELETE FROM M_INCLUDE_USER WHERE OBJECT_ID = ? AND ACCESS_ID = ? AND USER_NAME = ?",
				params(new Object[] {objectId, accessId, userName}));
	}

	public void insertExcludeUser(Connection conn, String userName, String objectId) throws UserDetailException {
		update(conn, "MERGE INTO M_EXCLUDE_USER (USER_NAME, OBJECT_ID) KEY (USER_NAME, OBJECT_ID) VALUES (?, ?)",
				params(new Object[] {userName, objectId}));
	}

	public void deleteExcludeUser(Connection conn, String objectId, String userName) throws UserDetailException {
		update(conn, "DELETE FROM M_EXCLUDE_USER WHERE OBJECT_ID = ? AND USER_NAME = ?",
				params(new Object[] {objectId, userName}));
	}

	/** Rows of object columns (and ACCESS_ID, ACCESS_NAME where selected) to ObjectMs, one per object. */
	static Vector toObjectMsWithAccess(Vector rows) {
		Vector result = new Vector();
		ObjectM objectM = null;
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			String objectId = str(row, "OBJECT_ID");
			// A new ObjectM starts on the first row and whenever OBJECT_ID differs from the
			// previous row's. Rows (O1,A1), (O1,A2), (O2,no access) give two ObjectMs: O1 with two
			// accesses and O2 with none. If rows of one object were spread apart, that object
			// would yield two ObjectMs.
			if (objectM == null || !objectId.equals(objectM.getObjectCode())) {
				objectM = new ObjectM();
				objectM.setObjectCode(objectId);
				objectM.setObjectName(str(row, "OBJECT_NAME"));
				objectM.setObjectDesc(str(row, "OBJECT_DESC"));
				objectM.setObjectType(str(row, "OBJECT_TYPE_ID"));
				objectM.setSystemID(str(row, "SYSTEM_ID"));
				objectM.setObjectStatus(str(row, "OBJECT_STATUS"));
				objectM.setCreatedBy(str(row, "CREATED_BY"));
				result.add(objectM);
			}
			// ACCESS_ID is null both when a left join found no access and when the query selected
			// no access columns, since row.get also returns null for an absent key.
			if (row.get("ACCESS_ID") != null) {
				objectM.getObjectAccess().add(AccessDAO.toObjectAccessM(row));
			}
		}
		return result;
	}

	static Vector toManageUserMs(Vector rows) {
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			// Columns the query did not select leave their fields null, so one converter serves
			// the exclude, role and include listings.
			ManageUserM manageUserM = new ManageUserM();
			manageUserM.setObjectId(str(row, "OBJECT_ID"));
			manageUserM.setObjectName(str(row, "OBJECT_NAME"));
			manageUserM.setRoleId(str(row, "ROLE_ID"));
			manageUserM.setRoleName(str(row, "ROLE_NAME"));
			manageUserM.setAccessId(str(row, "ACCESS_ID"));
			manageUserM.setAccessName(str(row, "ACCESS_NAME"));
			manageUserM.setUserName(str(row, "USER_NAME"));
			result.add(manageUserM);
		}
		return result;
	}
}
