/*
 * Gathers the systems the user ticked before a delete. Each "chbSystem" value is used as an id and
 * loaded through SystemDAO, and the resulting list is stored on the session form, where
 * DeleteSystemWebAction reads it. No event is built. preModelRequest also clears the session value
 * list first and copies an optional "status" parameter onto the form.
 */
package com.obbera.j2ee.view.webaction.system;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.j2ee.view.form.IamSystemFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.SystemM;

import java.util.Vector;

public class PreDeleteSystemWebAction extends WebActionHelper implements WebAction {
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
		String statusStr = getRequest().getParameter("status");
    	if(statusStr != null){
    		iamForm.setStatus(statusStr);
    	}
		try{
			// With no boxes ticked this is null, and an empty Vector is stored, replacing any
			// earlier list. Because setSystems runs only after the loop, a failed load leaves the
			// previous list on the form and returns false.
			String[] selectedSystem = getRequest().getParameterValues("chbSystem");
			Vector systems = new Vector();
			SystemM systemM;
			if (selectedSystem != null) {
				for (int i = 0; i < selectedSystem.length; i++) {
					String systemId = selectedSystem[i];

					systemM = new SystemM();
					SystemDAO mSystemDao = IAMDAOFactory
							.getSystemDAO();
					systemM = mSystemDao
							.loadModelSystemM(systemId);
					systems.add(systemM);
				}
			}
			iamForm.setSystems(systems);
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
