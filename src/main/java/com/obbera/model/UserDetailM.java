package com.obbera.model;

import java.io.Serializable;

/**
 * Details of a user handed to client applications; organizeID is the user's department.
 */
public class UserDetailM implements Serializable {
	private String organizeID;

	public String getOrganizeID() {
		return organizeID;
	}

	public void setOrganizeID(String organizeID) {
		this.organizeID = organizeID;
	}
}
