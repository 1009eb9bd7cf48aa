/*
 * Deletes the access records chosen earlier on the access list. toEvent sends a DELETE_ACCESS
 * AccessEvent carrying the form's accesses vector, which PreDeleteAccessWebAction fills from the
 * checked chbAccess boxes, along with the session userName. After the model call it forwards as an
 * action to a fixed query string naming LoadAccessSearchForm, with nextAction SearchAccessForm and
 * formFlag accessForm.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.AccessEvent;
import com.obbera.j2ee.view.form.IamAccessFormHandler;

public class DeleteAccessWebAction extends WebActionHelper implements WebAction{

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		AccessEvent event = new AccessEvent();
		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");
		event.setEventType(AccessEvent.DELETE_ACCESS);
		// The whole vector is sent as it is. If no box was checked, the vector is empty and the
		// event carries no records.
		event.setAccessMs(iamForm.getAccesses());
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
	// ACTION means the next step is the action given by getNextActionParameter, not a page.
	return FrontController.ACTION;
}

/**
 * No form state changes on success; the next step is the fixed action given below.
 */
public void doSuccess(EventResponse ev) {
}

public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";

	ErrorUtil.setErrorInSession(getRequest(), errStr);
}

/* (non-Javadoc)
 * @see com.belrano.j2ee.pattern.view.webaction.WebActionHelper#getNextActionParameter()
 */
public String getNextActionParameter() {
	// These parameters use the names that LoadApplicationWebAction reads: nextAction, activityType
	// and formFlag. If LoadApplicationWebAction handles this action, formFlag=accessForm makes it
	// create a fresh IamAccessFormHandler.
	return "action=LoadAccessSearchForm&activityType=action&nextAction=SearchAccessForm&formFlag=accessForm";
}

}
