/*
 * Reads and writes roles together with their dependent rows: child roles in M_ROLE_HIERARCHY,
 * users in M_USER_ROLE and object/access grants in M_MAPPING_ROLE. loadModelRoleM assembles a
 * RoleM from four queries. insertRole and updateRole write the M_ROLE row and then call
 * saveRoleDetail, which wipes and re-inserts every dependent row from the RoleM, so the model
 * passed in must carry the complete child, user and grant lists. All writes use the caller's
 * Connection, so a role and its details can share one transaction.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.UserM;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Roles (M_ROLE) with their child roles (M_ROLE_HIERARCHY), users (M_USER_ROLE) and object
 * grants (M_MAPPING_ROLE).
 */
public class M_RoleDAO extends BaseDAO {

	/** The role with its child roles, users and granted objects, or null when there is none. */
	public RoleM loadModelRoleM(String roleId) throws UserDetailException {
		// SELECT * is used so that toRoleM finds every column it maps, MERGE_ROLE and CREATED_BY
		// included.
		Vector rows = selectRows("SELECT * FROM M_ROLE WHERE ROLE_ID = ?", params(new Object[] {roleId}));
		if (rows.isEmpty()) {
			return null;
		}
		RoleM roleM = toRoleM((HashMap) rows.get(0));
		// Child roles are found through the hierarchy table with this role as parent; each child
		// is mapped with toRoleM alone, so its own children, users and grants stay unloaded.
		roleM.setGroupRole(toRoleMs(selectRows("SELECT R.* FROM M_ROLE R, M_ROLE_HIERARCHY H WHERE "
				+ "H.CHILD_ROLE_ID = R.ROLE_ID AND H.PARENT_ROLE_ID = ? ORDER BY R.ROLE_NAME", params(new Object[] {roleId}))));
		// Only the user name and English names are read, so the other UserM fields stay unset;
		// saveRoleDetail needs only the user name when the role is written back.
		Vector users = selectRows("SELECT U.USER_NAME, U.ENG_FIRST_NAME, U.ENG_LAST_NAME FROM M_USER U, M_USER_ROLE UR "
				+ "WHERE UR.USER_NAME = U.USER_NAME AND UR.ROLE_ID = ? ORDER BY U.USER_NAME", params(new Object[] {roleId}));
		for (int i = 0; i < users.size(); i++) {
			HashMap row = (HashMap) users.get(i);
			UserM userM = new UserM();
			userM.setUserName(str(row, "USER_NAME"));
			userM.setEngFirstName(str(row, "ENG_FIRST_NAME"));
			userM.setEngLastName(str(row, "ENG_LAST_NAME"));
			roleM.getUser().add(userM);
		}
		roleM.setObject(selectObjectByRoleID(roleId));
		return roleM;
	}

	/** Roles whose name holds searchName (all when empty), leaving out the ids in notRoleIds. */
	public Vector selectTableRoleCriteria(String searchName, Vector notRoleIds) throws UserDetailException {
		StringBuffer sql = new StringBuffer("SELECT * FROM M_ROLE WHERE 1 = 1");
		Vector params = new Vector();
		addLike(sql, params, "ROLE_NAME", searchName);
		// The null check sits in the loop condition, so a null notRoleIds adds no exclusion. Each
		// id adds its own AND ROLE_ID <> ? together with one parameter, so two ids give two
		// clauses whose parameters line up in order.
		for (int i = 0; notRoleIds != null && i < notRoleIds.size(); i++) {
			sql.append(" AND ROLE_ID <> ?");
			params.add(notRoleIds.get(i));
		}
		sql.append(" ORDER BY ROLE_NAME");
		return toRoleMs(selectRows(sql.toString(), params));
	}

	/** Ids of the direct child roles. */
	public Vector selectChildRole(String roleId) throws UserDetailException {
		// Only direct links are returned; reaching further levels of the hierarchy takes repeated
		// calls.
		return selectStrings("SELECT CHILD_ROLE_ID FROM M_ROLE_HIERARCHY WHERE PARENT_ROLE_ID = ? ORDER BY CHILD_ROLE_ID",
				params(new Object[] {roleId}));
	}

	/** Ids of the direct parent roles. */
	public Vector selectParentRole(String roleId) throws UserDetailException {
		return selectStrings("SELECT PARENT_ROLE_ID FROM M_ROLE_HIERARCHY WHERE CHILD_ROLE_ID = ? ORDER BY PARENT_ROLE_ID",
				params(new Object[] {roleId}));
	}

	public String selectRoleIDByName(String roleName) throws UserDetailException {
		// Ordering by ROLE_ID fixes which id comes first when several roles share a name.
		return selectString("SELECT ROLE_ID FROM M_ROLE WHERE ROLE_NAME = ? ORDER BY ROLE_ID", params(new Object[] {roleName}));
	}

	public Vector selectRolesByUserName(String userName) throws UserDetailException {
		// Because the whole M_ROLE row is read, these roles carry MERGE_ROLE and CREATED_BY,
		// unlike the roles that M_UserDAO.loadModelUserM builds.
		return toRoleMs(selectRows("SELECT R.* FROM M_ROLE R, M_USER_ROLE UR WHERE UR.ROLE_ID = R.ROLE_ID "
				+ "AND UR.USER_NAME = ? ORDER BY R.ROLE_NAME", params(new Object[] {userName})));
	}

	/** The number of users holding the role. */
	public int countUserInRole(String roleId) throws UserDetailException {
		return selectInt("SELECT COUNT(*) FROM M_USER_ROLE WHERE ROLE_ID = ?", params(new Object[] {roleId}));
	}

	/** The objects granted to the role, each with the accesses granted on it. */
	public Vector selectObjectByRoleID(String roleId) throws UserDetailException {
		// Gives one row per granted object and access pair. Ordering by object name and then id
		// keeps each object's rows next to each other, with its accesses sorted by name, before
		// M_ObjectDAO.toObjectMsWithAccess builds the ObjectM list.
		Vector rows = selectRows("SELECT O.*, A.ACCESS_ID, A.ACCESS_NAME FROM M_MAPPING_ROLE M, M_OBJECT O, METAB_ACCESS A "
				+ "WHERE M.OBJECT_ID = O.OBJECT_ID AND M.ACCESS_ID = A.ACCESS_ID AND M.ROLE_ID = ? "
				+ "ORDER BY O.OBJECT_NAME, O.OBJECT_ID, A.ACCESS_NAME", params(new Object[] {roleId}));
		return M_ObjectDAO.toObjectMsWithAccess(rows);
	}

	public void insertRole(Connection conn, RoleM roleM, String createdBy) throws UserDetailException {
		// MERGE_ROLE is stored as 'Y' or 'N'; toRoleM reads it back as true only for 'Y'.
		update(conn, "INSERT INTO M_ROLE (ROLE_ID, ROLE_NAME, ROLE_DESC, MERGE_ROLE, CREATED_BY) VALUES (?, ?, ?, ?, ?)",
				params(new Object[] {roleM.getRoleID(), roleM.getRoleName(), roleM.getRoleDesc(),
				roleM.isMergeRole() ? "Y" : "N", createdBy}));
		// The details are written after the M_ROLE insert, so the role row exists before dependent
		// rows refer to its id.
		saveRoleDetail(conn, roleM);
	}

	public void updateRole(Connection conn, RoleM roleM) throws UserDetailException {
		update(conn, "UPDATE M_ROLE SET ROLE_NAME = ?, ROLE_DESC = ?, MERGE_ROLE = ? WHERE ROLE_ID = ?",
				params(new Object[] {roleM.getRoleName(), roleM.getRoleDesc(), roleM.isMergeRole() ? "Y" : "N",
				roleM.getRoleID()}));
		// An update replaces all details as well: a RoleM whose child, user or object list is null
		// or empty clears those rows for the role.
		saveRoleDetail(conn, roleM);
	}

	/** Deletes the role with its place in the hierarchy, its users and its grants. */
	public void deleteRole(Connection conn, String roleId) throws UserDetailException {
		// deleteRoleDetail removes the links where this role is the parent and the next statement
		// removes those where it is a child, so both sides of the hierarchy are gone before the
		// M_ROLE row is deleted.
		deleteRoleDetail(conn, roleId);
		update(conn, "DELETE FROM M_ROLE_HIERARCHY WHERE CHILD_ROLE_ID = ?", params(new Object[] {roleId}));
		update(conn, "DELETE FROM M_ROLE WHERE ROLE_ID = ?", params(new Object[] {roleId}));
	}

	private void deleteRoleDetail(Connection conn, String roleId) throws UserDetailException {
		update(conn, "DELETE FROM M_ROLE_HIERARCHY WHERE PARENT_ROLE_ID = ?", params(new Object[] {roleId}));
		update(conn, "DELETE FROM M_USER_ROLE WHERE ROLE_ID = ?", params(new Object[] {roleId}));
		update(conn, "DELETE FROM M_MAPPING_ROLE WHERE ROLE_ID = ?", params(new Object[] {roleId}));
	}

	/** Replaces the child roles, users and object grants of the role by those of roleM. */
	private void saveRoleDetail(Connection conn, RoleM roleM) throws UserDetailException {
		String roleId = roleM.getRoleID();
		// Delete-then-insert: any child, user or grant missing from roleM is dropped from the
		// database.
		deleteRoleDetail(conn, roleId);
		Vector children = roleM.getGroupRole();
		for (int i = 0; children != null && i < children.size(); i++) {
			update(conn, "INSERT INTO M_ROLE_HIERARCHY (PARENT_ROLE_ID, CHILD_ROLE_ID) VALUES (?, ?)",
					params(new Object[] {roleId, ((RoleM) children.get(i)).getRoleID()}));
		}
		Vector users = roleM.getUser();
		for (int i = 0; users != null && i < users.size(); i++) {
			update(conn, "INSERT INTO M_USER_ROLE (USER_NAME, ROLE_ID) VALUES (?, ?)",
					params(new Object[] {((UserM) users.get(i)).getUserName(), roleId}));
		}
		Vector objects = roleM.getObject();
		// Each object writes one row per entry in its getObjectAccess list, keyed by getObjectCode
		// stored as OBJECT_ID; an object with two accesses writes two rows, and one with none
		// writes nothing, so it is no longer granted.
		for (int i = 0; objects != null && i < objects.size(); i++) {
			ObjectM objectM = (ObjectM) objects.get(i);
			Vector accesses = objectM.getObjectAccess();
			for (int j = 0; accesses != null && j < accesses.size(); j++) {
				update(conn, "INSERT INTO M_MAPPING_ROLE (ROLE_ID, OBJECT_ID, ACCESS_ID) VALUES (?, ?, ?)",
						params(new Object[] {roleId, objectM.getObjectCode(), ((ObjectAccessM) accesses.get(j)).getAccessID()}));
			}
		}
	}

	static Vector toRoleMs(Vector rows) {
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			result.add(toRoleM((HashMap) rows.get(i)));
		}
		return result;
	}

	static RoleM toRoleM(HashMap row) {
		RoleM roleM = new RoleM();
		roleM.setRoleID(str(row, "ROLE_ID"));
		roleM.setRoleName(str(row, "ROLE_NAME"));
		roleM.setRoleDesc(str(row, "ROLE_DESC"));
		// Any other MERGE_ROLE value, null included, maps to false.
		roleM.setMergeRole("Y".equals(str(row, "MERGE_ROLE")));
		roleM.setCreatedBy(str(row, "CREATED_BY"));
		return roleM;
	}
}
