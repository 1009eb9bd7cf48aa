/*
 * Exercises the DAOs on rows the class writes itself in @BeforeClass. These are a system, read and
 * write accesses, an object with both, users u1 and u2, and roles parent, child and grandChild
 * linked as parent over child over grandChild. child holds u2 and a read-only grant on the object.
 * u1 is included with write on the object and u2 is excluded from it. The tests read these shared
 * static ids and check user and role searches, the role tree, object loading, mapping and
 * include/exclude queries, the password history and the lookup cache. Every name ends in X, so
 * searches by X see only this run's rows.
 */
package com.obbera.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrano.cache.data.TableLookupCache;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.view.form.properties.SystemProperties;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserM;
import com.obbera.model.helper.ManageUserM;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The DAOs on the in-memory database, with data of their own (names end in the run's suffix). */
public class IAMDAOTest {
	/**
	 * nanoTime written in base 36 gives a short suffix of digits and lower-case letters that
	 * differs from run to run.
	 */
	static final String X = Long.toString(System.nanoTime(), 36);
	/**
	 * Ids handed out by the generator in data() and read by every test.
	 */
	static String sys, read, write, obj, parent, child, grandChild;

	/**
	 * Returns the next value that the unique-ID generator gives for the named key.
	 */
	static String id(String name) throws Exception {
		return IAMDAOFactory.getUniqueIDIAMGeneratorDAO().getUniqueID(name);
	}

	static RoleM role(String id, String name) {
		RoleM roleM = new RoleM();
		roleM.setRoleID(id);
		roleM.setRoleName(name);
		return roleM;
	}

	static ObjectAccessM access(String id, String name) {
		ObjectAccessM accessM = new ObjectAccessM();
		accessM.setAccessID(id);
		accessM.setAccessName(name);
		return accessM;
	}

	@BeforeClass
	public static void data() throws Exception {
		// All setup inserts share this one connection and end with endTransaction(conn, true). The
		// tests then read through DAO calls that do not take this connection, so they depend on
		// that call.
		Connection conn = BaseDAO.beginTransaction();
		SystemM systemM = new SystemM();
		systemM.setSystemId(sys = id("SYSTEM_ID"));
		systemM.setSystemName("sys" + X);
		// "admin" is passed to every insert as the acting user.
		IAMDAOFactory.getM_SystemDAO().insertSystem(conn, systemM, "admin");
		ObjectAccessM readM = access(read = id("OBJECT_ACCESS_ID"), "read" + X);
		ObjectAccessM writeM = access(write = id("OBJECT_ACCESS_ID"), "write" + X);
		IAMDAOFactory.getM_AccessDAO().insertAccess(conn, readM, "admin");
		IAMDAOFactory.getM_AccessDAO().insertAccess(conn, writeM, "admin");
		ObjectM objectM = new ObjectM();
		objectM.setObjectCode(obj = id("OBJECT_ID"));
		objectM.setObjectName("obj" + X);
		objectM.setSystemID(sys);
		// The object gets both accesses in this order, read then write, which
		// objectWithItsAccesses expects.
		objectM.getObjectAccess().addAll(Arrays.asList(readM, writeM));
		M_ObjectDAO objectDAO = IAMDAOFactory.getM_ObjectDAO();
		objectDAO.insertObject(conn, objectM, "admin");

		// One UserM is inserted twice with the name and department changed, giving u1 in Audit and
		// u2 in Sales with the same English first name. After this, userM holds u2.
		UserM userM = new UserM();
		userM.setUserName("u1" + X);
		userM.setEngFirstName("Somchai" + X);
		userM.setDepartment("Audit");
		IAMDAOFactory.getM_UserDAO().insertUser(conn, userM, "admin");
		userM.setUserName("u2" + X);
		userM.setDepartment("Sales");
		IAMDAOFactory.getM_UserDAO().insertUser(conn, userM, "admin");
		M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
		// Roles are inserted bottom-up, so grandChild exists before child names it as a group
		// role, and child exists before parent does.
		RoleM grandChildM = role(grandChild = id("ROLE_ID"), "grandChild" + X);
		roleDAO.insertRole(conn, grandChildM, "admin");
		RoleM childM = role(child = id("ROLE_ID"), "child" + X);
		childM.getGroupRole().add(grandChildM);
		childM.getUser().add(userM);	// u2
		// granted is a separate ObjectM holding only the read access, so child is mapped to read
		// alone, not to write.
		ObjectM granted = new ObjectM();
		granted.setObjectCode(obj);
		granted.getObjectAccess().add(readM);
		childM.getObject().add(granted);
		roleDAO.insertRole(conn, childM, "admin");
		RoleM parentM = role(parent = id("ROLE_ID"), "parent" + X);
		parentM.getGroupRole().add(childM);
		roleDAO.insertRole(conn, parentM, "admin");
		objectDAO.insertIncludeUser(conn, "u1" + X, obj, write);
		objectDAO.insertExcludeUser(conn, "u2" + X, obj);
		BaseDAO.endTransaction(conn, true);
	}

	@Test
	public void usersSearchAndLoadWithRoles() throws Exception {
		M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
		// admin comes from existing data, not from data(). The test expects it to hold the
		// Administrator role, an extend date of 7 and an expiry in the future.
		UserM admin = dao.loadModelUserM("admin");
		boolean administrator = false;
		for (int i = 0; i < admin.getRoles().size(); i++) {
			administrator |= "Administrator".equals(((RoleM) admin.getRoles().get(i)).getRoleName());
		}
		assertTrue(administrator);
		assertEquals(7, admin.getExtendDate());
		assertTrue(admin.getExpiredDate().getTime() > System.currentTimeMillis());
		assertEquals("child" + X, ((RoleM) dao.loadModelUserM("u2" + X).getRoles().get(0)).getRoleName());
		// An unknown user name gives null, not an empty model.
		assertNull(dao.loadModelUserM("nobody" + X));
		// empty criteria do not filter; each given one does
		assertEquals(2, dao.selectTableUSERCriteria(X, "", "", null).size());
		assertEquals(2, dao.selectTableUSERCriteria("", "E", "somchai" + X, "").size());
		Vector found = dao.selectTableUSERCriteria(X, "E", null, "sal");
		assertEquals(1, found.size());
		assertEquals("u2" + X, ((UserM) found.get(0)).getUserName());
		assertEquals(0, dao.selectTableUSERCriteria(X, "D", "", "").size());
	}

	@Test
	public void roleHierarchyChildrenAndParents() throws Exception {
		M_RoleDAO dao = IAMDAOFactory.getM_RoleDAO();
		// Only direct links come back. parent gives child but not grandChild, and child gives
		// parent alone.
		assertEquals(Arrays.asList(child), dao.selectChildRole(parent));
		assertEquals(Arrays.asList(parent), dao.selectParentRole(child));
		// a role's own line is left out of the roles offered as its children
		Vector notShown = IamFormUtil.getInstance().mergeRoleNotShow(child);
		assertEquals(3, notShown.size());
		assertTrue(notShown.containsAll(Arrays.asList(parent, child, grandChild)));
		assertEquals(0, dao.selectTableRoleCriteria(X, notShown).size());
		assertEquals(3, dao.selectTableRoleCriteria(X, null).size());
		RoleM childM = dao.loadModelRoleM(child);
		assertEquals(grandChild, ((RoleM) childM.getGroupRole().get(0)).getRoleID());
		assertEquals("u2" + X, ((UserM) childM.getUser().get(0)).getUserName());
		ObjectM granted = (ObjectM) childM.getObject().get(0);
		// The expected accesses are built with a null name. The equals check passes only if the
		// loaded access matches under ObjectAccessM.equals, and child's grant lists read alone.
		assertEquals(Arrays.asList(access(read, null)), granted.getObjectAccess());
	}

	@Test
	public void objectWithItsAccesses() throws Exception {
		ObjectM objectM = IAMDAOFactory.getM_ObjectDAO().loadModelObjectM(obj);
		assertEquals("obj" + X, objectM.getObjectName());
		assertEquals(Arrays.asList(access(read, null), access(write, null)), objectM.getObjectAccess());
		// Searching for "OBJ" + X finds the object named "obj" + X, so the object search does not
		// depend on letter case.
		assertEquals(1, IAMDAOFactory.getM_ObjectDAO().selectTableObjectCriteria("OBJ" + X).size());
		assertNull(IAMDAOFactory.getM_ObjectDAO().loadModelObjectM("none" + X));
	}

	@Test
	public void mappingAndIncludeExcludeQueries() throws Exception {
		M_ObjectDAO dao = IAMDAOFactory.getM_ObjectDAO();
		// The only role mapping in this system is child with read. Each row is compared as a
		// "role|access" string so one assert checks both fields. With parent given as the role,
		// nothing comes back, because the mapping is stored for child.
		Vector mapped = dao.showDetailMappingRole(sys, null, "", "");
		assertEquals(1, mapped.size());
		ManageUserM row = (ManageUserM) mapped.get(0);
		assertEquals(child + "|" + read, row.getRoleId() + "|" + row.getAccessId());
		assertEquals(0, dao.showDetailMappingRole(sys, obj, parent, null).size());
		// The single include row for this system is u1 with write.
		row = (ManageUserM) dao.showDetailUserInClude(sys, "", null).get(0);
		assertEquals("u1" + X + "|" + write, row.getUserName() + "|" + row.getAccessId());
		// include candidates: users not yet included in that access
		assertEquals(1, IAMDAOFactory.getM_UserDAO().selectTableUSERInclude(X, obj, write).size());
		assertEquals(2, IAMDAOFactory.getM_UserDAO().selectTableUSERInclude(X, obj, read).size());
		// selectUserExcludeSelect lists the excluded user u2. In selectUserExcludeNotSelect, ""
		// and null both leave the role open and give u1. With child as the role, only its member
		// u2 is a candidate, and u2 is already excluded, so none remain.
		assertEquals(Arrays.asList("u2" + X), dao.selectUserExcludeSelect(sys, obj));
		assertEquals(Arrays.asList("u1" + X), dao.selectUserExcludeNotSelect(sys, obj, "", X));
		assertEquals(Arrays.asList("u1" + X), dao.selectUserExcludeNotSelect(sys, obj, null, X));
		assertEquals(0, dao.selectUserExcludeNotSelect(sys, obj, child, X).size());
	}

	@Test
	public void passwordHistoryKeepsTheLastTen() throws Exception {
		Connection conn = BaseDAO.beginTransaction();
		// Writes pass1 to pass11 for u1, and the history returns the newest first. pass2 is among
		// the last ten (pass2 to pass11), so it is not unique. pass1, the eleventh back, is
		// unique, so only ten entries count.
		for (int i = 1; i <= 11; i++) {
			IAMDAOFactory.getM_HistoryPasswordMDAO().insertHistoryPassword(conn, "u1" + X, "pass" + i, "admin");
		}
		BaseDAO.endTransaction(conn, true);
		assertEquals("pass11", IAMDAOFactory.getM_HistoryPasswordMDAO().getPasswordsByUser("u1" + X).get(0));
		assertFalse(IamFormUtil.isUniquePassword("u1" + X, "pass2"));
		assertTrue(IamFormUtil.isUniquePassword("u1" + X, "pass1"));
	}

	@Test
	public void lookupCacheHoldsTheSystems() throws Exception {
		// The new system is added after startup, so only refreshCache brings it in. A match needs
		// the id, the name and a non-null create date, so the cache also carries the date column.
		// Other systems are in the list too, so the loop checks every item.
		TableLookupCache.startup();
		// a system added later comes in with a refresh of its cache
		Connection conn = BaseDAO.beginTransaction();
		SystemM systemM = new SystemM();
		systemM.setSystemId(id("SYSTEM_ID"));
		systemM.setSystemName("cached" + X);
		IAMDAOFactory.getM_SystemDAO().insertSystem(conn, systemM, "admin");
		BaseDAO.endTransaction(conn, true);
		TableLookupCache.refreshCache("SystemCacheDataM");
		Vector systems = TableLookupCache.fetch("SystemCacheDataM");
		boolean found = false;
		for (int i = 0; i < systems.size(); i++) {
			SystemProperties system = (SystemProperties) systems.get(i);
			found |= system.getSystemId().equals(systemM.getSystemId()) && system.getSystemName().equals("cached" + X)
					&& system.getCreateDate() != null;
		}
		assertTrue(found);
	}
}
