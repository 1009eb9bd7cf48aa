/*
 * Carries out the IAM administration writes and lookups for users, roles, systems, object types,
 * accesses, objects and their grants. Each write opens a transaction from BaseDAO and calls one
 * DAO from IAMDAOFactory on that connection. It then adds a log row through logDAO on the same
 * connection and ends the transaction with a flag that is true only when every step returned.
 * Lookups call the DAOs directly without opening a transaction, and the logon check returns
 * IAMConstant result texts instead of throwing. Object and access lookups combine role grants,
 * merge-role children, per-user includes and per-user excludes.
 */
package com.obbera.EJB.userDetail;

import com.belrano.service.ldap.LDAPAccess;
import com.obbera.DAO.BaseDAO;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.DAO.userDetail.TransactionLogDAO;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserDetailM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;
import com.obbera.util.IAMConstant;
import com.obbera.util.RobotConstant;

import java.sql.Connection;
import java.sql.Date;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * The UserDetailManager session bean. Each write runs in one database transaction and adds a row
 * to the transaction log (IAMConstant action code, description, acting user).
 */
public class UserDetailManagerBean implements SessionBean {
	/**
	 * Shared by all instances; used only for logon errors and for the per-user line that
	 * matchExpiredCase writes.
	 */
	private static Logger logger = Logger.getLogger(UserDetailManagerBean.class);

	/**
	 * Log text prefixes for exclude grants; the user name and object id follow them, joined by
	 * "|".
	 */
	private static final String CREATE_USER_EXCLUDE = "create user exclude ";
	private static final String DELETE_USER_EXCLUDE = "delete user exclude ";
	/**
	 * 86,400,000 ms; the 24L makes this long, so extendDate times it in getAuthenticationUser is
	 * also computed in long arithmetic.
	 */
	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

	/**
	 * One DAO per bean instance, used by every write to add its log row.
	 */
	private TransactionLogDAO logDAO = new TransactionLogDAO();

	/**
	 * The lifecycle methods have nothing to do: the bean keeps no per-client state, only the
	 * logger and logDAO.
	 */
	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext sessionContext) {
	}

	/**
	 * Takes the caller's connection so the log row joins the same transaction as the change it
	 * records; if it throws, the caller's done flag stays false.
	 */
	private void log(Connection conn, String actionId, String description, String userName) throws UserDetailException {
		logDAO.insertLog(conn, actionId, description, userName);
	}

	/** Creates the user with its roles; fails with the message "1" when the user name exists. */
	public void createUserMEJB(UserM userM, String userName) throws UserDetailException {
		// The name check is a plain load outside the transaction; a found row ends the call before
		// any date default or write.
		M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
		if (userDAO.loadModelUserM(userM.getUserName()) != null) {
			throw new UserDetailException("1");
		}
		IamFormUtil util = IamFormUtil.getInstance();
		// Only missing dates are filled, and they are set on the caller's userM: the user expiry
		// comes from USER_EXPIRE and the password expiry from INIT_PWD_EXPIRE, both converted to
		// java.sql.Date.
		if (userM.getExpiredDate() == null) {
			userM.setExpiredDate(new Date(util.getUserDate(IAMConstant.USER_EXPIRE).getTime()));
		}
		if (userM.getExpireDateOfPassword() == null) {
			userM.setExpireDateOfPassword(new Date(util.getUserDate(IAMConstant.INIT_PWD_EXPIRE).getTime()));
		}
		Connection conn = BaseDAO.beginTransaction();
		// done becomes true only after every step in the try returns; any exception skips it, so
		// endTransaction in finally is told the work did not complete, and the exception still
		// reaches the caller.
		boolean done = false;
		try {
			userDAO.insertUser(conn, userM, userName);
			// The initial password also goes into the password history under the new user's name,
			// with the acting user passed along.
			IAMDAOFactory.getM_HistoryPasswordMDAO().insertHistoryPassword(conn, userM.getUserName(), userM.getPassword(), userName);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_USER + userM.getUserName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateUserMEJB(UserM userM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_UserDAO().updateUser(conn, userM);
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_USER + userM.getUserName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteUserMEJB(UserM userM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_UserDAO().deleteUser(conn, userM.getUserName());
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_USER + userM.getUserName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	/**
	 * Sets the user's password, with the password expiry of the expire type (IamFormUtil.getUserDate)
	 * and a history row. A password set with the initial expiry (3) is one the user must change.
	 */
	public void updateExpPwdEJB(String userId, String newPwd, String userName, int expireType) throws UserDetailException {
		// The expiry is computed before the transaction opens, from the expire type given by the
		// caller.
		Date expPwd = new Date(IamFormUtil.getInstance().getUserDate(expireType).getTime());
		// getAuthenticationUser reads this flag back and returns LOGON_NEW_USER_SUCCESS when it is
		// "Y"; any other expire type stores "N".
		String newPwdFlag = expireType == IAMConstant.INIT_PWD_EXPIRE ? "Y" : "N";
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// Zero updated rows means no user has that id; throwing here stops before the history
			// row, the log row and the directory update.
			if (IAMDAOFactory.getM_UserDAO().updatePassword(conn, userId, newPwd, expPwd, newPwdFlag) == 0) {
				throw new UserDetailException("No user " + userId);
			}
			IAMDAOFactory.getM_HistoryPasswordMDAO().insertHistoryPassword(conn, userId, newPwd, userName);
			log(conn, IAMConstant.CHANGE_PWD_ACTION, IAMConstant.CHANGE_PWD + userId, userName);
			// The directory password is changed last, inside the try: if LDAPAccess throws, done
			// stays false and endTransaction receives false even though the database steps ran.
			new LDAPAccess().updatePassword(userId, newPwd);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createRoleMEJB(RoleM roleM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_RoleDAO().insertRole(conn, roleM, userName);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_ROLE + roleM.getRoleName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateRoleMEJB(RoleM roleM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_RoleDAO().updateRole(conn, roleM);
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_ROLE + roleM.getRoleName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteRoleMEJB(RoleM roleM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// Roles, systems, object types and accesses are deleted by id while the log text uses
			// the model's name, so the model passed in must carry both.
			IAMDAOFactory.getM_RoleDAO().deleteRole(conn, roleM.getRoleID());
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_ROLE + roleM.getRoleName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createSystemMEJB(SystemM systemM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_SystemDAO().insertSystem(conn, systemM, userName);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_METAB_SYSTEM + systemM.getSystemName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateSystemMEJB(SystemM systemM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_SystemDAO().updateSystem(conn, systemM);
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_METAB_SYSTEM + systemM.getSystemName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteSystemMEJB(SystemM systemM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_SystemDAO().deleteSystem(conn, systemM.getSystemId());
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_METAB_SYSTEM + systemM.getSystemName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createObjectTypeEJB(ObjectTypeM objTypeM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectTypeDAO().insertObjectType(conn, objTypeM, userName);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_METAB_OBJECT_TYPE + objTypeM.getObjectTypeName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateObjectTypeEJB(ObjectTypeM objTypeM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectTypeDAO().updateObjectType(conn, objTypeM);
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_METAB_OBJECT_TYPE + objTypeM.getObjectTypeName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteObjectTypeEJB(ObjectTypeM objTypeM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectTypeDAO().deleteObjectType(conn, objTypeM.getObjectTypeId());
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_METAB_OBJECT_TYPE + objTypeM.getObjectTypeName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createAccessMEJB(ObjectAccessM accessM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_AccessDAO().insertAccess(conn, accessM, userName);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_METAB_ACCESS + accessM.getAccessName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateAccessMEJB(ObjectAccessM accessM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_AccessDAO().updateAccess(conn, accessM);
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_METAB_ACCESS + accessM.getAccessName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteAccessMEJB(ObjectAccessM accessM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_AccessDAO().deleteAccess(conn, accessM.getAccessID());
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_METAB_ACCESS + accessM.getAccessName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createObjectMEJB(ObjectM objectM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectDAO().insertObject(conn, objectM, userName);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_OBJECT + objectM.getObjectName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateObjectMEJB(ObjectM objectM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectDAO().updateObject(conn, objectM);
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_OBJECT + objectM.getObjectName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteObjectMEJB(ObjectM objectM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// Objects are keyed by objectCode, the same value the lookups below compare against
			// the exclude list.
			IAMDAOFactory.getM_ObjectDAO().deleteObject(conn, objectM.getObjectCode());
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_OBJECT + objectM.getObjectName(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createMappingRoleEJB(String roleId, String objectId, String accessId, String userName)
			throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// The log text lists the ids in parameter order: roleId r1, objectId o1 and accessId
			// a1 give the suffix "r1|o1|a1".
			IAMDAOFactory.getM_ObjectDAO().insertMappingRole(conn, roleId, objectId, accessId);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_MAPPING_ROLE + roleId + "|" + objectId + "|" + accessId,
					userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	/** Deletes the role grants on the object: all when roleId and accessId are null, else that one. */
	public void deleteMappingRoleEJB(String objectId, String roleId, String accessId, String userName)
			throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// The ids go to the DAO as given. The log text puts the object id first, unlike
			// createMappingRoleEJB, and string concatenation writes absent ids as "null", for
			// example "o1|null|null".
			IAMDAOFactory.getM_ObjectDAO().deleteMappingRole(conn, objectId, roleId, accessId);
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_MAPPING_ROLE + objectId + "|" + roleId + "|" + accessId,
					userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createUserIncludeEJB(String userId, String objectId, String accessId, String userName)
			throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// An include grants one access on one object directly to a user, outside any role;
			// LoadAccessByObjectAndUserEJB returns it even when the user is excluded from the
			// object.
			IAMDAOFactory.getM_ObjectDAO().insertIncludeUser(conn, userId, objectId, accessId);
			log(conn, IAMConstant.INSERT_ACTION, IAMConstant.CREATE_USER_INCLUDE + userId + "|" + objectId + "|" + accessId,
					userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	/**
	 * Parameters come in object, access, user order, unlike createUserIncludeEJB. The log text
	 * keeps the user, object, access order of the create, so both log lines read alike.
	 */
	public void deleteUserIncludeEJB(String objectId, String accessId, String userId, String userName)
			throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectDAO().deleteIncludeUser(conn, objectId, accessId, userId);
			log(conn, IAMConstant.DELETE_ACTION, IAMConstant.DELETE_USER_INCLUDE + userId + "|" + objectId + "|" + accessId,
					userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void createUserExcludeEJB(ManageUserM manageUserM, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			// An exclude names only a user and an object, no access; the lookups below use it to
			// drop every role grant on that object for the user.
			IAMDAOFactory.getM_ObjectDAO().insertExcludeUser(conn, manageUserM.getUserName(), manageUserM.getObjectId());
			log(conn, IAMConstant.INSERT_ACTION, CREATE_USER_EXCLUDE + manageUserM.getUserName() + "|"
					+ manageUserM.getObjectId(), userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void deleteUserExcludeEJB(String objectId, String excludeUserName, String userName) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_ObjectDAO().deleteExcludeUser(conn, objectId, excludeUserName);
			// The log suffix is user then object, matching createUserExcludeEJB.
			log(conn, IAMConstant.DELETE_ACTION, DELETE_USER_EXCLUDE + excludeUserName + "|" + objectId, userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	/**
	 * Checks the user's password, status and dates and returns the IAMConstant logon text. On
	 * success the failed-logon count is reset and the user is marked as logged on.
	 */
	public String getAuthenticationUser(String userName, String password) {
		try {
			M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
			UserM userM = userDAO.loadModelUserM(userName);
			// A missing user, a null password and a wrong password all give LOGON_FAIL. This check
			// comes first, so a disabled user with a wrong password gets LOGON_FAIL, not
			// DISABLE_FAIL. The password is compared as stored, with String.equals.
			if (userM == null || password == null || !password.equals(userM.getPassword())) {
				return IAMConstant.LOGON_FAIL;
			}
			// Any status other than RobotConstant's ENABLE, null included, gives DISABLE_FAIL.
			if (!RobotConstant.UserStatus.ENABLE.equals(userM.getStatus())) {
				return IAMConstant.DISABLE_FAIL;
			}
			long now = System.currentTimeMillis();
			// A missing password expiry counts as time 0, so the grace check below fails unless
			// extendDate days reach from 1970 to now.
			long expPwd = userM.getExpireDateOfPassword() == null ? 0 : userM.getExpireDateOfPassword().getTime();
			// The user expiry must be set and in the future, and the password gets extendDate days
			// of grace. With the password expired 2 days ago and extendDate 3, expPwd plus 3 days
			// is 1 day ahead, so the logon goes on; with extendDate 1 it is 1 day behind and gives
			// EXPIRE_FAIL.
			if (userM.getExpiredDate() == null || userM.getExpiredDate().getTime() <= now
					|| expPwd + userM.getExtendDate() * MILLIS_PER_DAY <= now) {
				return IAMConstant.EXPIRE_FAIL;
			}
			String result = IAMConstant.LOGON_SUCCESS;
			// A must-change password outranks the warning. Otherwise a password past expiry but
			// within grace gives PWD_WARNING, as in the 2-days-expired case above with extendDate
			// 3.
			if ("Y".equals(userDAO.getNewPasswordFlag(userName))) {
				result = IAMConstant.LOGON_NEW_USER_SUCCESS;
			} else if (expPwd <= now) {
				result = IAMConstant.PWD_WARNING;
			}
			// Only a passing logon writes: in one transaction, the failure count goes back to 0,
			// the logon flag is set and the logon is logged with the user as actor.
			Connection conn = BaseDAO.beginTransaction();
			boolean done = false;
			try {
				userDAO.updateCountLog(conn, userName, 0);
				userDAO.updateLogonFlag(conn, userName, IAMConstant.CURRENT_USER_LOGON_FLAG);
				log(conn, IAMConstant.LOGON_ACTION, IAMConstant.AUTHENTICATE_USER + userName, userName);
				done = true;
			} finally {
				BaseDAO.endTransaction(conn, done);
			}
			return result;
		} catch (Exception e) {
			logger.error("getAuthenticationUser " + userName, e);
			return IAMConstant.SYSTEM_FAIL;
		}
	}

	public void updateStatusByUserName(String userName, String status) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_UserDAO().updateStatus(conn, userName, status);
			// The user whose status changes is also recorded as the acting user.
			log(conn, IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_USER + userName + " status " + status, userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateCountLogByUserName(String userName, int count) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_UserDAO().updateCountLog(conn, userName, count);
			// The count is stored as given, not incremented here, and appended to the log text,
			// for example " failed 2" under LOGON_ACTION.
			log(conn, IAMConstant.LOGON_ACTION, IAMConstant.AUTHENTICATE_USER + userName + " failed " + count, userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	public void updateLogoutFlagByUserName(String userName, String flag) throws UserDetailException {
		Connection conn = BaseDAO.beginTransaction();
		boolean done = false;
		try {
			IAMDAOFactory.getM_UserDAO().updateLogonFlag(conn, userName, flag);
			log(conn, IAMConstant.LOGON_ACTION, IAMConstant.AUTHENTICATE_USER + userName + " logon flag " + flag, userName);
			done = true;
		} finally {
			BaseDAO.endTransaction(conn, done);
		}
	}

	/**
	 * Disables the active users matched by the case (RobotConstant.MatchCase 1 no update for too long,
	 * 2 password expired, 4 user expired), logging each under the administrator.
	 */
	public void matchExpiredCase(int matchCase) throws UserDetailException {
		String description;
		// Any other case returns before reading users, so an unknown case changes nothing and logs
		// nothing.
		if (matchCase == RobotConstant.MatchCase.CASE_01) {
			description = RobotConstant.TransactionLog.UPDATE_DESC_CASE01;
		} else if (matchCase == RobotConstant.MatchCase.CASE_02) {
			description = RobotConstant.TransactionLog.UPDATE_DESC_CASE02;
		} else if (matchCase == RobotConstant.MatchCase.CASE_04) {
			description = RobotConstant.TransactionLog.UPDATE_DESC_CASE04;
		} else {
			return;
		}
		M_UserDAO userDAO = IAMDAOFactory.getM_UserDAO();
		// The DAO picks the active users for the case, and each is disabled in a transaction of
		// its own. A failure for one user throws out of the loop: the users before it are already
		// ended and later users are not reached.
		Vector users = userDAO.selectActiveUserByExpiredCase(matchCase);
		for (int i = 0; i < users.size(); i++) {
			String userName = (String) users.get(i);
			Connection conn = BaseDAO.beginTransaction();
			boolean done = false;
			try {
				userDAO.updateStatus(conn, userName, RobotConstant.UserStatus.DISABLE);
				// The log row uses RobotConstant's update id and administrator as actor, not
				// IAMConstant values or a calling user.
				log(conn, RobotConstant.TransactionLog.UPDATE_ID, description + " " + userName,
						RobotConstant.TransactionLog.ADMIN);
				done = true;
			} finally {
				BaseDAO.endTransaction(conn, done);
			}
			// Written only after endTransaction returns, so the info line appears for each user
			// whose transaction ended without throwing.
			logger.info(description + " " + userName);
		}
	}

	/** "Y" when the user is in the IAM database, else "N". */
	public String getLocalUserEJB(String userName) throws UserDetailException {
		return IAMDAOFactory.getM_UserDAO().loadModelUserM(userName) != null ? "Y" : "N";
	}

	/** The user's details; the organize id is the user's department. */
	public UserDetailM getUserDetail(String userName) throws UserDetailException {
		// An unknown user gives an empty UserDetailM, never null.
		UserDetailM userDetailM = new UserDetailM();
		UserM userM = IAMDAOFactory.getM_UserDAO().loadModelUserM(userName);
		if (userM != null) {
			userDetailM.setOrganizeID(userM.getDepartment());
		}
		return userDetailM;
	}

	public String getFirstNameEJB(String userName) throws UserDetailException {
		UserM userM = IAMDAOFactory.getM_UserDAO().loadModelUserM(userName);
		// Returns null for an unknown user; getSurNameEJB does the same.
		return userM == null ? null : userM.getEngFirstName();
	}

	public String getSurNameEJB(String userName) throws UserDetailException {
		UserM userM = IAMDAOFactory.getM_UserDAO().loadModelUserM(userName);
		return userM == null ? null : userM.getEngLastName();
	}

	public String getRoleIDEJB(String roleName) throws UserDetailException {
		return IAMDAOFactory.getM_RoleDAO().selectRoleIDByName(roleName);
	}

	/** The ids of the named roles that exist. */
	public Vector getRoleIDsEJB(Vector roleNames) throws UserDetailException {
		Vector result = new Vector();
		// A null list gives an empty result. Names without a role id are skipped and repeated ids
		// are kept once: [admin, x, admin], with only admin known as R1, gives [R1].
		for (int i = 0; roleNames != null && i < roleNames.size(); i++) {
			String roleID = getRoleIDEJB((String) roleNames.get(i));
			if (roleID != null && !result.contains(roleID)) {
				result.add(roleID);
			}
		}
		return result;
	}

	/** The number of users holding the role. */
	public int getSizeofRoleEJB(String roleID) throws UserDetailException {
		return IAMDAOFactory.getM_RoleDAO().countUserInRole(roleID);
	}

	public String getSystemIDEJB(String systemName) throws UserDetailException {
		return IAMDAOFactory.getM_SystemDAO().selectSystemID(systemName);
	}

	/** The id of the access of that name; accesses are shared by all systems. */
	public String getAccessIDEJB(String accessName, String systemName) throws UserDetailException {
		return IAMDAOFactory.getM_AccessDAO().selectAccessID(accessName);
	}

	public String selectObjectIDEJB(String objectName, String systemName) throws UserDetailException {
		return IAMDAOFactory.getM_ObjectDAO().selectObjectID(objectName, systemName);
	}

	public Vector LoadRolesByUserNameEJB(String userName) throws UserDetailException {
		return IAMDAOFactory.getM_RoleDAO().selectRolesByUserName(userName);
	}

	/** The roles above the role in the hierarchy (parents, their parents...). */
	public Vector LoadParentRolesEJB(String roleID) throws UserDetailException {
		// getParentRoleID fills a fresh Vector with the ids up the hierarchy; ids whose role no
		// longer loads are left out of the result.
		Vector roleIDs = IamFormUtil.getInstance().getParentRoleID(roleID, new Vector());
		Vector result = new Vector();
		M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
		for (int i = 0; i < roleIDs.size(); i++) {
			RoleM roleM = roleDAO.loadModelRoleM((String) roleIDs.get(i));
			if (roleM != null) {
				result.add(roleM);
			}
		}
		return result;
	}

	/**
	 * The objects granted to the role, each with its granted accesses; a merge role also brings
	 * those of the roles below it. An object may come more than once (IamFormUtil.getNotDupObject).
	 */
	public Vector LoadObjectByRoleIDEJB(String roleID) throws UserDetailException {
		Vector result = new Vector();
		// Each role's object rows are appended as the DAO returns them, with no merging across
		// roles.
		Vector roleIDs = getMergedRoleIDs(roleID);
		M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
		for (int i = 0; i < roleIDs.size(); i++) {
			result.addAll(roleDAO.selectObjectByRoleID((String) roleIDs.get(i)));
		}
		return result;
	}

	/** The role and, when it is a merge role, the roles below it. */
	private Vector getMergedRoleIDs(String roleID) throws UserDetailException {
		Vector roleIDs = new Vector();
		// The role itself is always first; an id whose role does not load stays alone in the list.
		roleIDs.add(roleID);
		RoleM roleM = IAMDAOFactory.getM_RoleDAO().loadModelRoleM(roleID);
		if (roleM != null && roleM.isMergeRole()) {
			// getChildRoleID appends the lower role ids to the same Vector, after the role.
			IamFormUtil.getInstance().getChildRoleID(roleID, roleIDs);
		}
		return roleIDs;
	}

	/**
	 * The objects of the system the user may use, each once with its accesses: those granted to the
	 * user's roles, less the objects the user is excluded from, and those the user is included in.
	 */
	public Vector LoadObjectByUserIDEJB(String userName, String systemID) throws UserDetailException {
		M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
		// The exclude list is read once and checked against objectCode; it filters only the
		// objects that come from roles.
		Vector excluded = objectDAO.selectExcludeObjectIDByUser(userName);
		Vector objects = new Vector();
		Vector roles = LoadRolesByUserNameEJB(userName);
		for (int i = 0; i < roles.size(); i++) {
			Vector roleObjects = LoadObjectByRoleIDEJB(((RoleM) roles.get(i)).getRoleID());
			for (int j = 0; j < roleObjects.size(); j++) {
				ObjectM objectM = (ObjectM) roleObjects.get(j);
				if (!excluded.contains(objectM.getObjectCode())) {
					objects.add(objectM);
				}
			}
		}
		// Included objects are added after the exclude filter, so an include brings an object back
		// even for an excluded user.
		objects.addAll(objectDAO.selectIncludeObjectByUser(userName));
		Vector result = new Vector();
		for (int i = 0; i < objects.size(); i++) {
			ObjectM objectM = (ObjectM) objects.get(i);
			// A null systemID matches nothing and gives an empty result. The system filter runs
			// after merging, so includes from other systems are dropped too.
			if (systemID != null && systemID.equals(objectM.getSystemID())) {
				result.add(objectM);
			}
		}
		// getNotDupObject then reduces repeats, since the same object can arrive from several
		// roles and from an include.
		return IamFormUtil.getInstance().getNotDupObject(result);
	}

	public Vector LoadAccessByRoleAndObjectEJB(String roleID, String objectID) throws UserDetailException {
		return IAMDAOFactory.getAccessDAO().selectAccessByRoleAndObject(roleID, objectID);
	}

	/**
	 * The accesses on the object the user has: those included for the user and, unless the user is
	 * excluded from the object, those granted to the user's roles.
	 */
	public Vector LoadAccessByObjectAndUserEJB(String userName, String objectID) throws UserDetailException {
		AccessDAO accessDAO = IAMDAOFactory.getAccessDAO();
		// Include accesses are gathered first, and they are returned alone when the user is
		// excluded from the object.
		Vector result = accessDAO.selectIncludeAccess(userName, objectID);
		if (IAMDAOFactory.getM_ObjectDAO().selectExcludeObjectIDByUser(userName).contains(objectID)) {
			return result;
		}
		Vector roles = LoadRolesByUserNameEJB(userName);
		for (int i = 0; i < roles.size(); i++) {
			// Each of the user's roles is widened to its merge children, so a merge role grants on
			// this object what the roles below it grant.
			Vector roleIDs = getMergedRoleIDs(((RoleM) roles.get(i)).getRoleID());
			for (int j = 0; j < roleIDs.size(); j++) {
				Vector accesses = accessDAO.selectAccessByRoleAndObject((String) roleIDs.get(j), objectID);
				for (int k = 0; k < accesses.size(); k++) {
					// Vector.contains uses ObjectAccessM.equals, so each accessID is kept once,
					// whatever the access names.
					if (!result.contains(accesses.get(k))) {
						result.add(accesses.get(k));
					}
				}
			}
		}
		return result;
	}

	/** The include users of the object (ManageUserM: object, access, user). */
	public Vector LoadUserIncludebyObjectEJB(String objectID) throws UserDetailException {
		// The DAO gets null for the other two filters, leaving only the object id to select on.
		return IAMDAOFactory.getM_ObjectDAO().showDetailUserInClude(null, objectID, null);
	}

	/** The exclude users of the object (ManageUserM: object, user). */
	public Vector LoadUserExcludebyObjectEJB(String objectID) throws UserDetailException {
		return IAMDAOFactory.getM_ObjectDAO().selectExcludeUserByObject(objectID);
	}

	public boolean accessObject(String objectID, String accessID, String userName) throws UserDetailException {
		ObjectAccessM accessM = new ObjectAccessM();
		accessM.setAccessID(accessID);
		// A probe with only the id set is enough: contains calls its equals, which compares
		// accessID alone, so the result is true when any access the user has on the object shares
		// that id.
		return LoadAccessByObjectAndUserEJB(userName, objectID).contains(accessM);
	}
}
