/*
 * Base EventResponse that keeps type, result, message and payload in protected fields for
 * subclasses to fill; only the payload has a public setter. Its event name is always null.
 */
package com.belrano.j2ee.pattern.control.event;

public class EventResponseHelper implements EventResponse {

	/**
	 * Values for the result field returned by getResult.
	 */
	public final static int SUCCESS = 0;
	public final static int FAILED = -1;	
	
	protected int type;
	protected int result;
	protected String message;
	protected Object encapData;
	
	public EventResponseHelper(){
		super();
	}
	
	public String getEventName(){
		return null;
	}
			
	public int getType() {
		return type;
	}

	
	public int getResult() {
		return result;
	}

	
	public String getMessage() {
		return message;
	}
	
	public Object getEncapData() {
		return encapData;
	}
	
	public void setEncapData(Object encapData) {
		this.encapData = encapData;
	}


	
}
