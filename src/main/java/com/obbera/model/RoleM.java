/*
 * Serializable bean for one role: its id, name, description, a merge flag and three raw Vectors of
 * related records. It only stores and returns values; nothing is checked or derived.
 */
package com.obbera.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * A role (table M_ROLE): its child roles (groupRole, RoleM), its users (UserM) and the objects it is granted (ObjectM, each with the granted accesses).
 */
public class RoleM implements Serializable {
	private String roleID;
	private String roleName;
	private String roleDesc;
	/**
	 * A primitive boolean, so a role that was never set reads as not merged rather than null.
	 */
	private boolean mergeRole;
	/**
	 * The three Vectors start empty, so a new role reports no child roles, users or objects
	 * instead of null. The setters store the caller's Vector itself, and the getters return the
	 * live instance, so a change made through either side shows here.
	 */
	private Vector groupRole = new Vector();
	private Vector user = new Vector();
	private Vector object = new Vector();
	private String createdBy;

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public boolean isMergeRole() {
		return mergeRole;
	}

	public void setMergeRole(boolean mergeRole) {
		this.mergeRole = mergeRole;
	}

	public Vector getGroupRole() {
		return groupRole;
	}

	public void setGroupRole(Vector groupRole) {
		this.groupRole = groupRole;
	}

	public Vector getUser() {
		return user;
	}

	public void setUser(Vector user) {
		this.user = user;
	}

	public Vector getObject() {
		return object;
	}

	public void setObject(Vector object) {
		this.object = object;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
}
