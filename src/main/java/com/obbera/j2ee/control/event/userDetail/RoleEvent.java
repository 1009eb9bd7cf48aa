/*
 * Carries a request to create, delete or update RoleM records, along with the acting user's name.
 * A constructor fills either the single RoleM or the Vector of them, never both. getEventName
 * returns the fixed string "RoleEvent".
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventHelper;
import com.obbera.model.RoleM;

import java.io.Serializable;
import java.util.Vector;

public class RoleEvent extends EventHelper implements Event,Serializable{

	/**
	 * The codes are 1 to 3. A RoleEvent from the no-argument constructor keeps eventType 0 until
	 * setEventType is called.
	 */
	public static final int CREATE_ROLE = 1;
	public static final int DELETE_ROLE = 2;
	public static final int UPDATE_ROLE = 3;
	private int eventType;
	private RoleM roleM;
	/**
	 * Replaced by the caller's own Vector reference, with no copy made, when the Vector
	 * constructor or setRoleMs is used.
	 */
	private Vector roleMs = new Vector();
	private String userName;
	
	public RoleEvent() {
		
	}	
	
	public RoleEvent(int eventType, RoleM roleM) {
		this.eventType = eventType;
		this.roleM = roleM;
	}

	public RoleEvent(int eventType, Vector roleMs) {
		this.eventType = eventType;
		this.roleMs = roleMs;
	}
	
	public String getEventName() {
		return "RoleEvent";
	}

	public int getEventType() {
		return eventType;
	}

	public RoleM getRoleM() {
		return roleM;
	}

	public Vector getRoleMs() {
		return roleMs;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setRoleM(RoleM roleM) {
		this.roleM = roleM;
	}

	public void setRoleMs(Vector roleMs) {
		this.roleMs = roleMs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
}
