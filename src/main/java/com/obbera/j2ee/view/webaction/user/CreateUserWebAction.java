/*
 * Creates a user from the form held in the session. toEvent copies the form's UserM into a
 * CREATE_USER event, with the session user name as the actor, and preModelRequest performs no
 * checks. On success the same session form is switched to a confirmation status in view mode. On
 * failure, a response message of "1" selects a duplicate-user-name text; every other code gets the
 * generic error.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.UserEvent;
import com.obbera.j2ee.view.form.IamUserFormHandler;

public class CreateUserWebAction extends WebActionHelper implements WebAction{

    @Override
    public Event toEvent() {
        UserEvent event = new UserEvent();
        // Precondition: an IamUserFormHandler must already be stored in the session under
        // "iamForm", since it is cast and used without a null check.
        IamUserFormHandler iamForm =(IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
        event.setEventType(UserEvent.CREATE_USER);
        event.setUserM(iamForm.getUserM());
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

    /**
     * No validation here; the form's content is passed on as is.
     */
    @Override
    public boolean preModelRequest() {
        return true;
    }

    @Override
    public int getNextActivityType() {
        return FrontController.PAGE;
    }

    @Override
    public void doSuccess(EventResponse ev) {
        // The form object in the session is the one updated, so the next page reads this status
        // and display mode from it.
        IamUserFormHandler iamForm =(IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
        iamForm.setStatus("CreateCmf");
        iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
    }

    @Override
    public void doFail(EventResponse ev) {
        String errStr="Error occurs, please contact administrator.";
        // Message code "1" selects the duplicate-name text; for example, code "2" keeps the
        // generic text.
        if(ev.getMessage().equals("1")){
            errStr="This user name already exist, please enter new user name.";
        }
        
        ErrorUtil.setErrorInSession(getRequest(),errStr);
    }
    
}
