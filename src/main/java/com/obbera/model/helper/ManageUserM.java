/*
 * Serializable row bean whose seven String fields hold one mapping entry. The entry is an object's
 * id and name plus the role, access or user paired with it. Fields a given kind of mapping does
 * not fill stay null, because nothing here sets defaults or checks which pairs are present.
 */
package com.obbera.model.helper;

import java.io.Serializable;

/**
 * One row of a mapping: an object with the role, access or user mapped to it (exclude users, include users, role mappings).
 */
public class ManageUserM implements Serializable {
	private String objectId;
	private String objectName;
	private String roleId;
	private String roleName;
	private String accessId;
	private String accessName;
	/**
	 * userName is the one field with no matching id or name field.
	 */
	private String userName;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public String getAccessName() {
		return accessName;
	}

	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
