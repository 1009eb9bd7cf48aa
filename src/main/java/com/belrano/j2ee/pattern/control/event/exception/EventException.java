/*
 * Checked exception for event handling, with an optional message.
 */
package com.belrano.j2ee.pattern.control.event.exception;

import java.io.Serializable;

public class EventException extends Exception implements Serializable {
	public EventException() {
		super();
	}
	
	public EventException(String msg) {
		super(msg);
	}
}
