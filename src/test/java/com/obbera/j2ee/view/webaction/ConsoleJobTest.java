/*
 * Runs console jobs as request strings through Browser and FrontController, reading back the
 * chosen screen, the redirect location and the session attributes. @BeforeClass adds a directory
 * entry for wt2u and inserts users plus a system, object type, accesses, object and role with
 * fixed ids starting "WT". @AfterClass deletes rows by those prefixes, child tables first. Within
 * a test each request acts on the form the previous one left in the session, so the order of
 * requests matters. After each step the test reads the database with one.
 */
package com.obbera.j2ee.view.webaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belrano.test.Db.one;
import static com.belrano.test.Db.sql;

import com.belrano.j2ee.pattern.control.Browser;
import com.belrano.j2ee.pattern.control.FrontController;
import com.obbera.j2ee.view.form.IamMappingFormHandler;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.GetPopupFormDetail;
import com.obbera.model.RoleM;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import directory.DirectoryStandIn;

/**
 * Console jobs through FrontController, the requests a browser sends (see Browser), checked
 * in the database or in the session's form. Names start with "wt" so other tests' rows stay apart.
 */
public class ConsoleJobTest {

	@BeforeClass
	public static void data() throws Exception {
		// wt2u is given the same password, Old2pass!, in the directory as in M_USER.
		DirectoryStandIn.start().add("dn: cn=wt2u,cn=users,ou=Org,dc=examplegroup,dc=example", "objectClass: inetOrgPerson",
				"cn: wt2u", "sn: wt2u", "userPassword: Old2pass!");
		// users for the sign-in branches: days from now to the user / password expiry, status, administrator
		Object[][] users = {{"wtactive", 30, 30, "E", "1"}, {"wtgrace", 30, -2, "E", "1"}, {"wtexpired", -1, 30, "E", "1"},
				{"wtdisabled", 30, 30, "D", "1"}, {"wtplain", 30, 30, "E", null}, {"wt2u", 30, 30, "E", "1"},
				{"wtmu", 30, 30, "E", null}};
		// Each row holds the name, the days to the user expiry, the days to the password expiry,
		// the status and a role id. DATEADD turns the day counts into dates: wtgrace's password
		// expired 2 days ago and wtexpired's account yesterday. Users with a null role get no
		// M_USER_ROLE row.
		for (Object[] u : users) {
			sql("INSERT INTO M_USER (USER_NAME, PASSWORD, STATUS, EXPIRED_DATE, EXPIRED_DATE_OF_PASSWORD) VALUES "
					+ "(?, 'Old2pass!', ?, DATEADD(DAY, ?, CURRENT_DATE), DATEADD(DAY, ?, CURRENT_DATE))", u[0], u[3], u[1], u[2]);
			if (u[4] != null) sql("INSERT INTO M_USER_ROLE VALUES (?, ?)", u[0], u[4]);
		}
		sql("INSERT INTO METAB_SYSTEM (SYSTEM_ID, SYSTEM_NAME) VALUES ('WTS', 'wtSystem')");
		sql("INSERT INTO METAB_OBJECT_TYPE (OBJECT_TYPE_ID, OBJECT_TYPE_NAME) VALUES ('WTT', 'wtType')");
		sql("INSERT INTO METAB_ACCESS (ACCESS_ID, ACCESS_NAME) VALUES ('WTA', 'wtRead'), ('WTB', 'wtWrite')");
		sql("INSERT INTO M_OBJECT (OBJECT_ID, OBJECT_NAME, OBJECT_TYPE_ID, SYSTEM_ID) VALUES ('WTO', 'wtObject', 'WTT', 'WTS')");
		sql("INSERT INTO M_OBJECT_ACCESS VALUES ('WTO', 'WTA')");
		sql("INSERT INTO M_ROLE (ROLE_ID, ROLE_NAME) VALUES ('WTR', 'wtRole')");
	}

	@AfterClass
	public static void removeData() throws Exception {
		// Rows that refer to a user are deleted before the user. "wt%" also catches users the
		// tests create, such as wt4u.
		for (String table : new String[] {"M_USER_ROLE", "M_INCLUDE_USER", "M_EXCLUDE_USER", "M_USER"}) {
			sql("DELETE FROM " + table + " WHERE USER_NAME LIKE 'wt%'");
		}
		// The object's access rows go before the object, and the lookup rows after it.
		sql("DELETE FROM M_OBJECT_ACCESS WHERE OBJECT_ID = 'WTO'");
		sql("DELETE FROM M_OBJECT WHERE OBJECT_ID = 'WTO'");
		for (String table : new String[] {"METAB_SYSTEM WHERE SYSTEM_ID", "METAB_OBJECT_TYPE WHERE OBJECT_TYPE_ID",
				"METAB_ACCESS WHERE ACCESS_ID", "M_ROLE WHERE ROLE_ID"}) {
			// LIKE 'WT_' matches "WT" plus exactly one character, which covers the fixed ids WTS,
			// WTT, WTA, WTB and WTR.
			sql("DELETE FROM " + table + " LIKE 'WT_'");
		}
	}

	@Test
	public void signInRoutesByTheUsersStateAndSignsOut() throws Exception {
		Browser b = Browser.signedIn("wtactive");
		// An active administrator lands on the system form with adminStatus "E" and no warning,
		// and the grace user gets the warning. An expired account gives errNo 2 and a disabled one
		// errNo 3. A user without the role is sent to logout with no error number, and an unknown
		// name is sent to logout as well.
		assertEquals("SYSTEM_FORM_SCREEN", b.screen());
		assertEquals("E", b.get("adminStatus"));
		assertNull(b.get("pwdWarnning"));
		b = Browser.signedIn("wtgrace");
		assertEquals("SYSTEM_FORM_SCREEN", b.screen());
		assertNotNull(b.get("pwdWarnning"));
		b = Browser.signedIn("wtexpired");
		assertEquals("LOGOUT_SCREEN", b.screen());
		assertEquals("2", b.get("errNo"));
		b = Browser.signedIn("wtdisabled");
		assertEquals("LOGOUT_SCREEN", b.screen());
		assertEquals("3", b.get("errNo"));
		b = Browser.signedIn("wtplain");
		assertEquals("LOGOUT_SCREEN", b.screen());
		assertNull(b.get("errNo"));
		assertNull(b.get("adminStatus"));
		assertEquals("LOGOUT_SCREEN", Browser.signedIn("wtnobody").screen());

		// Logout clears currentUser from the session.
		b = Browser.signedIn("wtactive").request("action=logout");
		assertEquals("LOGOUT_SCREEN", b.screen());
		assertNull(b.get("currentUser"));
	}

	/** FrontController: the first request's brokerageID stays in session; a session over its size limit goes to the error page only. */
	@Test
	public void frontControllerKeepsTheBrokerageAndEndsASessionOverItsLimit() throws Exception {
		// A request made without signing in still keeps the brokerageID it carried.
		assertEquals("wtB", new Browser().request("brokerageID=wtB").get("brokerageID"));
		Browser b = Browser.signedIn("wtactive");
		// The category is at INFO for this one request. finally puts it back to WARN even if the
		// request throws, so later tests run at WARN.
		Logger.getLogger(FrontController.SESSION_LOG_CATEGORY).setLevel(Level.INFO);
		try {
			b.request("page=INDEX_SCREEN");
		} finally {
			Logger.getLogger(FrontController.SESSION_LOG_CATEGORY).setLevel(Level.WARN);
		}
		assertEquals("error.jsp", b.location());
		assertNotNull(b.get(FrontController.AVA_ERR_SIZE));
	}

	@Test
	public void changeOwnPassword() throws Exception {
		// formFlag names which form the load action fills.
		Browser b = Browser.signedIn("wt2u").request("action=LoadChangePasswordForm&formFlag=userForm");
		assertEquals("CHANGE_PASSWORD_SCREEN", b.screen());
		String change = "action=ChangePassword&handleForm=N&oldPassword=";
		// The three bad attempts are a wrong old password, a too-short new one and a mismatched
		// confirmation. Each sets hasActionError and leaves the stored password as it was. "!" is
		// sent as %21, and the raw attempt is the assert message so a failure names it.
		for (String bad : new String[] {"wrong&newPassword=New2pass!&confirmPassword=New2pass!",
				"Old2pass!&newPassword=short&confirmPassword=short", "Old2pass!&newPassword=New2pass!&confirmPassword=other"}) {
			b.request(change + bad.replace("!", "%21"));
			assertEquals(bad, Boolean.TRUE, b.get("hasActionError"));
			assertEquals("Old2pass!", one("SELECT PASSWORD FROM M_USER WHERE USER_NAME = 'wt2u'"));
		}
		b.request(change + "Old2pass%21&newPassword=New2pass%21&confirmPassword=New2pass%21");
		assertEquals("CHANGE_PASSWORD_SCREEN", b.screen());
		assertEquals("New2pass!", one("SELECT PASSWORD FROM M_USER WHERE USER_NAME = 'wt2u'"));
		// A user's own change leaves NEW_PWD_FLAG at "N". The administrator's reset below sets it
		// to "Y".
		assertEquals("N", one("SELECT NEW_PWD_FLAG FROM M_USER WHERE USER_NAME = 'wt2u'"));
	}

	@Test
	public void administratorResetsAPassword() throws Exception {
		Browser b = Browser.signedIn("admin").request("action=LoadChangeUserPasswordForm&formFlag=userForm");
		assertEquals("CHANGE_USER_PASSWORD_SCREEN", b.screen());
		// A mismatched confirmation is refused before anything is written.
		b.request("action=ChangeUserPassword&handleForm=N&userName=wtplain&newPassword=Init2pass&confirmPassword=other");
		assertEquals(Boolean.TRUE, b.get("hasActionError"));
		b.request("action=ChangeUserPassword&handleForm=N&userName=wtplain&newPassword=Init2pass&confirmPassword=Init2pass");
		assertEquals("Init2pass", one("SELECT PASSWORD FROM M_USER WHERE USER_NAME = 'wtplain'"));
		assertEquals("Y", one("SELECT NEW_PWD_FLAG FROM M_USER WHERE USER_NAME = 'wtplain'"));
	}

	@Test
	public void users() throws Exception {
		// nextAction=ListRoles fills the role list. selectedRoles is "id|name" with the bar sent
		// as %7C. The expiry field is day/month/year and is stored in year-month-day order.
		Browser b = Browser.signedIn("admin").request("action=LoadUserForm&formFlag=userForm&activityType=action&nextAction=ListRoles");
		assertEquals("USER_FORM_SCREEN", b.screen());
		assertTrue(names(((IamUserFormHandler) b.get("iamForm")).getRoles()).contains("wtRole"));
		b.request("action=CreateUser&handleForm=Y&txtUserName=wt4u&txtPassword=Pass4word&txtRePassword=Pass4word"
				+ "&activeStatus=ENABLE&txtExpiredDate=31/12/2099&txtEngName=Four&selectedRoles=WTR%7CwtRole");
		assertEquals("CreateCmf", ((IamUserFormHandler) b.get("iamForm")).getStatus());
		assertEquals("2099-12-31", one("SELECT EXPIRED_DATE FROM M_USER WHERE USER_NAME = 'wt4u'"));
		assertEquals("WTR", one("SELECT ROLE_ID FROM M_USER_ROLE WHERE USER_NAME = 'wt4u'"));

		b.request("action=LoadUserSearchForm&formFlag=userForm&activityType=action&nextAction=SearchUserForm");
		// The search text "wt4" matches only wt4u.
		b.request("action=SearchUserForm&handleForm=N&txtSeachUser=wt4");
		assertEquals("USER_SEARCH_SCREEN", b.screen());
		assertEquals(1, ((IamUserFormHandler) b.get("iamForm")).getUsers().size());
		// PreEditUser opens the user for viewing, and ChangeDisplayMode switches to EDIT. The edit
		// then stores the department and turns DISABLE into "D".
		b.request("action=PreEditUser&status=View&editId=wt4u").request("action=ChangeDisplayMode&activityType=action&nextAction=ListRoles");
		assertEquals("EDIT", ((IamUserFormHandler) b.get("iamForm")).getDisplayMode());
		b.request("action=EditUser&handleForm=Y&txtDepartment=wtIT&activeStatus=DISABLE&selectedRoles=WTR%7CwtRole");
		assertEquals("wtIT", one("SELECT DEPARTMENT FROM M_USER WHERE USER_NAME = 'wt4u'"));
		assertEquals("D", one("SELECT STATUS FROM M_USER WHERE USER_NAME = 'wt4u'"));

		// Deleting takes two requests. PreDeleteUser with the checked box shows the confirm
		// screen, and DeleteUser deletes and returns to the search screen.
		b.request("action=PreDeleteUser&handleForm=N&chbUser=wt4u");
		assertEquals("USER_DELETE_SCREEN", b.screen());
		b.request("action=DeleteUser&handleForm=N");
		assertEquals("USER_SEARCH_SCREEN", b.screen());
		assertNull(one("SELECT USER_NAME FROM M_USER WHERE USER_NAME = 'wt4u'"));
	}

	@Test
	public void rolesWithChildRolesUsersAndGrants() throws Exception {
		// nextAction runs several loaders, separated by %7C. Picking the system and then the
		// object fills the accesses of WTO, which is WTA alone.
		Browser b = Browser.signedIn("admin")
				.request("action=LoadRoleForm&formFlag=roleForm&activityType=action&nextAction=ListRoles%7CListUsers%7CListSystems");
		assertEquals("ROLE_FORM_SCREEN", b.screen());
		b.request("action=SelectObjectFromSystem&handleForm=N&selectedValue=WTS");
		b.request("action=SelectAccessFromObject&handleForm=N&selectedValue=WTO");
		IamRoleFormHandler form = (IamRoleFormHandler) b.get("iamForm");
		assertEquals(1, form.getAccesses().size());
		// The same fields go with AddMapRoleObj and CreateRole. AddMapRoleObj only adds the grant
		// to the form's RoleM, and CreateRole writes the role with its child role, user and grant.
		String fields = "&handleForm=Y&txtRoleName=wtRole5&selectedRoles=WTR%7CwtRole&selectedUsers=wtmu";
		b.request("action=AddMapRoleObj&txtObjectName=WTO&txtAccessName=WTA" + fields);
		assertEquals(1, form.getRoleM().getObject().size());
		b.request("action=CreateRole" + fields);
		assertEquals("ROLE_FORM_SCREEN", b.screen());
		// form was read before the later requests, yet its RoleM now holds the new id, so the
		// session keeps the same handler object.
		String id = form.getRoleM().getRoleID();
		assertEquals("wtRole5", one("SELECT ROLE_NAME FROM M_ROLE WHERE ROLE_ID = ?", id));
		assertEquals("WTR", one("SELECT CHILD_ROLE_ID FROM M_ROLE_HIERARCHY WHERE PARENT_ROLE_ID = ?", id));
		assertEquals("wtmu", one("SELECT USER_NAME FROM M_USER_ROLE WHERE ROLE_ID = ?", id));
		assertEquals("WTA", one("SELECT ACCESS_ID FROM M_MAPPING_ROLE WHERE ROLE_ID = ? AND OBJECT_ID = 'WTO'", id));

		b.request("action=PreEditRole&editId=" + id)
				.request("action=ChangeDisplayMode&activityType=action&nextAction=ListRoles%7CListUsers%7CListSystems");
		b.request("action=EditRole&handleForm=Y&txtRoleDesc=wtEdited&selectedRoles=WTR%7CwtRole&selectedUsers=wtmu");
		assertEquals("wtEdited", one("SELECT ROLE_DESC FROM M_ROLE WHERE ROLE_ID = ?", id));
		b.request("action=LoadRoleSearchForm&formFlag=roleForm&activityType=action&nextAction=SearchRoleForm");
		assertTrue(names(((IamRoleFormHandler) b.get("iamForm")).getRoles()).contains("wtRole5"));
		b.request("action=PreDeleteRole&handleForm=N&chbRole=" + id).request("action=DeleteRole&handleForm=N");
		assertEquals("ROLE_SEARCH_SCREEN", b.screen());
		assertNull(one("SELECT ROLE_NAME FROM M_ROLE WHERE ROLE_ID = ?", id));
	}

	/** Systems, object types and accesses: create, view, edit, search, delete. */
	@Test
	public void systemsObjectTypesAccesses() throws Exception {
		// Each row gives the form stem, formFlag, name field, screen prefix, table, id column,
		// name column and the stem for create, edit and delete. ObjType's search action is named
		// ObjectType instead. The generated id is found by name after the create, then carried
		// through edit, search and delete.
		String[][] jobs = {{"System", "systemForm", "txtSystemName", "SYSTEM", "METAB_SYSTEM", "SYSTEM_ID", "SYSTEM_NAME", "System"},
				{"ObjType", "objectTypeForm", "txtObjTypeName", "OBJTYPE", "METAB_OBJECT_TYPE", "OBJECT_TYPE_ID", "OBJECT_TYPE_NAME", "ObjectType"},
				{"Access", "accessForm", "txtAccessName", "ACCESS", "METAB_ACCESS", "ACCESS_ID", "ACCESS_NAME", "Access"}};
		for (String[] j : jobs) {
			String find = "SELECT " + j[5] + " FROM " + j[4] + " WHERE " + j[6] + " = ?";
			Browser b = Browser.signedIn("admin").request("action=Load" + j[0] + "Form&formFlag=" + j[1]);
			assertEquals(j[3] + "_FORM_SCREEN", b.screen());
			b.request("action=Create" + j[7] + "&handleForm=Y&" + j[2] + "=wtNew" + j[0]);
			String id = one(find, "wtNew" + j[0]);
			assertNotNull(j[0], id);
			b.request("action=PreEdit" + j[7] + "&editId=" + id).request("action=ChangeDisplayMode");
			b.request("action=Edit" + j[7] + "&handleForm=Y&" + j[2] + "=wtEdited" + j[0]);
			assertEquals(id, one(find, "wtEdited" + j[0]));
			b.request("action=Load" + j[0] + "SearchForm&formFlag=" + j[1] + "&activityType=action&nextAction=Search"
					+ (j[0].equals("ObjType") ? "ObjectType" : j[0]) + "Form");
			assertEquals(j[3] + "_SEARCH_SCREEN", b.screen());
			b.request("action=PreDelete" + j[7] + "&handleForm=N&chb" + j[0] + "=" + id);
			assertEquals(j[3] + "_DELETE_SCREEN", b.screen());
			b.request("action=Delete" + j[7] + "&handleForm=N");
			assertEquals(j[3] + "_SEARCH_SCREEN", b.screen());
			assertNull(one(find, "wtEdited" + j[0]));
		}
	}

	@Test
	public void objects() throws Exception {
		Browser b = Browser.signedIn("admin").request(
				"action=LoadObjectForm&formFlag=objectForm&activityType=action&nextAction=ListSystems%7CListObjectTypes%7CListAccesses");
		assertEquals("OBJECT_FORM_SCREEN", b.screen());
		// txtSystem and txtObjType carry "id|name" pairs, and the id part is what M_OBJECT keeps.
		b.request("action=CreateObject&handleForm=Y&txtSystem=WTS%7CwtSystem&txtObjName=wtObj7&txtObjType=WTT%7CwtType"
				+ "&txtObjDesc=seven&selectedAccesses=WTA%7CwtRead");
		String id = one("SELECT OBJECT_ID FROM M_OBJECT WHERE OBJECT_NAME = 'wtObj7' AND SYSTEM_ID = 'WTS'");
		assertEquals("WTA", one("SELECT ACCESS_ID FROM M_OBJECT_ACCESS WHERE OBJECT_ID = ?", id));
		b.request("action=PreEditObject&editId=" + id).request(
				"action=ChangeDisplayMode&activityType=action&nextAction=ListSystems%7CListObjectTypes%7CListAccesses");
		// The edit's selectedAccesses puts WTB where WTA was.
		b.request("action=EditObject&handleForm=Y&txtObjDesc=edited&selectedAccesses=WTB%7CwtWrite");
		assertEquals("edited", one("SELECT OBJECT_DESC FROM M_OBJECT WHERE OBJECT_ID = ?", id));
		assertEquals("WTB", one("SELECT ACCESS_ID FROM M_OBJECT_ACCESS WHERE OBJECT_ID = ?", id));
		b.request("action=LoadObjectSearchForm&formFlag=objectForm&activityType=action&nextAction=SearchObjectForm");
		assertEquals("OBJECT_SEARCH_SCREEN", b.screen());
		b.request("action=PreDeleteObject&handleForm=N&chbObject=" + id).request("action=DeleteObject&handleForm=N");
		assertEquals("OBJECT_SEARCH_SCREEN", b.screen());
		assertNull(one("SELECT OBJECT_ID FROM M_OBJECT WHERE OBJECT_ID = ?", id));
	}

	/** Role mappings, included users and excluded users: the mapping form. */
	@Test
	public void mappings() throws Exception {
		// The load prefix is reused for all three mapping screens, and nextAction names the
		// searches each one runs.
		String load = "action=LoadMappingForm&formFlag=mappingForm&activityType=action&nextAction=";
		String pick = "action=SelectObjectFromSystem&handleForm=N&selectedValue=WTS";
		String row = "SELECT COUNT(*) FROM ";
		Browser b = Browser.signedIn("admin").request(load + "SearchSystemMapRoleForm%7CSearchRoleMapRoleForm");
		assertEquals("MAPPING_ROLE_SCREEN", b.screen());
		b.request(pick).request("action=SelectAccessFromObject&handleForm=N&selectedValue=WTO");
		// The new mapping links WTR to WTA on WTO. It is removed below by a checkbox value of
		// "object|role|access".
		b.request("action=AddMapObjRoleAccess&handleForm=Y&txtAccessName=WTA&txtRoleName=WTR");
		assertEquals("MAPPING_ROLE_SCREEN", b.screen());
		assertEquals("1", one(row + "M_MAPPING_ROLE WHERE ROLE_ID = 'WTR' AND OBJECT_ID = 'WTO' AND ACCESS_ID = 'WTA'"));
		b.request("action=SearchListObjRoleAccess&handleForm=Y&txtRoleName=WTR");
		assertEquals(1, ((IamMappingFormHandler) b.get("iamForm")).getListObjects().size());
		b.request("action=DeleteMapObjRoleAccess&handleForm=N&chbRole=WTO%7CWTR%7CWTA");
		assertEquals("0", one(row + "M_MAPPING_ROLE WHERE ROLE_ID = 'WTR'"));

		b.request(load + "SearchSystemMapIncludeForm").request(pick);
		assertEquals("MAPPING_INCLUDE_SCREEN", b.screen());
		b.request("action=SelectAccessFromObject&handleForm=N&selectedValue=WTO");
		// "wtm" finds wtmu alone. The include is removed by "object|access|user".
		b.request("action=SearchUserInclude&handleForm=Y&txtAccessName=WTA&txtSeachUser=wtm");
		assertEquals(1, ((IamMappingFormHandler) b.get("iamForm")).getUsers().size());
		b.request("action=AddMapIncludeUser&handleForm=Y&txtUserName=wtmu");
		assertEquals("1", one(row + "M_INCLUDE_USER WHERE USER_NAME = 'wtmu' AND OBJECT_ID = 'WTO' AND ACCESS_ID = 'WTA'"));
		b.request("action=DeleteMapIncludeUser&handleForm=N&chbUser=WTO%7CWTA%7Cwtmu");
		assertEquals("0", one(row + "M_INCLUDE_USER WHERE USER_NAME = 'wtmu'"));

		b.request(load + "SearchSystemMapExcludeForm%7CSearchRoleExcludeForm").request(pick);
		assertEquals("MAPPING_EXCLUDE_SCREEN", b.screen());
		b.request("action=SelectAccessFromObject&handleForm=N&selectedValue=WTO");
		b.request("action=SearchListExcludeUser&handleForm=Y&txtSeachUser=wtm");
		assertTrue(((IamMappingFormHandler) b.get("iamForm")).getUsers().contains("wtmu"));
		// The add moves wtmu into selectedUsers, and the delete names it there.
		b.request("action=AddMapExcludeUser&handleForm=Y&users=wtmu");
		assertEquals("1", one(row + "M_EXCLUDE_USER WHERE USER_NAME = 'wtmu' AND OBJECT_ID = 'WTO'"));
		assertTrue(((IamMappingFormHandler) b.get("iamForm")).getSelectedUsers().contains("wtmu"));
		b.request("action=DeleteMapExcludeUser&handleForm=Y&selectedUsers=wtmu");
		assertEquals("0", one(row + "M_EXCLUDE_USER WHERE USER_NAME = 'wtmu'"));
	}

	/** A result list's next page, edit mode and a detail popup. */
	@Test
	public void pagingEditModeAndPopups() throws Exception {
		Browser b = Browser.signedIn("admin").request("action=LoadSystemSearchForm&formFlag=systemForm"
				+ "&activityType=action&nextAction=SearchSystemForm");
		// Paging stores startIndex as the text "10" in the session, and a new search clears it.
		b.request("action=NextPage_ValueList&startIndex=10&count=10&pageIndex=1");
		assertEquals("SYSTEM_SEARCH_SCREEN", b.screen());
		assertEquals("10", b.get("startIndex"));
		b.request("action=SearchSystemForm&handleForm=Y&txtSeachSystem=wt");
		assertNull(b.get("startIndex"));
		// PreEditSystem opens in VIEW mode, and ChangeDisplayMode switches the same form to EDIT.
		// The popup helper reads a system or a user by id alone.
		b.request("action=PreEditSystem&editId=WTS");
		assertEquals("VIEW", ((com.obbera.j2ee.view.form.IamSystemFormHandler) b.get("iamForm")).getDisplayMode());
		b.request("action=ChangeDisplayMode");
		assertEquals("SYSTEM_FORM_SCREEN", b.screen());
		assertEquals("EDIT", ((com.obbera.j2ee.view.form.IamSystemFormHandler) b.get("iamForm")).getDisplayMode());
		assertEquals("wtSystem", new GetPopupFormDetail().getSystemDetail("WTS").getSystemName());
		assertEquals("wtmu", new GetPopupFormDetail().getUserDetail("wtmu").getUserName());
	}

	/**
	 * Maps a list of RoleM to their names for the contains checks.
	 */
	private static java.util.List names(java.util.List roles) {
		java.util.List names = new java.util.ArrayList();
		for (Object r : roles) names.add(((RoleM) r).getRoleName());
		return names;
	}
}
