/*
 * Serializable holder for an access id and its name. Equality and hash code depend on accessID
 * alone, so Vector.contains and hash collections treat two accesses with the same id but different
 * names as one. Two null ids also count as equal.
 */
package com.obbera.model;

import java.io.Serializable;

/**
 * An access (table METAB_ACCESS). Two accesses are equal when their accessID is.
 */
public class ObjectAccessM implements Serializable {
	private String accessID;
	private String accessName;

	public String getAccessID() {
		return accessID;
	}

	public void setAccessID(String accessID) {
		this.accessID = accessID;
	}

	public String getAccessName() {
		return accessName;
	}

	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}
	public boolean equals(Object obj) {
		if (!(obj instanceof ObjectAccessM)) {
			return false;
		}
		String otherID = ((ObjectAccessM) obj).getAccessID();
		return accessID == null ? otherID == null : accessID.equals(otherID);
	}

	public int hashCode() {
		return accessID == null ? 0 : accessID.hashCode();
	}
}
