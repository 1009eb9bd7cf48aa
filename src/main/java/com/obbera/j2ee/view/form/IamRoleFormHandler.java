/*
 * Builds a role from form parameters. Name, description and a merge flag go into the held RoleM,
 * the "selectedRoles" and "selectedUsers" lists become its group roles and users, and the full
 * "roles" and "users" lists are kept on the handler. Role values arrive as "id|name" and are split
 * into RoleM objects, while user values are bare names wrapped in UserM. Each call also stamps the
 * creator from the session's "userName" attribute and stores the role and user search strings.
 * objM, systems, objects, accesses, selectedAccess and objAccess are not read from the request and
 * change only through their setters.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.UserM;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamRoleFormHandler extends FormHandler implements
		Serializable {
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;;

	private String status;

	private RoleM roleM = new RoleM();

	private ObjectM objM = new ObjectM();
	
	private Vector roles = new Vector();

	private Vector users = new Vector();

	private String searchRole;

	private String searchUser;

	private Vector systems = new Vector();

	private Vector objects = new Vector();

	private Vector accesses = new Vector();
	
	private String selectedAccess;
	
	private HashMap objAccess = new HashMap();

	public boolean validInSessionScope() {
		return false;
	}

	public boolean validateForm(HttpServletRequest request) {
		return true;
	}

	public void postProcessForm(HttpServletRequest request) {
	}

	public void setProperties(HttpServletRequest request) {

		String roleName = request.getParameter("txtRoleName");
		String roleDesc = request.getParameter("txtRoleDesc");
		String mergeRole = request.getParameter("chkMergeRole");

		// each role value has the form "id|name"
		String[] roleIds = request.getParameterValues("roles");

		// These local lists shadow the roles and users fields; they reach the fields only through
		// setRoles and setUsers further down.
		Vector roles = new Vector();
		if (roleIds != null) {
			for (int i = 0; i < roleIds.length; i++) {
				String roleStr = roleIds[i];
				// Each value must hold "|" and is split at the first one, so "5|Admin" gives
				// roleID "5" and name "Admin"; a value without "|" makes substring throw
				// StringIndexOutOfBoundsException.
				String roleId = roleStr.substring(0, roleStr.indexOf("|"));
				String rolename = roleStr.substring(
						roleStr.indexOf("|") + 1, roleStr.length());

				// Creates a new RoleM per entry, separate from the roleM field that the form is
				// filling.
				RoleM roleM = new RoleM();
				roleM.setRoleName(rolename);
				roleM.setRoleID(roleId);

				roles.add(roleM);
			}
		}

		String[] selectedRoleIds = request.getParameterValues("selectedRoles");

		Vector selRoles = new Vector();
		if (selectedRoleIds != null) {
			for (int i = 0; i < selectedRoleIds.length; i++) {
				String roleStr = selectedRoleIds[i];
				String roleId = roleStr.substring(0, roleStr.indexOf("|"));
				String rolename = roleStr.substring(
						roleStr.indexOf("|") + 1, roleStr.length());

				RoleM roleM = new RoleM();
				roleM.setRoleName(rolename);
				roleM.setRoleID(roleId);

				selRoles.add(roleM);
			}
		}

		String[] userIds = request.getParameterValues("users");

		Vector users = new Vector();
		if (userIds != null) {
			for (int i = 0; i < userIds.length; i++) {
				String username = userIds[i];

				// User entries carry only a name; no id is parsed, unlike the role entries.
				UserM userM = new UserM();
				userM.setUserName(username);

				users.add(userM);
			}
		}

		String[] selectedUserIds = request.getParameterValues("selectedUsers");

		Vector selUsers = new Vector();
		if (selectedUserIds != null) {
			for (int i = 0; i < selectedUserIds.length; i++) {
				String username = selectedUserIds[i];

				UserM userM = new UserM();
				userM.setUserName(username);

				selUsers.add(userM);
			}
		}
		// role name
		if (roleName != null && !roleName.equals("")) {
			this.getRoleM().setRoleName(roleName);
		}

		// role desc
		if (roleDesc != null && !roleDesc.equals("")) {
			this.getRoleM().setRoleDesc(roleDesc);
		}

		// merge role
		if (mergeRole != null && mergeRole.equals("Y")) {
			// Only "Y" sets the flag, and nothing here sets it back to false, so an unchecked box
			// leaves whatever value roleM already held.
			this.getRoleM().setMergeRole(true);
		}

		
		if (roles != null) {
			// All four lists are new Vectors on every call, so the roles, the group roles, the
			// users and the role's users are all replaced, and each becomes empty when its
			// parameter is absent.
			this.setRoles(roles);
		}

		if (selRoles != null) {
			this.getRoleM().setGroupRole(selRoles);
		}

		if (users != null) {
			this.setUsers(users);
		}

		if (selUsers != null) {
			this.getRoleM().setUser(selUsers);
		}
		// create by
		this.getRoleM().setCreatedBy(
						(String) request.getSession()
								.getAttribute("userName"));

		// The search strings skip only null, so an empty txtSeachRole or txtSeachUser still
		// overwrites the stored text.
		String searchRoleStr = request.getParameter("txtSeachRole");
		if (searchRoleStr != null) {
			this.setSearchRole(searchRoleStr);
		}

		String searchUserStr = request.getParameter("txtSeachUser");
		if (searchUserStr != null) {
			this.setSearchUser(searchUserStr);
		}

	}

	public void clearForm() {

	}

	public String getDisplayMode() {
		return displayMode;
	}

	public RoleM getRoleM() {
		return roleM;
	}

	public Vector getRoles() {
		return roles;
	}

	public String getSearchRole() {
		return searchRole;
	}

	public String getSearchUser() {
		return searchUser;
	}

	public Vector getUsers() {
		return users;
	}

	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}

	public void setRoleM(RoleM roleM) {
		this.roleM = roleM;
	}

	public void setRoles(Vector roles) {
		this.roles = roles;
	}

	public void setSearchRole(String searchRole) {
		this.searchRole = searchRole;
	}

	public void setSearchUser(String searchUser) {
		this.searchUser = searchUser;
	}

	public void setUsers(Vector users) {
		this.users = users;
	}

	public Vector getAccesses() {
		return accesses;
	}

	public Vector getObjects() {
		return objects;
	}

	public ObjectM getObjM() {
		return objM;
	}

	public Vector getSystems() {
		return systems;
	}

	public void setAccesses(Vector accesses) {
		this.accesses = accesses;
	}

	public void setObjects(Vector objects) {
		this.objects = objects;
	}

	public void setObjM(ObjectM objM) {
		this.objM = objM;
	}

	public void setSystems(Vector systems) {
		this.systems = systems;
	}

	public String getSelectedAccess() {
		return selectedAccess;
	}

	public void setSelectedAccess(String selectedAccess) {
		this.selectedAccess = selectedAccess;
	}

	public HashMap getObjAccess() {
		return objAccess;
	}

	public void setObjAccess(HashMap objAccess) {
		this.objAccess = objAccess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
