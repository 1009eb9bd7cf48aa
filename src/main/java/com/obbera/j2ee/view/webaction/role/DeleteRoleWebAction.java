/*
 * Deletes every role in the list stored on the session form by sending a DELETE_ROLE RoleEvent
 * with that list and the session user name. PreDeleteRoleWebAction is one action that fills this
 * list. After the model request, the next activity is another action: the role search form is
 * reloaded.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.RoleEvent;
import com.obbera.j2ee.view.form.IamRoleFormHandler;

public class DeleteRoleWebAction extends WebActionHelper implements WebAction {
	
	public Event toEvent() {

    	RoleEvent event = new RoleEvent();
    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    	
    	event.setEventType(RoleEvent.DELETE_ROLE);
    	// The list last stored with setRoles is what gets deleted, so it must hold the confirmed
    	// roles before this runs.
    	event.setRoleMs(iamForm.getRoles());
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
        // ACTION makes the framework use getNextActionParameter.
        return FrontController.ACTION;
    }
    
    public String getNextActionParameter() {
        // Chains to LoadRoleSearchForm with formFlag "roleForm", and SearchRoleForm as the action
        // after it.
        return "action=LoadRoleSearchForm&activityType=action&nextAction=SearchRoleForm&formFlag=roleForm";
    }
    
	/**
	 * Nothing on the form changes on success; the forward in getNextActionParameter leads back to
	 * search.
	 */
	public void doSuccess(EventResponse ev) {
		
	}
	
	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(this.getRequest(), errStr);
	}

}
