/*
 * Deletes the users listed in the session form through one DELETE_USER event that carries the
 * form's whole user list. preModelRequest accepts unconditionally. After the event, control passes
 * to another action, described by a query string, instead of a page. On success nothing is set; on
 * failure a generic error message is recorded.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.UserEvent;
import com.obbera.j2ee.view.form.IamUserFormHandler;

public class DeleteUserWebAction extends WebActionHelper implements WebAction{
    
    @Override
    public Event toEvent() {
        UserEvent event = new UserEvent();
        IamUserFormHandler iamForm =(IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
        event.setEventType(UserEvent.DELETE_USER);
        // Every user in the form's getUsers list goes into the single event, so the selection must
        // already be in the session form.
        event.setUserMs(iamForm.getUsers());
        event.setUserName((String)getRequest().getSession().getAttribute("userName"));
        return event;
    }

    @Override
    public boolean requiredModelRequest() {
        return true;
    }

    @Override
    public boolean processEventResponse(EventResponse response) {
        return defaultProcessResponse(response);
    }

    @Override
    public boolean preModelRequest() {
        return true;
    }

    @Override
    public int getNextActivityType() {
        // ACTION means the next step is another action, whose parameters come from
        // getNextActionParameter.
        return FrontController.ACTION;
    }
    
    @Override
    public String getNextActionParameter(){
        // Chains to LoadUserSearchForm with nextAction=SearchUserForm and formFlag=userForm.
        return "action=LoadUserSearchForm&activityType=action&nextAction=SearchUserForm&formFlag=userForm";
    }
    
    @Override
    public void doSuccess(EventResponse ev) {
    }

    @Override
    public void doFail(EventResponse ev) {
        String errStr="Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(),errStr);
    }
        
}
