/*
 * Serializable holder for one object of a system: its code, name, description, type id, owning
 * system, status, creator and list of accesses. It has no behaviour beyond its getters and setters
 * and does not override equals, so collections compare ObjectM instances by identity.
 */
package com.obbera.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * An object of a system (table M_OBJECT); objectCode is its id, objectType the id of its object type, objectAccess its accesses (ObjectAccessM).
 */
public class ObjectM implements Serializable {
	private String objectCode;
	private String objectName;
	private String objectDesc;
	private String objectType;
	private String systemID;
	private String objectStatus;
	/**
	 * Starts as an empty Vector, so getObjectAccess is not null unless setObjectAccess is given
	 * null. The getter hands out this same Vector, so callers that add to it change this object.
	 */
	private Vector objectAccess = new Vector();
	private String createdBy;

	public String getObjectCode() {
		return objectCode;
	}

	public void setObjectCode(String objectCode) {
		this.objectCode = objectCode;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectDesc() {
		return objectDesc;
	}

	public void setObjectDesc(String objectDesc) {
		this.objectDesc = objectDesc;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getObjectStatus() {
		return objectStatus;
	}

	public void setObjectStatus(String objectStatus) {
		this.objectStatus = objectStatus;
	}

	public Vector getObjectAccess() {
		return objectAccess;
	}

	public void setObjectAccess(Vector objectAccess) {
		this.objectAccess = objectAccess;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
}
