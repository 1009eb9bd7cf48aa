/*
 * Drives the UserDetailManager session bean in two ways. One is straight through the remote
 * interface from a JNDI lookup. The other is through EventProcessor with UserEvent, RoleEvent and
 * ObjectEvent objects sent as "admin". @BeforeClass loads struts-config.xml through LoadXML before
 * any event is sent. Each test creates its own rows named with the run suffix X. It then checks
 * the database through DAOs, the one and sql helpers, and the M_TRANSACTION_LOG row each action
 * writes. Dates are aged by direct SQL to reach the logon outcomes and the disabling sweeps of
 * interface01, interface02 and interface04.
 */
package com.obbera.EJB.userDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belrano.test.Db.one;
import static com.belrano.test.Db.sql;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventProcessor;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.service.xml.LoadXML;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.interfaces.interface01;
import com.obbera.interfaces.interface02;
import com.obbera.interfaces.interface04;
import com.obbera.j2ee.control.event.userDetail.ObjectEvent;
import com.obbera.j2ee.control.event.userDetail.RoleEvent;
import com.obbera.j2ee.control.event.userDetail.UserEvent;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;
import com.obbera.util.IAMConstant;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The session bean: the console's writes as an Action runs them from the event a WebAction builds,
 * the logon checks, the password change and the expiry sweeps.
 */
public class UserDetailManagerBeanTest {
	static final String X = Long.toString(System.nanoTime(), 36);
	/**
	 * One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000. It must be a long because
	 * products such as 91 × DAY = 7,862,400,000 would overflow an int.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	@BeforeClass
	public static void mappings() {
		// The relative path is resolved against the working directory, so the tests must run from
		// the project root.
		new LoadXML(new File("src/main/webapp/WEB-INF/struts-config.xml").getAbsolutePath());
	}

	/**
	 * Each call looks up the home under its JNDI name, narrows it as RMI-IIOP requires, and calls
	 * create() to get a bean reference.
	 */
	static UserDetailManager manager() throws Exception {
		Object ref = new InitialContext().lookup("UserDetailManagerHome");
		return ((UserDetailManagerHome) PortableRemoteObject.narrow(ref, UserDetailManagerHome.class)).create();
	}

	/** Sends the event as the administrator "admin" and returns the Action's result (0 or -1). */
	static EventResponse send(Event event) throws Exception {
		// The name is set by reflection, so any event class with a public setUserName(String)
		// works. A class without one makes getMethod throw NoSuchMethodException.
		event.getClass().getMethod("setUserName", String.class).invoke(event, "admin");
		return new EventProcessor().processEvent(event);
	}

	/**
	 * Returns the CREATED_BY of the log row for this action id and description. The asserts
	 * compare it with "admin" or with the user who acted.
	 */
	static String logged(String action, String description) throws Exception {
		return one("SELECT CREATED_BY FROM M_TRANSACTION_LOG WHERE ACTION_ID = ? AND DESCRIPTION = ?", action, description);
	}

	/**
	 * The password may be null, as when a user is only linked to a role by name.
	 */
	static UserM user(String name, String password) {
		UserM userM = new UserM();
		userM.setUserName(name);
		userM.setPassword(password);
		userM.setEngFirstName("First");
		return userM;
	}

	/**
	 * Expected date text. For example, inDays(7) is the local date 7 × 86,400,000 ms from now, in
	 * the year-month-day form of java.sql.Date.toString. The int days is widened to long by DAY.
	 */
	static String inDays(int days) {
		return new java.sql.Date(System.currentTimeMillis() + days * DAY).toString();
	}

	static String id(String name) throws Exception {
		return IAMDAOFactory.getUniqueIDIAMGeneratorDAO().getUniqueID(name);
	}

	@Test
	public void userCreateDuplicateUpdatePasswordAndDelete() throws Exception {
		String name = "bu" + X;
		UserM userM = user(name, "Start1234");
		RoleM admin = new RoleM();
		// The id of the existing Administrator role is found by its name.
		admin.setRoleID(manager().getRoleIDEJB("Administrator"));
		userM.getRoles().add(admin);
		assertEquals(0, send(new UserEvent(UserEvent.CREATE_USER, userM)).getResult());
		UserM saved = IAMDAOFactory.getM_UserDAO().loadModelUserM(name);
		assertEquals("Administrator", ((RoleM) saved.getRoles().get(0)).getRoleName());
		// The new user comes back enabled ("E") even though no status was set.
		assertEquals("E", saved.getStatus());
		// no dates given: user expiry and initial password expiry from the parameters
		assertEquals(inDays(365), saved.getExpiredDate().toString());
		assertEquals(inDays(7), saved.getExpireDateOfPassword().toString());
		assertEquals(Arrays.asList("Start1234"), IAMDAOFactory.getM_HistoryPasswordMDAO().getPasswordsByUser(name));
		assertEquals("admin", logged(IAMConstant.INSERT_ACTION, IAMConstant.CREATE_USER + name));

		// A second create with the same name fails with result -1 and message "1".
		EventResponse duplicate = send(new UserEvent(UserEvent.CREATE_USER, user(name, "Other1234")));
		assertEquals(-1, duplicate.getResult());
		assertEquals("1", duplicate.getMessage());

		saved.setDepartment("Risk");
		assertEquals(0, send(new UserEvent(UserEvent.UPDATE_USER, saved)).getResult());
		assertEquals("Risk", IAMDAOFactory.getM_UserDAO().loadModelUserM(name).getDepartment());
		assertEquals("admin", logged(IAMConstant.UPDATE_ACTION, IAMConstant.UPDATE_USER + name));

		// The password change event is built field by field, with PWD_EXPIRE as the expiry kind.
		// It sets a 90-day password expiry, against 7 days at creation. The history then lists the
		// newest password first.
		UserEvent change = new UserEvent();
		change.setEventType(UserEvent.CHANGE_PWD);
		change.setUserId(name);
		change.setNewPwd("Changed123");
		change.setExpireType(IAMConstant.PWD_EXPIRE);
		assertEquals(0, send(change).getResult());
		saved = IAMDAOFactory.getM_UserDAO().loadModelUserM(name);
		assertEquals("Changed123", saved.getPassword());
		assertEquals(inDays(90), saved.getExpireDateOfPassword().toString());
		assertEquals(Arrays.asList("Changed123", "Start1234"), IAMDAOFactory.getM_HistoryPasswordMDAO().getPasswordsByUser(name));
		assertEquals("admin", logged(IAMConstant.CHANGE_PWD_ACTION, IAMConstant.CHANGE_PWD + name));
		// The same event sent for an unknown user gives -1.
		change.setUserId("nobody" + X);
		assertEquals(-1, send(change).getResult());

		// DELETE_USER takes a Vector of users, here just one.
		assertEquals(0, send(new UserEvent(UserEvent.DELETE_USER, new Vector(Arrays.asList(saved)))).getResult());
		assertNull(IAMDAOFactory.getM_UserDAO().loadModelUserM(name));
		assertEquals("admin", logged(IAMConstant.DELETE_ACTION, IAMConstant.DELETE_USER + name));
	}

	@Test
	public void logonChecksStatusDatesAndPassword() throws Exception {
		UserDetailManager manager = manager();
		String name = "lu" + X;
		// The user is created straight on the bean, not through an event. The log count set to 2
		// is reset to 0 by a successful logon. The first logon gives LOGON_NEW_USER_SUCCESS, and
		// the user counts as logged on (1) until the logout flag is set to "N". The log names the
		// user, not admin, as creator.
		manager.createUserMEJB(user(name, "Start1234"), "admin");
		manager.updateCountLogByUserName(name, 2);
		assertEquals(IAMConstant.LOGON_NEW_USER_SUCCESS, manager.getAuthenticationUser(name, "Start1234"));
		assertEquals(0, IAMDAOFactory.getM_UserDAO().getCountLog(name));
		assertEquals(1, IAMDAOFactory.getM_UserDAO().checkCurrentUserLogon(name));
		assertEquals(name, logged(IAMConstant.LOGON_ACTION, IAMConstant.AUTHENTICATE_USER + name));
		manager.updateLogoutFlagByUserName(name, "N");
		assertEquals(0, IAMDAOFactory.getM_UserDAO().checkCurrentUserLogon(name));

		// After the user changes his own password, that password gives LOGON_SUCCESS. The old
		// password and an unknown name both give LOGON_FAIL.
		manager.updateExpPwdEJB(name, "Mine12345", name, IAMConstant.PWD_EXPIRE);
		assertEquals(IAMConstant.LOGON_SUCCESS, manager.getAuthenticationUser(name, "Mine12345"));
		assertEquals(IAMConstant.LOGON_FAIL, manager.getAuthenticationUser(name, "Start1234"));
		assertEquals(IAMConstant.LOGON_FAIL, manager.getAuthenticationUser("nobody" + X, "Mine12345"));
		// password expired: still in within the grace days, then not
		sql("UPDATE M_USER SET EXPIRED_DATE_OF_PASSWORD = ? WHERE USER_NAME = ?", new java.sql.Date(System.currentTimeMillis() - DAY), name);
		assertEquals(IAMConstant.PWD_WARNING, manager.getAuthenticationUser(name, "Mine12345"));
		sql("UPDATE M_USER SET EXPIRED_DATE_OF_PASSWORD = ? WHERE USER_NAME = ?", new java.sql.Date(System.currentTimeMillis() - 8 * DAY), name);
		assertEquals(IAMConstant.EXPIRE_FAIL, manager.getAuthenticationUser(name, "Mine12345"));
		// The password is renewed first, so only the user expiry set to today causes the failure.
		// A user expiry of today already counts as expired.
		manager.updateExpPwdEJB(name, "Again1234", name, IAMConstant.PWD_EXPIRE);
		sql("UPDATE M_USER SET EXPIRED_DATE = CURRENT_DATE WHERE USER_NAME = ?", name);
		assertEquals(IAMConstant.EXPIRE_FAIL, manager.getAuthenticationUser(name, "Again1234"));
		// A disabled status gives DISABLE_FAIL even with a valid password.
		manager.updateStatusByUserName(name, "D");
		assertEquals(IAMConstant.DISABLE_FAIL, manager.getAuthenticationUser(name, "Again1234"));
	}

	@Test
	public void expirySweepsDisableTheMatchedActiveUsers() throws Exception {
		UserDetailManager manager = manager();
		// Four users, each aged in one way by direct SQL. idle's LASTUPDATE is set 91 days back,
		// pwd's password expiry 8 days back, and old's user expiry to today, while fine is left as
		// created. After each sweep only its own case turns "D": idle after interface01, then pwd
		// after interface02, then old after interface04. fine stays "E". Each disabling logs L0002
		// with its case and the user's name, created by admin.
		String[] names = {"idle" + X, "pwd" + X, "old" + X, "fine" + X};
		for (int i = 0; i < names.length; i++) {
			manager.createUserMEJB(user(names[i], "Start1234"), "admin");
		}
		sql("UPDATE M_USER SET LASTUPDATE = ? WHERE USER_NAME = ?", new java.sql.Timestamp(System.currentTimeMillis() - 91 * DAY), names[0]);
		sql("UPDATE M_USER SET EXPIRED_DATE_OF_PASSWORD = ? WHERE USER_NAME = ?", new java.sql.Date(System.currentTimeMillis() - 8 * DAY), names[1]);
		sql("UPDATE M_USER SET EXPIRED_DATE = CURRENT_DATE WHERE USER_NAME = ?", names[2]);
		String status = "SELECT STATUS FROM M_USER WHERE USER_NAME = ?";
		new interface01().pollMessageRequest();
		assertEquals("D", one(status, names[0]));
		assertEquals("E", one(status, names[1]));
		new interface02().pollMessageRequest();
		assertEquals("D", one(status, names[1]));
		assertEquals("E", one(status, names[2]));
		new interface04().pollMessageRequest();
		assertEquals("D", one(status, names[2]));
		assertEquals("E", one(status, names[3]));
		assertEquals("admin", logged("L0002", "update user inactive ( case LASTUPDATE ) " + names[0]));
		assertEquals("admin", logged("L0002", "update user inactive ( case EXPIRED_DATE_OF_PASSWORD ) " + names[1]));
		assertEquals("admin", logged("L0002", "update user inactive ( case EXPIRED_DATE ) " + names[2]));
	}

	/** An object "doc" of a new system with accesses read and write; returns {system, object, read, write}. */
	static String[] object(UserDetailManager manager) throws Exception {
		SystemM systemM = new SystemM();
		systemM.setSystemId(id("SYSTEM_ID"));
		systemM.setSystemName("app" + X + systemM.getSystemId());
		manager.createSystemMEJB(systemM, "admin");
		ObjectM objectM = new ObjectM();
		objectM.setObjectCode(id("OBJECT_ID"));
		objectM.setObjectName("doc");
		objectM.setSystemID(systemM.getSystemId());
		// The access ids are kept in creation order, read at 0 and write at 1, and returned as
		// o[2] and o[3]. Each access is created before the object that lists it.
		String[] accessIds = new String[2];
		for (int i = 0; i < 2; i++) {
			ObjectAccessM accessM = new ObjectAccessM();
			accessM.setAccessID(accessIds[i] = id("OBJECT_ACCESS_ID"));
			accessM.setAccessName((i == 0 ? "read" : "write") + X);
			manager.createAccessMEJB(accessM, "admin");
			objectM.getObjectAccess().add(accessM);
		}
		manager.createObjectMEJB(objectM, "admin");
		return new String[] {systemM.getSystemId(), objectM.getObjectCode(), accessIds[0], accessIds[1]};
	}

	@Test
	public void roleWithChildUsersAndGrantsThenAccessRules() throws Exception {
		UserDetailManager manager = manager();
		String[] o = object(manager);
		String name = "ru" + X;
		manager.createUserMEJB(user(name, "Start1234"), "admin");
		RoleM childM = new RoleM();
		childM.setRoleID(id("ROLE_ID"));
		childM.setRoleName("reader" + X);
		// The object is loaded with both accesses, and write is dropped, so the child role is
		// granted read only.
		ObjectM granted = IAMDAOFactory.getM_ObjectDAO().loadModelObjectM(o[1]);
		granted.getObjectAccess().remove(1);
		childM.getObject().add(granted);
		assertEquals(0, send(new RoleEvent(RoleEvent.CREATE_ROLE, childM)).getResult());
		RoleM parentM = new RoleM();
		parentM.setRoleID(id("ROLE_ID"));
		parentM.setRoleName("boss" + X);
		parentM.getGroupRole().add(childM);
		// The user is linked by name alone, so its password is left null.
		parentM.getUser().add(user(name, null));
		assertEquals(0, send(new RoleEvent(RoleEvent.CREATE_ROLE, parentM)).getResult());
		RoleM saved = IAMDAOFactory.getM_RoleDAO().loadModelRoleM(parentM.getRoleID());
		assertEquals(childM.getRoleID(), ((RoleM) saved.getGroupRole().get(0)).getRoleID());
		assertEquals(name, ((UserM) saved.getUser().get(0)).getUserName());
		// Names that match no role are skipped, so the two names give the one id found.
		assertEquals(Arrays.asList(saved.getRoleID()), manager.getRoleIDsEJB(new Vector(Arrays.asList("boss" + X, "none" + X))));

		// the grants of a child role reach the parent's users only when the parent merges roles
		assertFalse(manager.accessObject(o[1], o[2], name));
		parentM.setMergeRole(true);
		assertEquals(0, send(new RoleEvent(RoleEvent.UPDATE_ROLE, parentM)).getResult());
		// With mergeRole set and saved, the child's read grant now reaches the parent's user. The
		// parent role then loads one object. By user, the system "none" gives nothing, while the
		// real system gives the object with its one access.
		assertTrue(manager.accessObject(o[1], o[2], name));
		assertEquals(1, manager.LoadObjectByRoleIDEJB(parentM.getRoleID()).size());
		assertEquals(0, manager.LoadObjectByUserIDEJB(name, "none").size());
		ObjectM userObject = (ObjectM) manager.LoadObjectByUserIDEJB(name, o[0]).get(0);
		assertEquals(1, userObject.getObjectAccess().size());
		// an excluded user loses the role grants, an included one gains the access
		ObjectEvent exclude = new ObjectEvent();
		exclude.setEventType(ObjectEvent.ADD_EXCLUDE_USER);
		ManageUserM manageUserM = new ManageUserM();
		manageUserM.setObjectId(o[1]);
		manageUserM.setUserName(name);
		exclude.setUserManagers(new Vector(Arrays.asList(manageUserM)));
		assertEquals(0, send(exclude).getResult());
		// The exclusion takes away the read grant that came through the merged role.
		assertFalse(manager.accessObject(o[1], o[2], name));
		assertEquals(name, ((ManageUserM) manager.LoadUserExcludebyObjectEJB(o[1]).get(0)).getUserName());
		ObjectEvent include = new ObjectEvent();
		include.setEventType(ObjectEvent.ADD_INCLUDE_USER);
		include.setUserId(name);
		include.setObjectId(o[1]);
		include.setAccessId(o[3]);
		assertEquals(0, send(include).getResult());
		// The include gives write directly, and the user's accesses on the object are then write
		// alone, since read stays blocked by the exclusion.
		assertTrue(manager.accessObject(o[1], o[3], name));
		assertEquals(Arrays.asList(o[3]), accessIds(manager.LoadAccessByObjectAndUserEJB(name, o[1])));
		assertEquals(o[3], ((ManageUserM) manager.LoadUserIncludebyObjectEJB(o[1]).get(0)).getAccessId());

		ObjectEvent deleteInclude = new ObjectEvent();
		deleteInclude.setEventType(ObjectEvent.DELETE_INCLUDE_USER);
		// Include rows are named by "object|access|user" strings. The exclude event is reused with
		// its type switched to delete, after which read through the role is back.
		deleteInclude.setUserIds(new Vector(Arrays.asList(o[1] + "|" + o[3] + "|" + name)));
		assertEquals(0, send(deleteInclude).getResult());
		exclude.setEventType(ObjectEvent.DELETE_EXCLUDE_USER);
		assertEquals(0, send(exclude).getResult());
		assertEquals(Arrays.asList(o[2]), accessIds(manager.LoadAccessByObjectAndUserEJB(name, o[1])));

		// Deleting the parent removes its link to the child, and the user loses the read access
		// that came through it.
		assertEquals(0, send(new RoleEvent(RoleEvent.DELETE_ROLE, new Vector(Arrays.asList(parentM)))).getResult());
		assertNull(IAMDAOFactory.getM_RoleDAO().loadModelRoleM(parentM.getRoleID()));
		assertEquals(0, IAMDAOFactory.getM_RoleDAO().selectParentRole(childM.getRoleID()).size());
		assertFalse(manager.accessObject(o[1], o[2], name));
	}

	/**
	 * Collects the access ids in list order, so that order counts in the comparisons.
	 */
	static Vector accessIds(Vector accesses) {
		Vector ids = new Vector();
		for (int i = 0; i < accesses.size(); i++) {
			ids.add(((ObjectAccessM) accesses.get(i)).getAccessID());
		}
		return ids;
	}

	@Test
	public void deletingTheMappingsOfAnObjectDeletesThemForEveryRoleAndAccess() throws Exception {
		UserDetailManager manager = manager();
		String[] o = object(manager);
		String roleId = id("ROLE_ID");
		// Maps one role id to both accesses of the object. DELETE_OBJECT_ROLE_ACCESS, given only
		// the object id, then removes both mappings.
		manager.createMappingRoleEJB(roleId, o[1], o[2], "admin");
		manager.createMappingRoleEJB(roleId, o[1], o[3], "admin");
		assertEquals(Arrays.asList(o[2], o[3]), accessIds(manager.LoadAccessByRoleAndObjectEJB(roleId, o[1])));
		ObjectEvent delete = new ObjectEvent();
		delete.setEventType(ObjectEvent.DELETE_OBJECT_ROLE_ACCESS);
		delete.setObjectIds(new Vector(Arrays.asList(o[1])));
		assertEquals(0, send(delete).getResult());
		assertEquals(0, manager.LoadAccessByRoleAndObjectEJB(roleId, o[1]).size());
	}
}
