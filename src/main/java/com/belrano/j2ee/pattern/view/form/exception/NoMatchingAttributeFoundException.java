package com.belrano.j2ee.pattern.view.form.exception;

/**
 * Checked exception of the form field binding. It carries only a message.
 */
public class NoMatchingAttributeFoundException extends Exception {
	public NoMatchingAttributeFoundException(String msg) {
		super(msg);
	}
}
