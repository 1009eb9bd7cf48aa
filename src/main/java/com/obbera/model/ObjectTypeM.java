/*
 * Serializable holder pairing an object type id with its name. UserDetailManagerBean deletes
 * object types by the id and writes the name into its transaction log text.
 */
package com.obbera.model;

import java.io.Serializable;

/**
 * An object type (table METAB_OBJECT_TYPE).
 */
public class ObjectTypeM implements Serializable {
	private String objectTypeId;
	private String objectTypeName;

	public String getObjectTypeId() {
		return objectTypeId;
	}

	public void setObjectTypeId(String objectTypeId) {
		this.objectTypeId = objectTypeId;
	}

	public String getObjectTypeName() {
		return objectTypeName;
	}

	public void setObjectTypeName(String objectTypeName) {
		this.objectTypeName = objectTypeName;
	}
}
