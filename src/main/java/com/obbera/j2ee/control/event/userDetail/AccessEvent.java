/*
 * Carries a request to create, delete or update access records, along with the name of the acting
 * user. The payload is either one ObjectAccessM or a Vector of them, and each constructor fills
 * only one of the two. The other keeps its default: null for the single object, an empty Vector
 * for the list.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventHelper;
import com.obbera.model.ObjectAccessM;

import java.io.Serializable;
import java.util.Vector;

public class AccessEvent extends EventHelper implements Event,Serializable{
	/**
	 * The codes run from 1 to 3. An event built with the no-argument constructor keeps eventType
	 * at 0, which matches none of them until setEventType is called.
	 */
	public static final int CREATE_ACCESS = 1;
	public static final int DELETE_ACCESS = 2;
	public static final int UPDATE_ACCESS = 3;
	private int eventType;
	private ObjectAccessM accessM;
	private Vector accessMs = new Vector();
	private String userName;
	
	public AccessEvent(){
		
	}

	public AccessEvent(int eventType, ObjectAccessM accessM) {
		this.eventType = eventType;
		this.accessM = accessM;
	}

	public AccessEvent(int eventType, Vector accessMs) {
		this.eventType = eventType;
		this.accessMs = accessMs;
	}
	
	public String getEventName() {
		return "AccessEvent";
	}

	public ObjectAccessM getAccessM() {
		return accessM;
	}

	public Vector getAccessMs() {
		return accessMs;
	}

	public int getEventType() {
		return eventType;
	}

	public void setAccessM(ObjectAccessM accessM) {
		this.accessM = accessM;
	}

	public void setAccessMs(Vector accessMs) {
		this.accessMs = accessMs;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
