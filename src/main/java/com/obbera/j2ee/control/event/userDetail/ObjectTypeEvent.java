/*
 * Carries a request to create, delete or update ObjectTypeM records, along with the acting user's
 * name. The payload is either one ObjectTypeM or a Vector of them; whichever one the constructor
 * does not set stays null or empty. getEventName always returns the fixed string
 * "ObjectTypeEvent".
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventHelper;
import com.obbera.model.ObjectTypeM;

import java.io.Serializable;
import java.util.Vector;

public class ObjectTypeEvent extends EventHelper implements Event,Serializable{

	/**
	 * The codes run from 1 to 3. With the no-argument constructor, eventType stays 0 until
	 * setEventType assigns one of them.
	 */
	public static final int CREATE_OBJ_TYPE = 1;
	public static final int DELETE_OBJ_TYPE = 2;
	public static final int UPDATE_OBJ_TYPE = 3;
	private int eventType;
	private ObjectTypeM objTypeM;
	/**
	 * The Vector constructor replaces this empty Vector with the caller's reference, so a null
	 * argument leaves it null.
	 */
	private Vector objTypeMs = new Vector();
	private String userName;
	
	public ObjectTypeEvent() {
		
	}	
	
	public ObjectTypeEvent(int eventType, ObjectTypeM objTypeM) {
		this.eventType = eventType;
		this.objTypeM = objTypeM;
	}

	public ObjectTypeEvent(int eventType, Vector objTypeMs) {
		this.eventType = eventType;
		this.objTypeMs = objTypeMs;
	}
	
	public String getEventName() {
		return "ObjectTypeEvent";
	}

	public int getEventType() {
		return eventType;
	}

	public ObjectTypeM getObjTypeM() {
		return objTypeM;
	}

	public Vector getObjTypeMs() {
		return objTypeMs;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setObjTypeM(ObjectTypeM objTypeM) {
		this.objTypeM = objTypeM;
	}

	public void setObjTypeMs(Vector objTypeMs) {
		this.objTypeMs = objTypeMs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
}
