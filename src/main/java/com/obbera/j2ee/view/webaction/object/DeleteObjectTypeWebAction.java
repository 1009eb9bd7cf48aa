/*
 * Sends the object types staged on the session form for deletion, then returns to the object type
 * search. It reads the list that PreDeleteObjectTypeWebAction.preModelRequest stored in the form's
 * objTypes, so that step must have run first in the same session. The list goes unchanged into a
 * DELETE_OBJ_TYPE ObjectTypeEvent along with the session user name.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.ObjectTypeEvent;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;

public class DeleteObjectTypeWebAction extends WebActionHelper implements WebAction
{

    public DeleteObjectTypeWebAction()
    {
        super();
    }

    public Event toEvent()
    {
        ObjectTypeEvent event = new ObjectTypeEvent();
        // The session key iamForm is shared by the different form handler types in these actions,
        // so this cast needs an IamObjectTypeFormHandler stored there; any other type throws
        // ClassCastException.
        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectTypeEvent.DELETE_OBJ_TYPE);
        event.setObjTypeMs(iamForm.getObjTypes());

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
		return "action=LoadObjTypeSearchForm&activityType=action&nextAction=SearchObjectTypeForm&formFlag=objectTypeForm";
    }

    public void doSuccess(EventResponse ev)
    {
    }

    public void doFail(EventResponse ev)
    {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
