/*
 * Saves changes to the role held in the session form. toEvent sends the form's role object and the
 * session user name in an UPDATE_ROLE RoleEvent. preModelRequest has no work to do.
 * defaultProcessResponse judges the result: success shows the role read-only, and failure stores a
 * general error in the session.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.RoleEvent;
import com.obbera.j2ee.view.form.IamRoleFormHandler;

public class EditRoleWebAction extends WebActionHelper implements WebAction {

	public Event toEvent() {
		
    	RoleEvent event = new RoleEvent();
    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    	
    	event.setEventType(RoleEvent.UPDATE_ROLE);
    	// The role object edited in place on the form is what gets saved, including object
    	// mappings changed by AddMapRoleObjWebAction or DeleteMapRoleObjWebAction.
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
        return true;
    }

    public int getNextActivityType() {
        return FrontController.PAGE;
    }
    
	public void doSuccess(EventResponse ev) {
		
    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
		// "EditCmf" and view mode show the saved role read-only after the update.
		iamForm.setStatus("EditCmf");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
	}

	public void doFail(EventResponse ev) {
		// The failure message is fixed; details from the response are not passed on.
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(this.getRequest(), errStr);
	}
}
