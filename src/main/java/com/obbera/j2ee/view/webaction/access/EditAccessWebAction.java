/*
 * Saves changes to one access record. toEvent sends an UPDATE_ACCESS AccessEvent carrying the
 * ObjectAccessM held by the session form, which PreEditAccessWebAction loads, together with the
 * session userName. No preparation is needed, so preModelRequest only returns true. The response
 * hooks set the form to view mode with the EditCmf status, or store a generic error message in the
 * session.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.AccessEvent;
import com.obbera.j2ee.view.form.IamAccessFormHandler;

public class EditAccessWebAction extends WebActionHelper implements WebAction{

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		AccessEvent event = new AccessEvent();
		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");
		event.setEventType(AccessEvent.UPDATE_ACCESS);
		// The model object is passed as the session form holds it; nothing is reloaded from the
		// DAO here.
		event.setAccessM(iamForm.getAccessM());
		event.setUserName((String)getRequest().getSession().getAttribute("userName"));
		return event;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
	 */
	public boolean requiredModelRequest() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#processEventResponse(com.belrano.j2ee.pattern.control.event.EventResponse)
	 */
	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
	 */
	public boolean preModelRequest() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActivityType()
	 */
	public int getNextActivityType() {
		// PAGE: the next step is a page, not a chained action.
		return FrontController.PAGE;
	}

	public void doSuccess(EventResponse ev) {
		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");			
		// EditCmf marks a completed edit, as opposed to the CreateCmf status set by
		// CreateAccessWebAction.
		iamForm.setStatus("EditCmf");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
	}

	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";

		// The message is fixed, and nothing from the failed response is passed on.
		ErrorUtil.setErrorInSession(getRequest(), errStr);
	}
}
