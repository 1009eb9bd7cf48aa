/*
 * Checked exception that can carry an optional message and adds nothing to Exception.
 */
package com.belrano.dao.exception;

public class WebConnectionException extends Exception {
	public WebConnectionException() {
		super();
	}

	public WebConnectionException(String s) {
		super(s);
	}
}
