/*
 * Sends a DELETE_SYSTEM event carrying the form's list of systems, the list
 * PreDeleteSystemWebAction fills from the checked boxes, along with the session "userName". On
 * success nothing on the form changes, and the next step comes from the action parameter string.
 * doFail puts a fixed message in the session.
 */
package com.obbera.j2ee.view.webaction.system;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.SystemEvent;
import com.obbera.j2ee.view.form.IamSystemFormHandler;

public class DeleteSystemWebAction extends WebActionHelper implements WebAction {

	@Override
	public Event toEvent() {
		SystemEvent event = new SystemEvent();
		IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
		event.setEventType(SystemEvent.DELETE_SYSTEM);
		event.setSystemMs(iamForm.getSystems());
		event.setUserName((String)getRequest().getSession().getAttribute("userName"));
		return event;
	}
	
	public boolean requiredModelRequest(){
        return true;
    }

	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}
	
	public boolean preModelRequest() {
		return true;
	}
	
	public int getNextActivityType(){
		// ACTION is what SearchSystemWebAction returns for activityType "action", so the parameter
		// string below drives the next step.
		return FrontController.ACTION;
	}

	public String getNextActionParameter(){
		// Asks for LoadSystemSearchForm with nextAction SearchSystemForm and activityType action,
		// chaining into the system search. formFlag=systemForm matches the flag value
		// SearchSystemWebAction uses to store results on IamSystemFormHandler.
		return "action=LoadSystemSearchForm&activityType=action&nextAction=SearchSystemForm&formFlag=systemForm";
	}
	
	public void doSuccess(EventResponse ev) {

	}
	
	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(getRequest(), errStr);
	}
}
