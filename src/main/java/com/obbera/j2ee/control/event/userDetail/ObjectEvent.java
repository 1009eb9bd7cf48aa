/*
 * Carries a request about ObjectM records and about their links to roles, included users and
 * excluded users, along with the name of the acting user. eventType holds one of nine codes. Both
 * constructors take either one ObjectM or a Vector of them. The id strings and id Vectors can be
 * set only through setters, because no constructor accepts them.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventHelper;
import com.obbera.model.ObjectM;

import java.io.Serializable;
import java.util.Vector;

public class ObjectEvent extends EventHelper implements Event,Serializable{

	/**
	 * The codes run from 1 to 9 with no gaps. The no-argument constructor leaves eventType at 0,
	 * which is outside this range.
	 */
	public static final int CREATE_OBJECT = 1;
	public static final int DELETE_OBJECT = 2;
	public static final int UPDATE_OBJECT = 3;
	public static final int ADD_OBJECT_ROLE_ACCESS = 4;
	public static final int DELETE_OBJECT_ROLE_ACCESS = 5;
	public static final int ADD_INCLUDE_USER = 6;
	public static final int DELETE_INCLUDE_USER = 7;
	public static final int ADD_EXCLUDE_USER = 8;
	public static final int DELETE_EXCLUDE_USER = 9;
	private int eventType;
	private ObjectM objectM;
	/**
	 * Starts as an empty Vector, but the Vector constructor and setObjectMs store the caller's
	 * reference without copying it. Later changes the caller makes to that Vector therefore show
	 * through here.
	 */
	private Vector objectMs = new Vector();
	
	private String userName;
	private String roleId;
	private String objectId;
	private String userId;
	private String accessId;
	
	/**
	 * Unlike objectMs, these four Vectors start as null. A reader must check for null before
	 * iterating when the matching setter was not called.
	 */
	private Vector objectIds;
	private Vector roleIds;
	private Vector userIds;
	private Vector userManagers;
	
	public ObjectEvent() {
		
	}	
	
	/**
	 * Leaves objectMs as its empty Vector and every id field null.
	 */
	public ObjectEvent(int eventType, ObjectM objectM) {
		this.eventType = eventType;
		this.objectM = objectM;
	}

	public ObjectEvent(int eventType, Vector objectMs) {
		this.eventType = eventType;
		this.objectMs = objectMs;
	}
	
	public String getEventName() {
		return "ObjectEvent";
	}

	public int getEventType() {
		return eventType;
	}

	public ObjectM getObjectM() {
		return objectM;
	}

	public Vector getObjectMs() {
		return objectMs;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setObjectM(ObjectM objectM) {
		this.objectM = objectM;
	}

	public void setObjectMs(Vector objectMs) {
		this.objectMs = objectMs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAccessId() {
		return accessId;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public Vector getObjectIds() {
		return objectIds;
	}

	public Vector getRoleIds() {
		return roleIds;
	}

	public void setObjectIds(Vector objectIds) {
		this.objectIds = objectIds;
	}

	public void setRoleIds(Vector roleIds) {
		this.roleIds = roleIds;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Vector getUserIds() {
		return userIds;
	}

	public void setUserIds(Vector userIds) {
		this.userIds = userIds;
	}

	public Vector getUserManagers() {
		return userManagers;
	}

	public void setUserManagers(Vector userManagers) {
		this.userManagers = userManagers;
	}

}
