/*
 * Reply object that fills the inherited type, result and message fields, passes returned objects
 * to setEncapData, and carries its own Vector of validation errors.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;

import java.io.Serializable;
import java.util.Vector;

public class UserEventResponse extends EventResponseHelper implements EventResponse, Serializable {
	
	/**
	 * Starts empty, so it is non-null after the three- and four-argument constructors. Passing
	 * null to the setter replaces it with null.
	 */
	Vector errorValidation = new Vector();
	
	public UserEventResponse(int type, int result, String message, Vector ReturnObj) {
		this.setEncapData(ReturnObj);
		this.result = result;
		this.type = type;
		this.message = message;
	}
	
	public UserEventResponse(int type, int result, String message, Vector returnObj, Vector errorValidation) {
		this.setEncapData(returnObj);
		this.result = result;
		this.type = type;
		this.message = message;
		this.setErrorValidation(errorValidation);
	}
	
	/**
	 * Leaves setEncapData uncalled, so no returned objects are attached.
	 */
	public UserEventResponse(int type, int result, String message) {
		this.result = result;
		this.type = type;
		this.message = message;
	}

	public Vector getErrorValidation() {
		return errorValidation;
	}

	public void setErrorValidation(Vector errorValidation) {
		this.errorValidation = errorValidation;
	}
}
