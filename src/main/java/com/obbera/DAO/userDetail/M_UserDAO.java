/*
 * Reads and writes user accounts in M_USER, their role links in M_USER_ROLE and the numeric expiry
 * settings in M_PARAMETER, and keeps the logon state columns LOGON_FLAG, COUNT_LOG and
 * NEW_PWD_FLAG. Reads share USER_COLUMNS and toUserM, and loadModelUserM adds role summaries and
 * the EXTEND_DATE grace days. insertUser and updateUser write the M_USER row and then replace all
 * role links through saveUserRoles, so the UserM must carry the full role list. LASTUPDATE is set
 * by updateUser, updatePassword and a logon, and case 1 of selectActiveUserByExpiredCase measures
 * inactivity from it.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.RoleM;
import com.obbera.model.UserM;

import java.sql.Connection;
import java.sql.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Users (M_USER) with their roles (M_USER_ROLE), logon state and the expiry parameters (M_PARAMETER).
 */
public class M_UserDAO extends BaseDAO {
	/**
	 * Column list for queries that alias M_USER as U; a query that uses it must keep that alias,
	 * and toUserM reads these column names.
	 */
	private static final String USER_COLUMNS = "U.USER_NAME, U.PASSWORD, U.ENG_FIRST_NAME, U.ENG_LAST_NAME, "
			+ "U.THAI_FIRST_NAME, U.THAI_LAST_NAME, U.DEPARTMENT, U.POSITION, U.STATUS, U.EXPIRED_DATE, "
			+ "U.EXPIRED_DATE_OF_PASSWORD";

	/** The user with its roles and the password grace days, or null when there is none. */
	public UserM loadModelUserM(String userName) throws UserDetailException {
		Vector rows = selectRows("SELECT " + USER_COLUMNS + " FROM M_USER U WHERE U.USER_NAME = ?",
				params(new Object[] {userName}));
		if (rows.isEmpty()) {
			return null;
		}
		UserM userM = toUserM((HashMap) rows.get(0));
		// Roles are read with id, name and description only, so MERGE_ROLE and CREATED_BY stay
		// unset on these RoleM objects.
		Vector roles = selectRows("SELECT R.ROLE_ID, R.ROLE_NAME, R.ROLE_DESC FROM M_ROLE R, M_USER_ROLE UR "
				+ "WHERE UR.ROLE_ID = R.ROLE_ID AND UR.USER_NAME = ? ORDER BY R.ROLE_NAME", params(new Object[] {userName}));
		for (int i = 0; i < roles.size(); i++) {
			HashMap row = (HashMap) roles.get(i);
			RoleM roleM = new RoleM();
			roleM.setRoleID(str(row, "ROLE_ID"));
			roleM.setRoleName(str(row, "ROLE_NAME"));
			roleM.setRoleDesc(str(row, "ROLE_DESC"));
			userM.getRoles().add(roleM);
		}
		// EXTEND_DATE is the same parameter that case 2 of selectActiveUserByExpiredCase adds to
		// the password expiry date.
		userM.setExtendDate(loadParameter("EXTEND_DATE"));
		return userM;
	}

	/**
	 * Delegates to loadModelUserM and gives the same result, including null for an unknown user.
	 */
	public UserM selectUser(String userName) throws UserDetailException {
		return loadModelUserM(userName);
	}

	/** Users by name, status, first or last name and department; an empty criterion does not filter. */
	public Vector selectTableUSERCriteria(String userName, String status, String name, String department)
			throws UserDetailException {
		// Parameters are added in the same order as their placeholders are appended: user name,
		// status, four name patterns, then department.
		StringBuffer sql = new StringBuffer("SELECT " + USER_COLUMNS + " FROM M_USER U WHERE 1 = 1");
		Vector params = new Vector();
		addLike(sql, params, "U.USER_NAME", userName);
		addEquals(sql, params, "U.STATUS", status);
		if (!isEmpty(name)) {
			sql.append(" AND (UPPER(U.ENG_FIRST_NAME) LIKE ? OR UPPER(U.ENG_LAST_NAME) LIKE ?"
					+ " OR UPPER(U.THAI_FIRST_NAME) LIKE ? OR UPPER(U.THAI_LAST_NAME) LIKE ?)");
			// Each of the four LIKE placeholders gets its own copy of the same pattern; a name of
			// " som " becomes "%SOM%" and is matched against the upper-cased columns.
			for (int i = 0; i < 4; i++) {
				params.add("%" + name.trim().toUpperCase() + "%");
			}
		}
		addLike(sql, params, "U.DEPARTMENT", department);
		sql.append(" ORDER BY U.USER_NAME");
		return toUserMs(selectRows(sql.toString(), params));
	}

	/** Users by name that are not yet included in the access of the object. */
	public Vector selectTableUSERInclude(String userName, String objectId, String accessId) throws UserDetailException {
		// The NOT EXISTS placeholders come first in the SQL, so objectId and accessId lead the
		// parameters and addLike appends after them.
		StringBuffer sql = new StringBuffer("SELECT " + USER_COLUMNS + " FROM M_USER U WHERE NOT EXISTS (SELECT 1 "
				+ "FROM M_INCLUDE_USER I WHERE I.USER_NAME = U.USER_NAME AND I.OBJECT_ID = ? AND I.ACCESS_ID = ?)");
		Vector params = params(new Object[] {objectId, accessId});
		addLike(sql, params, "U.USER_NAME", userName);
		sql.append(" ORDER BY U.USER_NAME");
		return toUserMs(selectRows(sql.toString(), params));
	}

	/** 1 when the user is marked as logged on, else 0. */
	public int checkCurrentUserLogon(String userName) throws UserDetailException {
		return selectInt("SELECT COUNT(*) FROM M_USER WHERE USER_NAME = ? AND LOGON_FLAG = 'Y'",
				params(new Object[] {userName}));
	}

	/** The number of failed logons counted for the user. */
	public int getCountLog(String userName) throws UserDetailException {
		return selectInt("SELECT COUNT_LOG FROM M_USER WHERE USER_NAME = ?", params(new Object[] {userName}));
	}

	/** "Y" while the user's password was set by the administrator and not yet changed by the user. */
	public String getNewPasswordFlag(String userName) throws UserDetailException {
		return selectString("SELECT NEW_PWD_FLAG FROM M_USER WHERE USER_NAME = ?", params(new Object[] {userName}));
	}

	public int loadExpUser() throws UserDetailException {
		return loadParameter("EXP_USER");
	}

	public int loadExpPwd() throws UserDetailException {
		return loadParameter("EXP_PWD");
	}

	public int loadInitailExpPwd() throws UserDetailException {
		return loadParameter("INIT_EXP_PWD");
	}

	/**
	 * All four parameter look-ups go through here, each reading PARAM_VALUE as an int by its
	 * PARAM_NAME.
	 */
	private int loadParameter(String name) throws UserDetailException {
		return selectInt("SELECT PARAM_VALUE FROM M_PARAMETER WHERE PARAM_NAME = ?", params(new Object[] {name}));
	}

	/**
	 * Names of the active users matched by the case: 1 no update for INACTIVE_USER days, 2 password
	 * expired for longer than the grace days, 4 user expired.
	 */
	public Vector selectActiveUserByExpiredCase(int matchCase) throws UserDetailException {
		// Only users with STATUS 'E' are checked, so a user already in another status is not
		// returned by any case.
		String sql = "SELECT USER_NAME FROM M_USER WHERE STATUS = 'E' AND ";
		Vector params = new Vector();
		if (matchCase == 1) {
			// Example: with INACTIVE_USER at 90 and LASTUPDATE at noon on some day, the user
			// matches from noon 90 days later onward.
			sql += "DATEADD('DAY', ?, LASTUPDATE) <= CURRENT_TIMESTAMP";
			params.add(new Integer(loadParameter("INACTIVE_USER")));
		} else if (matchCase == 2) {
			// The grace days are added to the password expiry date; with EXTEND_DATE at 7, a
			// password that expires at the start of a day matches seven days after that.
			sql += "DATEADD('DAY', ?, CAST(EXPIRED_DATE_OF_PASSWORD AS TIMESTAMP)) <= CURRENT_TIMESTAMP";
			params.add(new Integer(loadParameter("EXTEND_DATE")));
		} else if (matchCase == 4) {
			// Case 4 needs no parameter; the user matches once the expiry date has been reached.
			sql += "CAST(EXPIRED_DATE AS TIMESTAMP) <= CURRENT_TIMESTAMP";
		} else {
			// Any other case number, 3 included, returns an empty Vector without running a query.
			return new Vector();
		}
		return selectStrings(sql + " ORDER BY USER_NAME", params);
	}

	public void insertUser(Connection conn, UserM userM, String createdBy) throws UserDetailException {
		// A new user always gets NEW_PWD_FLAG 'Y', and a null status defaults to 'E', the status
		// the expiry checks look at.
		update(conn, "INSERT INTO M_USER (USER_NAME, PASSWORD, ENG_FIRST_NAME, ENG_LAST_NAME, THAI_FIRST_NAME, "
				+ "THAI_LAST_NAME, DEPARTMENT, POSITION, STATUS, EXPIRED_DATE, EXPIRED_DATE_OF_PASSWORD, NEW_PWD_FLAG, "
				+ "CREATED_BY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y', ?)", params(new Object[] {userM.getUserName(),
				userM.getPassword(), userM.getEngFirstName(), userM.getEngLastName(), userM.getThaiFirstName(),
				userM.getThaiLastName(), userM.getDepartment(), userM.getPosition(),
				userM.getStatus() == null ? "E" : userM.getStatus(), userM.getExpiredDate(),
				userM.getExpireDateOfPassword(), createdBy}));
		saveUserRoles(conn, userM.getUserName(), userM.getRoles());
	}

	public void updateUser(Connection conn, UserM userM) throws UserDetailException {
		// NEW_PWD_FLAG, LOGON_FLAG and COUNT_LOG are left unchanged; PASSWORD is always written
		// from userM, so userM must hold the stored password even when only other fields change.
		update(conn, "UPDATE M_USER SET PASSWORD = ?, ENG_FIRST_NAME = ?, ENG_LAST_NAME = ?, THAI_FIRST_NAME = ?, "
				+ "THAI_LAST_NAME = ?, DEPARTMENT = ?, POSITION = ?, STATUS = ?, EXPIRED_DATE = ?, "
				+ "EXPIRED_DATE_OF_PASSWORD = ?, LASTUPDATE = CURRENT_TIMESTAMP WHERE USER_NAME = ?",
				params(new Object[] {userM.getPassword(), userM.getEngFirstName(), userM.getEngLastName(),
				userM.getThaiFirstName(), userM.getThaiLastName(), userM.getDepartment(), userM.getPosition(),
				userM.getStatus(), userM.getExpiredDate(), userM.getExpireDateOfPassword(), userM.getUserName()}));
		saveUserRoles(conn, userM.getUserName(), userM.getRoles());
	}

	/** Deletes the user with its roles, include and exclude rows and password history. */
	public void deleteUser(Connection conn, String userName) throws UserDetailException {
		// M_USER comes last, so the rows keyed by the user name in the other tables are removed
		// before the user row itself.
		String[] tables = {"M_USER_ROLE", "M_INCLUDE_USER", "M_EXCLUDE_USER", "M_HISTORY_PASSWORD", "M_USER"};
		for (int i = 0; i < tables.length; i++) {
			update(conn, "DELETE FROM " + tables[i] + " WHERE USER_NAME = ?", params(new Object[] {userName}));
		}
	}

	private void saveUserRoles(Connection conn, String userName, Vector roles) throws UserDetailException {
		// Delete-then-insert: a null or empty roles Vector leaves the user with no roles.
		update(conn, "DELETE FROM M_USER_ROLE WHERE USER_NAME = ?", params(new Object[] {userName}));
		for (int i = 0; roles != null && i < roles.size(); i++) {
			update(conn, "INSERT INTO M_USER_ROLE (USER_NAME, ROLE_ID) VALUES (?, ?)",
					params(new Object[] {userName, ((RoleM) roles.get(i)).getRoleID()}));
		}
	}

	/** Returns the number of users updated (0 when there is no such user). */
	public int updatePassword(Connection conn, String userName, String password, Date expireDateOfPassword,
			String newPasswordFlag) throws UserDetailException {
		return update(conn, "UPDATE M_USER SET PASSWORD = ?, EXPIRED_DATE_OF_PASSWORD = ?, NEW_PWD_FLAG = ?, "
				+ "LASTUPDATE = CURRENT_TIMESTAMP WHERE USER_NAME = ?",
				params(new Object[] {password, expireDateOfPassword, newPasswordFlag, userName}));
	}

	public void updateStatus(Connection conn, String userName, String status) throws UserDetailException {
		update(conn, "UPDATE M_USER SET STATUS = ? WHERE USER_NAME = ?", params(new Object[] {status, userName}));
	}

	public void updateCountLog(Connection conn, String userName, int count) throws UserDetailException {
		update(conn, "UPDATE M_USER SET COUNT_LOG = ? WHERE USER_NAME = ?",
				params(new Object[] {new Integer(count), userName}));
	}

	/** Sets the logon flag; logging on ("Y") also counts as an update of the user. */
	public void updateLogonFlag(Connection conn, String userName, String flag) throws UserDetailException {
		// A logon resets the inactivity clock that case 1 of selectActiveUserByExpiredCase reads;
		// any other flag value leaves LASTUPDATE unchanged.
		String lastUpdate = "Y".equals(flag) ? ", LASTUPDATE = CURRENT_TIMESTAMP" : "";
		update(conn, "UPDATE M_USER SET LOGON_FLAG = ?" + lastUpdate + " WHERE USER_NAME = ?",
				params(new Object[] {flag, userName}));
	}

	private Vector toUserMs(Vector rows) {
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			result.add(toUserM((HashMap) rows.get(i)));
		}
		return result;
	}

	private UserM toUserM(HashMap row) {
		UserM userM = new UserM();
		userM.setUserName(str(row, "USER_NAME"));
		userM.setPassword((String) row.get("PASSWORD"));
		userM.setEngFirstName(str(row, "ENG_FIRST_NAME"));
		userM.setEngLastName(str(row, "ENG_LAST_NAME"));
		userM.setThaiFirstName(str(row, "THAI_FIRST_NAME"));
		userM.setThaiLastName(str(row, "THAI_LAST_NAME"));
		userM.setDepartment(str(row, "DEPARTMENT"));
		userM.setPosition(str(row, "POSITION"));
		userM.setStatus(str(row, "STATUS"));
		userM.setExpiredDate((Date) row.get("EXPIRED_DATE"));
		userM.setExpireDateOfPassword((Date) row.get("EXPIRED_DATE_OF_PASSWORD"));
		return userM;
	}
}
