/*
 * Carries a request to create, delete or update SystemM records, along with the acting user's
 * name. Each constructor fills either one SystemM or a Vector of them; the other stays null or an
 * empty Vector. getEventName returns the fixed string "SystemEvent".
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventHelper;
import com.obbera.model.SystemM;

import java.io.Serializable;
import java.util.Vector;

public class SystemEvent extends EventHelper implements Event,Serializable{

	/**
	 * The codes run from 1 to 3. The no-argument constructor leaves eventType at 0, so a caller
	 * must call setEventType before the event matches any code.
	 */
	public static final int CREATE_SYSTEM = 1;
	public static final int DELETE_SYSTEM = 2;
	public static final int UPDATE_SYSTEM = 3;
	private int eventType;
	private SystemM systemM;
	/**
	 * The Vector constructor and setSystemMs store the given reference as is, so a null argument
	 * makes getSystemMs return null.
	 */
	private Vector systemMs = new Vector();
	private String userName;
	
	public SystemEvent() {
		
	}	
	
	public SystemEvent(int eventType, SystemM systemM) {
		this.eventType = eventType;
		this.systemM = systemM;
	}

	public SystemEvent(int eventType, Vector systemMs) {
		this.eventType = eventType;
		this.systemMs = systemMs;
	}
	
	public String getEventName() {
		return "SystemEvent";
	}

	public int getEventType() {
		return eventType;
	}

	public SystemM getSystemM() {
		return systemM;
	}

	public Vector getSystemMs() {
		return systemMs;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setSystemM(SystemM systemM) {
		this.systemM = systemM;
	}

	public void setSystemMs(Vector systemMs) {
		this.systemMs = systemMs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
}
