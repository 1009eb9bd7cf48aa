/*
 * Holds a single integer code, typeEvent, taken from four numbered cases. Unlike the other events
 * here, it implements only Serializable.
 */
package com.obbera.j2ee.control.event.userDetail;

import java.io.Serializable;

public class UserExpireEvent implements Serializable{
	
	public static final int CASE_01 = 1;
	public static final int CASE_02 = 2;
	public static final int CASE_03 = 3;
	public static final int CASE_04 = 4;		
	
	private int typeEvent;

	public int getTypeEvent() {
		return typeEvent;
	}

	public void setTypeEvent(int typeEvent) {
		this.typeEvent = typeEvent;
	}

}
