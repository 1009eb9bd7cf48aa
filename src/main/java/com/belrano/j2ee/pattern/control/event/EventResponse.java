/*
 * Serializable result of an action: event name, result code, message and payload.
 */
package com.belrano.j2ee.pattern.control.event;

import java.io.Serializable;

public interface EventResponse extends Serializable{
	
	public String getEventName();
	public int getResult();	
	public String getMessage();
	public Object getEncapData();
}
