/*
 * Saves the object type being edited and switches the session form to its confirm view. toEvent
 * sends the form's objTypeM, which PreEditObjectTypeWebAction loaded, in an UPDATE_OBJ_TYPE
 * ObjectTypeEvent with the session user name. defaultProcessResponse decides the outcome.
 * doSuccess marks the form for the confirm page in view mode, while doFail leaves the form
 * untouched and stores a fixed error text in the session.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.control.event.userDetail.ObjectTypeEvent;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;

public class EditObjectTypeWebAction extends WebActionHelper implements WebAction
{

    public EditObjectTypeWebAction()
    {
        super();
    }

    public Event toEvent()
    {
        ObjectTypeEvent event = new ObjectTypeEvent();
        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectTypeEvent.UPDATE_OBJ_TYPE);
        // Passes whatever objTypeM the form holds now, so if no editId was loaded earlier, this is
        // the value the form already carried.
        event.setObjTypeM(iamForm.getObjTypeM());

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
       // Returns PAGE like the pre actions, unlike the delete actions, and names no next action
       // parameter.
       return FrontController.PAGE;
    }

    public void doSuccess(EventResponse ev)
    {
        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");
        iamForm.setStatus("EditCmf"); // flag for confirm page.
    	iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);	// viewing mode.
    }

    public void doFail(EventResponse ev)
    {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
