/*
 * Sends an UPDATE_SYSTEM event carrying the SystemM held by the session form "iamForm", the model
 * PreEditSystemWebAction loads by editId, plus the session "userName". Nothing extra happens
 * before the request. On success the form is marked "EditCmf" and switched to view mode. On
 * failure a fixed message is stored in the session.
 */
package com.obbera.j2ee.view.webaction.system;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.SystemEvent;
import com.obbera.j2ee.view.form.IamSystemFormHandler;

public class EditSystemWebAction extends WebActionHelper implements WebAction {
	
	@Override
	public Event toEvent() {
		SystemEvent event = new SystemEvent();
		IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
		event.setEventType(SystemEvent.UPDATE_SYSTEM);
		event.setSystemM(iamForm.getSystemM());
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
		return FrontController.PAGE;
	}
	public void doSuccess(EventResponse ev) {
		IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
		// Both values go onto the same session form whose SystemM was sent, so the page shown next
		// reads the outcome from there. doFail leaves them unchanged.
		iamForm.setStatus("EditCmf");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);

	}
	
	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(getRequest(), errStr);
	}
}
