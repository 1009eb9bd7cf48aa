/*
 * Creates a new role from the role object held in the session form "iamForm". preModelRequest
 * gives that role a new id from UniqueIDIAMGeneratorDAO under the key "ROLE_ID". toEvent then
 * wraps the same role object and the session user name in a CREATE_ROLE RoleEvent, and
 * requiredModelRequest returns true so the event is sent on. defaultProcessResponse judges the
 * response, leading to doSuccess or doFail.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
import com.obbera.j2ee.control.event.userDetail.RoleEvent;
import com.obbera.j2ee.view.form.IamRoleFormHandler;

public class CreateRoleWebAction extends WebActionHelper implements WebAction {

	public Event toEvent() {

    	RoleEvent event = new RoleEvent();
    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    	
    	event.setEventType(RoleEvent.CREATE_ROLE);
    	// The form's role object itself is passed, so the id set in preModelRequest goes with it
    	// only if preModelRequest has run first.
    	event.setRoleM(iamForm.getRoleM());
    	event.setUserName((String)this.getRequest().getSession().getAttribute("userName"));
    	
        return event;
    }
	
    public boolean requiredModelRequest() {
        return true;
    }

    public boolean processEventResponse(EventResponse response) {
        return defaultProcessResponse(response);
    }

    public boolean preModelRequest() {
    	try{
    		IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    		
    		UniqueIDIAMGeneratorDAO uniqueDAO = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
    		// If the id cannot be generated, the method returns false and the role keeps its
    		// earlier id.
    		iamForm.getRoleM().setRoleID(uniqueDAO.getUniqueID("ROLE_ID"));
    		
    		return true;
    	}catch(Exception e){
    		e.printStackTrace();
    		return false;
    	}
    }

    public int getNextActivityType() {
        return FrontController.PAGE;
    }
    
	public void doSuccess(EventResponse ev) {
		IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
		// After a successful save the form shows the role read-only with status "CreateCmf".
		iamForm.setStatus("CreateCmf");
    	iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
	}

	public void doFail(EventResponse ev) {
		// A fixed general message is stored in the session through ErrorUtil; no detail from the
		// response is shown.
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(this.getRequest(), errStr);
	}

}
