/*
 * Reply object that fills the inherited type, result and message fields, attaches returned objects
 * through setEncapData, and holds a separate Vector of validation errors.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;

import java.io.Serializable;
import java.util.Vector;

public class SystemEventResponse extends EventResponseHelper implements EventResponse, Serializable {
	
	/**
	 * Initialised as an empty Vector, so readers see an empty list unless null is passed to the
	 * setter or to the five-argument constructor.
	 */
	Vector errorValidation = new Vector();
	
	public SystemEventResponse(int type, int result, String message, Vector ReturnObj) {
		this.setEncapData(ReturnObj);
		this.result = result;
		this.type = type;
		this.message = message;
	}
	
	public SystemEventResponse(int type, int result, String message, Vector returnObj, Vector errorValidation) {
		this.setEncapData(returnObj);
		this.result = result;
		this.type = type;
		this.message = message;
		this.setErrorValidation(errorValidation);
	}
	
	/**
	 * Does not call setEncapData, so the encapsulated data keeps the default from
	 * EventResponseHelper.
	 */
	public SystemEventResponse(int type, int result, String message) {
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
