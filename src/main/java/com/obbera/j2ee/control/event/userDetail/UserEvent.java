/*
 * Carries a user-management request. eventType picks one of four codes, and the payload is one
 * UserM or a Vector of them. userId, newPwd and expireType are separate fields set only through
 * setters after construction. userName is kept apart from the UserM payload.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventHelper;
import com.obbera.model.UserM;

import java.io.Serializable;
import java.util.Vector;

public class UserEvent extends EventHelper implements Event,Serializable{

	/**
	 * The codes run from 1 to 4, and CHANGE_PWD is the one added beyond create, delete and update.
	 * A fresh no-argument event keeps eventType at 0.
	 */
	public static final int CREATE_USER = 1;
	public static final int DELETE_USER = 2;
	public static final int UPDATE_USER = 3;
	public static final int CHANGE_PWD = 4;
	private int eventType;
	private UserM userM;
	private Vector userMs = new Vector();
	private String userName;
	private String userId;
	private String newPwd;
	/**
	 * A primitive, so it reads 0 until setExpireType is called. Nothing in this class links its
	 * value to the UserExpireEvent codes.
	 */
	private int expireType;
	
	public UserEvent() {
		
	}	
	
	public UserEvent(int eventType, UserM userM) {
		this.eventType = eventType;
		this.userM = userM;
	}

	public UserEvent(int eventType, Vector userMs) {
		this.eventType = eventType;
		this.userMs = userMs;
	}
	
	public String getEventName() {
		return "UserEvent";
	}

	public int getEventType() {
		return eventType;
	}

	public UserM getUserM() {
		return userM;
	}

	public Vector getUserMs() {
		return userMs;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setUserM(UserM userM) {
		this.userM = userM;
	}

	public void setUserMs(Vector userMs) {
		this.userMs = userMs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public String getUserId() {
		return userId;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getExpireType() {
		return expireType;
	}

	public void setExpireType(int expireType) {
		this.expireType = expireType;
	}

}
