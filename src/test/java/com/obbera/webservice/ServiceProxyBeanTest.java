/*
 * Exercises ServiceProxyBean's operations against an in-memory directory and database. One call
 * goes through Axis in-process via soap(); the rest call the shared bean directly. data() runs
 * once per class and builds a system, an object with read and write accesses, a user, a role
 * granted only read, a parent role, a user include for write, and an excluded name. Each test then
 * checks one group of operations: logon and failed-logon counting, directory account creation,
 * password change with history, role lookups, object and access lookups, and include/exclude
 * lists.
 */
package com.obbera.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.service.ldap.LDAPAccess;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;
import com.obbera.util.IAMConstant;

import directory.DirectoryStandIn;

import java.util.Arrays;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web service operations as Axis runs them: ServiceProxyBean's operations against the directory
 * stand-in and the in-memory database. Data: user "wsu" in role "wsrole" (a child of "wsboss"), which
 * is granted the read access of object "wsdoc" of system "wss"; "wsu" is also included for write.
 */
public class ServiceProxyBeanTest {
	/**
	 * nanoTime in base 36 is appended to every name, so repeated runs against the same stores do
	 * not collide with earlier rows or entries.
	 */
	static final String X = Long.toString(System.nanoTime(), 36);
	static final String USER = "wsu" + X, ROLE = "wsrole" + X, SYSTEM = "wss" + X, OBJECT = "wsdoc" + X;
	/**
	 * A single bean instance is shared by all tests and called without SOAP.
	 */
	static final ServiceProxyBean service = new ServiceProxyBean();
	static UserDetailManager manager;
	static String systemId;

	@BeforeClass
	public static void data() throws Exception {
		Object home = new InitialContext().lookup("UserDetailManagerHome");
		// Narrowing the looked-up home and calling create() yields the remote interface, which
		// every helper below uses through the static field.
		manager = ((UserDetailManagerHome) PortableRemoteObject.narrow(home, UserDetailManagerHome.class)).create();
		SystemM systemM = new SystemM();
		// systemId is kept for the getSystemID assertion.
		systemM.setSystemId(systemId = id("SYSTEM_ID"));
		systemM.setSystemName(SYSTEM);
		manager.createSystemMEJB(systemM, "admin");
		ObjectM objectM = new ObjectM();
		objectM.setObjectCode(id("OBJECT_ID"));
		objectM.setObjectName(OBJECT);
		objectM.setSystemID(systemId);
		// Both accesses are persisted before the object; index 1 is the write access.
		ObjectAccessM[] accesses = {access("wsread"), access("wswrite")};
		objectM.getObjectAccess().addAll(Arrays.asList(accesses));
		manager.createObjectMEJB(objectM, "admin");
		person(USER, ROLE);
		RoleM roleM = role(ROLE);
		objectM.getObjectAccess().remove(1);
		roleM.getObject().add(objectM);
		roleM.getUser().add(IAMDAOFactory.getM_UserDAO().loadModelUserM(USER));
		manager.createRoleMEJB(roleM, "admin");
		RoleM bossM = role("wsboss" + X);
		bossM.getGroupRole().add(roleM);
		manager.createRoleMEJB(bossM, "admin");
		manager.createUserIncludeEJB(USER, objectM.getObjectCode(), accesses[1].getAccessID(), "admin");
		ManageUserM excluded = new ManageUserM();
		excluded.setObjectId(objectM.getObjectCode());
		// The excluded name has no directory or database account; only the name is recorded
		// against the object.
		excluded.setUserName("wsx" + X);
		manager.createUserExcludeEJB(excluded, "admin");
	}

	static String id(String name) throws Exception {
		// Fetches the next unique ID for the given key name from the generator.
		return IAMDAOFactory.getUniqueIDIAMGeneratorDAO().getUniqueID(name);
	}

	static ObjectAccessM access(String name) throws Exception {
		ObjectAccessM accessM = new ObjectAccessM();
		accessM.setAccessID(id("OBJECT_ACCESS_ID"));
		accessM.setAccessName(name + X);
		manager.createAccessMEJB(accessM, "admin");
		return accessM;
	}

	/**
	 * Builds the model only; callers add users, objects or child roles before persisting it with
	 * createRoleMEJB.
	 */
	static RoleM role(String name) throws Exception {
		RoleM roleM = new RoleM();
		roleM.setRoleID(id("ROLE_ID"));
		roleM.setRoleName(name);
		return roleM;
	}

	/** A directory user in the group and a database user, both with the password Start1234. */
	static void person(String name, String group) throws Exception {
		// The entry is named by cn, and memberOf names the given group; tests pass "none" for
		// users who need no role group.
		String dn = "cn=" + name + ",cn=users,ou=Org,dc=examplegroup,dc=example";
		DirectoryStandIn.start().add("dn: " + dn, "objectClass: inetOrgPerson", "cn: " + name, "sn: Chai",
				"userPassword: Start1234", "distinguishedName: " + dn, "memberOf: cn=" + group + ",cn=groups,ou=Org,dc=examplegroup,dc=example");
		UserM userM = new UserM();
		userM.setUserName(name);
		userM.setPassword("Start1234");
		userM.setEngFirstName("Wan");
		userM.setEngLastName("Chai");
		userM.setDepartment("Org1");
		manager.createUserMEJB(userM, "admin");
	}

	/** Calls the operation through Axis with the deployment of WEB-INF/server-config.wsdd. */
	static Object soap(String operation, Object... args) throws Exception {
		Call call = (Call) new Service().createCall();
		// LocalTransport runs a fresh AxisServer inside this JVM from the deployment file, so each
		// call needs no HTTP server.
		LocalTransport transport = new LocalTransport(new AxisServer(new FileProvider("src/main/webapp/WEB-INF/server-config.wsdd")));
		transport.setRemoteService("ServiceProxyBean");
		call.setTransport(transport);
		call.setOperationName(operation);
		return call.invoke(args);
	}

	@Test
	public void authenticationLogonFlagAndFailedLogonCount() throws Exception {
		// The SOAP login sets the logon flag, so the second, direct login reports a duplicate
		// until updateLogonStatus clears the flag and the count reads 0.
		assertEquals(IAMConstant.LOGON_SUCCESS, soap("getAuthenticationForLogin", "admin", "P@ssw0rd1"));
		assertEquals(IAMConstant.LOGON_FAIL_DUPLICATE, service.getAuthenticationForLogin("admin", "P@ssw0rd1"));
		assertEquals("SUCCESS", service.updateLogonStatus("admin"));
		assertEquals(0, IAMDAOFactory.getM_UserDAO().checkCurrentUserLogon("admin"));
		assertEquals(IAMConstant.LOGON_FAIL, service.getAuthenticationForLogin("admin", "wrong"));
		// The iamservice credentials are valid, but login is refused for its role while
		// getAuthentication accepts them.
		assertEquals(IAMConstant.LOGON_FAIL_ROLE_NOT_AUTHORIZED, service.getAuthenticationForLogin("iamservice", "iamservice1"));
		assertEquals(IAMConstant.LOGON_SUCCESS, service.getAuthentication("iamservice", "iamservice1"));
		assertEquals(IAMConstant.LOGON_FAIL, service.getAuthentication("iamservice", "wrong"));

		String name = "wsad" + X;
		person(name, "none");
		// A wrong password records one failure; the right one then reports a new user and resets
		// the count to 0.
		assertEquals(IAMConstant.LOGON_FAIL, service.getAuthenticationForAD(name, "wrong"));
		assertEquals(1, IAMDAOFactory.getM_UserDAO().getCountLog(name));
		assertEquals(IAMConstant.LOGON_NEW_USER_SUCCESS, service.getAuthenticationForAD(name, "Start1234"));
		assertEquals(0, IAMDAOFactory.getM_UserDAO().getCountLog(name));
		// the count is read before it is raised: three failures count 3, the next one disables
		for (int i = 0; i < 3; i++) {
			service.getAuthenticationForAD(name, "wrong");
		}
		assertEquals(3, IAMDAOFactory.getM_UserDAO().getCountLog(name));
		assertEquals("E", IAMDAOFactory.getM_UserDAO().loadModelUserM(name).getStatus());
		assertEquals(IAMConstant.LOGON_FAIL, service.getAuthenticationForAD(name, "wrong"));
		assertEquals("D", IAMDAOFactory.getM_UserDAO().loadModelUserM(name).getStatus());
		// Once the status is "D", even the correct password is refused with DISABLE_FAIL.
		assertEquals(IAMConstant.DISABLE_FAIL, service.getAuthenticationForAD(name, "Start1234"));
	}

	/** The directory access creates the requested account and makes it a member of the requested group. */
	@Test
	public void directoryCreatesTheRequestedADUser() throws Exception {
		FrontController.load("src/main/webapp/WEB-INF/a2m.properties");
		String group = "cn=wsg" + X + ",ou=Org,dc=examplegroup,dc=example", dn = "cn=wsnew" + X + ",cn=users,ou=Org,dc=examplegroup,dc=example";
		// The group entry must exist before createUserLdapForAD, which is expected to add the new
		// DN to its member attribute.
		DirectoryStandIn.start().add("dn: " + group, "objectClass: group", "cn: wsg" + X);
		assertTrue(new LDAPAccess().createUserLdapForAD("wsnew" + X, "New12345", "Nida", "Kaew", "wsg" + X));
		assertEquals("Kaew", DirectoryStandIn.start().getEntry(dn).getAttributeValue("sn"));
		assertTrue(DirectoryStandIn.start().getEntry(group).hasAttributeValue("member", dn));
	}

	@Test
	public void changePassword() throws Exception {
		String name = "wscp" + X;
		person(name, "none");
		// A wrong old password leaves the stored password untouched.
		assertEquals("Change Password Fail.", service.changePassword(name, "wrong", "Next12345"));
		assertEquals("Change Password Success.", service.changePassword(name, "Start1234", "Next12345"));
		assertEquals("Next12345", IAMDAOFactory.getM_UserDAO().loadModelUserM(name).getPassword());
		// The history lists the new password first, then the one it replaced.
		assertEquals(Arrays.asList("Next12345", "Start1234"), IAMDAOFactory.getM_HistoryPasswordMDAO().getPasswordsByUser(name));
		// a directory user the database does not hold
		assertEquals("Change Password Fail.", service.changePassword("iamservice", "iamservice1", "Next12345"));
	}

	@Test
	public void roles() throws Exception {
		assertTrue(service.getRole(USER).contains(ROLE));
		// The directory lookup reads the memberOf set by person(), so exactly one role comes back.
		assertEquals(Arrays.asList(ROLE), service.getRoleFromAD(USER));
		assertTrue(service.getParentOfRole(ROLE).contains("wsboss" + X));
		// One user was added to the role in data().
		assertEquals(1, service.getSizeOfRole(ROLE));
	}

	@Test
	public void objectsAndAccesses() throws Exception {
		assertTrue(service.getObjectInRole(new Vector(Arrays.asList(ROLE))).contains(OBJECT));
		// The role list is pipe-separated; the unknown "none" entry does not stop the real role's
		// objects from being found.
		assertTrue(service.getObjectInRoleByRoleList("none|" + ROLE).contains(OBJECT));
		assertTrue(service.getObjectInRoleByUserName(USER).contains(OBJECT));
		assertTrue(service.getObjectOfRole(ROLE).contains(OBJECT));
		String inUser = service.getObjectInUser(USER, SYSTEM);
		// The result ends with "|Org1", the department set in person().
		assertTrue(inUser.contains(OBJECT) && inUser.endsWith("|Org1"));
		String ofRole = service.getAccessOfObjectRole(OBJECT, ROLE, SYSTEM);
		assertTrue(ofRole.contains("wsread" + X) && !ofRole.contains("wswrite" + X));
		String ofUser = service.getAccessOfObjectUser(OBJECT, USER, SYSTEM);
		assertTrue(ofUser.contains("wsread" + X) && ofUser.contains("wswrite" + X));
		assertTrue(service.accessObject(OBJECT, "wswrite" + X, USER, SYSTEM));
		// A name with no role or include gets no access.
		assertFalse(service.accessObject(OBJECT, "wsread" + X, "nobody" + X, SYSTEM));
		assertEquals(systemId, service.getSystemID(SYSTEM));
	}

	@Test
	public void users() throws Exception {
		assertTrue(service.getIncludeUser(OBJECT, SYSTEM).contains(USER));
		// The excluded name appears although it has no account anywhere.
		assertTrue(service.getExcludeUser(OBJECT, SYSTEM).contains("wsx" + X));
		assertEquals("Wan", service.getFirstName(USER));
		assertEquals("Chai", service.getSurName(USER));
	}
}
