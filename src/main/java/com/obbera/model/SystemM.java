/*
 * Serializable bean pairing a system's id with its name, with plain getters and setters and no
 * checks.
 */
package com.obbera.model;

import java.io.Serializable;

/**
 * A system (table METAB_SYSTEM).
 */
public class SystemM implements Serializable {
	private String systemId;
	private String systemName;

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
}
