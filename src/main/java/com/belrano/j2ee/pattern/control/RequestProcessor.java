/*
 * Turns a WebAction into an Event and hands it to a new EventProcessor, returning the response to
 * FrontController, or null when the action gives no event or processing throws.
 */
package com.belrano.j2ee.pattern.control;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventProcessor;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.form.error.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;

import javax.servlet.http.HttpServletRequest;

public class RequestProcessor {

	HttpServletRequest request;

	/**
	 * Constructor for a RequestProcessor object.
	 * 
	 * @param request
	 *            HttpServletRequest
	 */
	public RequestProcessor(HttpServletRequest request) {
		super();
		this.request = request;
	}

	/**
	 * Sets the request on the action again before toEvent, so the event is built from this
	 * request.
	 */
	EventResponse processRequest(WebAction webAction) {

		webAction.setRequest(request);
		Event ev = webAction.toEvent();

		EventProcessor ep = new EventProcessor();

		if (ev != null) {
			try {
				return ep.processEvent(ev);
			} catch (Exception e) {
				// Any exception is printed and recorded in the session as an error message instead
				// of thrown, so the caller sees only null.
				e.printStackTrace();
				ErrorUtil
						.setErrorInSession(request,
								"System error in Request Processor: Exception is " //$NON-NLS-1$
										+ e);
				return null;
			}
		} else
			return null;

	}
}
