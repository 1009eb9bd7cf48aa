/*
 * Reply object that fills the inherited type, result and message fields, attaches returned objects
 * through setEncapData, and carries its own Vector of validation errors.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;

import java.io.Serializable;
import java.util.Vector;

public class ObjectTypeEventResponse extends EventResponseHelper implements EventResponse, Serializable {
	/**
	 * Initialised empty, so getErrorValidation returns an empty Vector rather than null unless a
	 * setter or constructor stores null.
	 */
	Vector errorValidation = new Vector();

	public ObjectTypeEventResponse(int type, int result, String message, Vector ReturnObj) {
		this.setEncapData(ReturnObj);
		this.result = result;
		this.type = type;
		this.message = message;
	}

	public ObjectTypeEventResponse(int type, int result, String message, Vector returnObj, Vector errorValidation) {
		this.setEncapData(returnObj);
		this.result = result;
		this.type = type;
		this.message = message;
		this.setErrorValidation(errorValidation);
	}

	/**
	 * Omits setEncapData, leaving the encapsulated data at its inherited default.
	 */
	public ObjectTypeEventResponse(int type, int result, String message) {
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
