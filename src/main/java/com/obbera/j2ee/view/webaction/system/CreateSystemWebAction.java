/*
 * Builds the create-system event from the session form "iamForm". preModelRequest draws a fresh id
 * for the key "SYSTEM_ID" and writes it onto the form's SystemM. toEvent then sends that same
 * SystemM with CREATE_SYSTEM and the session "userName", so the id is only present if
 * preModelRequest ran first. doSuccess marks the form "CreateCmf" in view mode, and doFail puts a
 * fixed message in the session.
 */
package com.obbera.j2ee.view.webaction.system;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
import com.obbera.j2ee.control.event.userDetail.SystemEvent;
import com.obbera.j2ee.view.form.IamSystemFormHandler;

public class CreateSystemWebAction extends WebActionHelper implements WebAction {
	
	@Override
	public Event toEvent() {
		SystemEvent event = new SystemEvent();
		IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
		event.setEventType(SystemEvent.CREATE_SYSTEM);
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
		try{
			IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
			//Now We get System Id by Application
			UniqueIDIAMGeneratorDAO uniqueDAO = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
			// The id goes into the session's SystemM, the object toEvent later hands to the event.
			// If the form or its SystemM is missing, the exception is caught below and false is
			// returned with no id set.
			iamForm.getSystemM().setSystemId(uniqueDAO.getUniqueID("SYSTEM_ID"));
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	public int getNextActivityType(){
		return FrontController.PAGE;
	}
	public void doSuccess(EventResponse ev) {
		IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
		iamForm.setStatus("CreateCmf");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
	}
	
	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(getRequest(), errStr);
	}
}
