/*
 * Reply object that fills the inherited type, result and message fields, passes returned objects
 * to setEncapData, and holds a separate Vector of validation errors.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;

import java.io.Serializable;
import java.util.Vector;

public class ObjectEventResponse extends EventResponseHelper implements EventResponse, Serializable {
	/**
	 * Begins as an empty Vector, so callers get an empty list rather than null unless a null is
	 * passed in later.
	 */
	Vector errorValidation = new Vector();

	public ObjectEventResponse(int type, int result, String message, Vector ReturnObj) {
		this.setEncapData(ReturnObj);
		this.result = result;
		this.type = type;
		this.message = message;
	}

	public ObjectEventResponse(int type, int result, String message, Vector returnObj, Vector errorValidation) {
		this.setEncapData(returnObj);
		this.result = result;
		this.type = type;
		this.message = message;
		this.setErrorValidation(errorValidation);
	}

	/**
	 * Skips setEncapData, so no returned objects are attached by this constructor.
	 */
	public ObjectEventResponse(int type, int result, String message) {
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
