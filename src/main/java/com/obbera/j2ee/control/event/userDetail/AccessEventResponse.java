/*
 * Reply object that sets the type, result and message fields inherited from EventResponseHelper
 * and hands any returned objects to setEncapData. It also keeps its own Vector of validation
 * errors.
 */
package com.obbera.j2ee.control.event.userDetail;

import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;

import java.io.Serializable;
import java.util.Vector;

public class AccessEventResponse extends EventResponseHelper implements EventResponse, Serializable {
	
	/**
	 * Starts as an empty Vector, so getErrorValidation returns an empty Vector after the three- or
	 * four-argument constructor. Passing null to the setter or to the five-argument constructor
	 * stores null in its place.
	 */
	Vector errorValidation = new Vector();
	
	public AccessEventResponse(int type, int result, String message, Vector ReturnObj) {
		this.setEncapData(ReturnObj);
		this.result = result;
		this.type = type;
		this.message = message;
	}
	
	public AccessEventResponse(int type, int result, String message, Vector returnObj, Vector errorValidation) {
		this.setEncapData(returnObj);
		this.result = result;
		this.type = type;
		this.message = message;
		this.setErrorValidation(errorValidation);
	}
	
	/**
	 * Never calls setEncapData, so the encapsulated data keeps whatever EventResponseHelper gives
	 * it by default.
	 */
	public AccessEventResponse(int type, int result, String message) {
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
