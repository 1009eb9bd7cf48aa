/*
 * Loads one system for the edit page. The "editId" parameter is looked up through SystemDAO, and
 * the model is placed on the session form "iamForm", where EditSystemWebAction later takes it for
 * the update event. No event is built here. preModelRequest also clears the session value list,
 * forces view mode and copies an optional "status" parameter.
 */
package com.obbera.j2ee.view.webaction.system;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.j2ee.view.form.IamSystemFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.SystemM;

public class PreEditSystemWebAction extends WebActionHelper implements WebAction {
	public Event toEvent() {
		return null;
	}

	public boolean requiredModelRequest() {
		return false;
	}

	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}

	public boolean preModelRequest() {
		IamFormUtil iamUtil = new IamFormUtil();
		iamUtil.removeValueListSession(getRequest());
		IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
    	String statusStr = getRequest().getParameter("status");
    	if(statusStr != null){
    		iamForm.setStatus(statusStr);
    	}
		try{
			String editId = getRequest().getParameter("editId");
			// Without editId the form keeps whatever SystemM it already held. A DAO failure is
			// caught below and returns false, after view mode and status were already changed.
			if(editId != null){
				SystemDAO mSystemDao = IAMDAOFactory.getSystemDAO();
				SystemM systemM = mSystemDao.loadModelSystemM(editId);
				iamForm.setSystemM(systemM);
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	public int getNextActivityType(){
		return FrontController.PAGE;
	}
}
