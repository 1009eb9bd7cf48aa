/*
 * Sends the objects staged on the session form for deletion, then returns to the object search. It
 * reads the list that PreDeleteObjectWebAction.preModelRequest stored in the form's objects, so
 * that step must come first in the same session. The list goes unchanged into a DELETE_OBJECT
 * ObjectEvent with the session user name.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.ObjectEvent;
import com.obbera.j2ee.view.form.IamObjectFormHandler;

public class DeleteObjectWebAction extends WebActionHelper implements WebAction
{

    public DeleteObjectWebAction()
    {
        super();
    }

    public Event toEvent()
    {
        ObjectEvent event = new ObjectEvent();
        // Needs an IamObjectFormHandler under the shared iamForm key; any other form type stored
        // there makes this cast throw ClassCastException.
        IamObjectFormHandler iamForm = (IamObjectFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectEvent.DELETE_OBJECT);
        event.setObjectMs(iamForm.getObjects());

		event.setUserName((String)getRequest().getSession().getAttribute("userName"));

        return event;

    }

    public boolean requiredModelRequest()
    {
        return true;
    }

    public boolean processEventResponse(EventResponse response)
    {
        return defaultProcessResponse(response);
    }

    public boolean preModelRequest()
    {
        return true;
    }

    public int getNextActivityType()
    {
       return FrontController.ACTION;
    }

    public String getNextActionParameter()
    {
		return "action=LoadObjectSearchForm&activityType=action&nextAction=SearchObjectForm&formFlag=objectForm";
    }

    /**
     * Leaves the form as it is, since only doFail touches the session here.
     */
    public void doSuccess(EventResponse ev)
    {
    }

    public void doFail(EventResponse ev)
    {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
