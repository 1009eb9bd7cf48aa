/*
 * Serializable holder for one system's id, name and creation date, with a plain getter and setter
 * for each. There is no validation or logic, so every value is stored and returned exactly as
 * given.
 */
package com.obbera.j2ee.view.form.properties;

import java.io.Serializable;
import java.util.Date;

/**
 * A system as held in the lookup cache (SystemCacheDataM).
 */
public class SystemProperties implements Serializable {
	private String systemId;
	private String systemName;
	private Date createDate;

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

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
