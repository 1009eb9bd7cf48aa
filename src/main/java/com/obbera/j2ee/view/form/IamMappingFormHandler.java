/*
 * Collects a mapping form's choices from the request: two lists of user ids, single selected
 * system, object, role, access and user names, and a user search string. setProperties copies the
 * two multi-value parameters into fresh Vectors and the single-value parameters into the selected
 * fields. The systems, objects, accesses, roles and listObjects lists are never read from the
 * request and change only through their setters. validateForm accepts every request, and clearForm
 * and postProcessForm do nothing.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamMappingFormHandler extends FormHandler implements
		Serializable {
	/**
	 * Begins in edit mode from DisplayFormatUtil.
	 */
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;;

	private String status;

	private Vector systems = new Vector();

	private Vector objects = new Vector();
	
	private Vector accesses = new Vector();
	
	private Vector roles = new Vector();
	
	private Vector listObjects = new Vector();
	
	private Vector users = new Vector();
		
	private Vector selectedUsers = new Vector();
	
	private String selectedSystem;
	
	private String selectedObject;
	
	private String selectedAccess;
	
	private String selectedRole;

	private String selectedUser;

	private String searchUser;
	
	public boolean validInSessionScope() {
		return false;
	}

	public boolean validateForm(HttpServletRequest request) {
		return true;
	}

	public void postProcessForm(HttpServletRequest request) {
	}

	public void setProperties(HttpServletRequest request) {
		String systemName = request.getParameter("txtSystemName");
		String objectName = request.getParameter("txtObjectName");
		String roleName = request.getParameter("txtRoleName");
		String accessname = request.getParameter("txtAccessName");
		String username = request.getParameter("txtUserName");
		String searchUserStr = request.getParameter("txtSeachUser");

		String[] userIds = request
				.getParameterValues("users");

		// Each value of the repeated "users" parameter is added as a plain String in request
		// order, and duplicates are kept, so users=a&users=a gives ["a","a"].
		Vector vUsers = new Vector();
		if (userIds != null) {
			for (int i = 0; i < userIds.length; i++) {
				String userId = userIds[i];
				vUsers.add(userId);
			}
		}

		String[] selectedUserIds = request
				.getParameterValues("selectedUsers");

		// Copies "selectedUsers" the same way; both lists hold Strings here, unlike the role form,
		// which wraps names in UserM.
		Vector vSelUsers = new Vector();
		if (selectedUserIds != null) {
			for (int i = 0; i < selectedUserIds.length; i++) {

				String selUserId = selectedUserIds[i];

				vSelUsers.add(selUserId);
			}
		}
		
		if (vUsers != null) {
			// Both lists are replaced on every call, so when no "users" or "selectedUsers" values
			// arrive the fields become empty Vectors rather than keeping their earlier contents.
			this.setUsers(vUsers);
		}

		if (vSelUsers != null) {
			this.setSelectedUsers(vSelUsers);
		}
		
		// System
		if (systemName != null && !systemName.equals("")) {
			// A missing or empty txtSystemName keeps any previous selectedSystem; the same rule
			// holds for object, access and user below.
			this.setSelectedSystem(systemName);
		}
		
		// Object
		if (objectName != null && !objectName.equals("")) {
			this.setSelectedObject(objectName);
		}

		// Role
		if (roleName != null) {
			// Role differs: only null is skipped, so an empty txtRoleName sets selectedRole to "".
			this.setSelectedRole(roleName);
		}

		// Access
		if (accessname != null && !accessname.equals("")) {
			this.setSelectedAccess(accessname);
		}	

		// User
		if (username != null && !username.equals("")) {
			this.setSelectedUser(username);
		}	

		if (searchUserStr != null) {
			// An empty txtSeachUser is stored as ""; only an absent one keeps the old search text.
			this.setSearchUser(searchUserStr);
		}

	}

	public void clearForm() {

	}

	public Vector getAccesses() {
		return accesses;
	}

	public String getDisplayMode() {
		return displayMode;
	}

	public Vector getListObjects() {
		return listObjects;
	}

	public Vector getObjects() {
		return objects;
	}

	public Vector getRoles() {
		return roles;
	}

	public String getSearchUser() {
		return searchUser;
	}

	public String getSelectedAccess() {
		return selectedAccess;
	}

	public String getSelectedObject() {
		return selectedObject;
	}

	public String getSelectedRole() {
		return selectedRole;
	}

	public String getSelectedSystem() {
		return selectedSystem;
	}

	public String getSelectedUser() {
		return selectedUser;
	}

	public Vector getSelectedUsers() {
		return selectedUsers;
	}

	public String getStatus() {
		return status;
	}

	public Vector getSystems() {
		return systems;
	}

	public Vector getUsers() {
		return users;
	}

	public void setAccesses(Vector accesses) {
		this.accesses = accesses;
	}

	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}

	public void setListObjects(Vector listObjects) {
		this.listObjects = listObjects;
	}

	public void setObjects(Vector objects) {
		this.objects = objects;
	}

	public void setRoles(Vector roles) {
		this.roles = roles;
	}

	public void setSearchUser(String searchUser) {
		this.searchUser = searchUser;
	}

	public void setSelectedAccess(String selectedAccess) {
		this.selectedAccess = selectedAccess;
	}

	public void setSelectedObject(String selectedObject) {
		this.selectedObject = selectedObject;
	}

	public void setSelectedRole(String selectedRole) {
		this.selectedRole = selectedRole;
	}

	public void setSelectedSystem(String selectedSystem) {
		this.selectedSystem = selectedSystem;
	}

	public void setSelectedUser(String selectedUser) {
		this.selectedUser = selectedUser;
	}

	public void setSelectedUsers(Vector selectedUsers) {
		this.selectedUsers = selectedUsers;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSystems(Vector systems) {
		this.systems = systems;
	}

	public void setUsers(Vector users) {
		this.users = users;
	}

}
