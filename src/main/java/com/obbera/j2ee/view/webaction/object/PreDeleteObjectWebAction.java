/*
 * Prepares the confirm page for deleting objects without building any event. preModelRequest
 * clears the value list kept in the session, copies a status parameter onto the form when one is
 * sent, and loads an ObjectM for each checked chbObject id into the form's objects.
 * DeleteObjectWebAction later reads that same list to build its delete event.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectM;

import java.util.Vector;

public class PreDeleteObjectWebAction extends WebActionHelper implements WebAction
{

    public PreDeleteObjectWebAction()
    {
        super();
    }

    public Event toEvent()
    {
        // No event is built here, and requiredModelRequest returns false to match.
        return null;
    }

    public boolean requiredModelRequest()
    {
        return false;
    }

    public boolean processEventResponse(EventResponse response)
    {
        return defaultProcessResponse(response);
    }

    public boolean preModelRequest()
    {
        // remove list of object display in confirm page in delete fuction.
        IamFormUtil iamUtil = new IamFormUtil();
        iamUtil.removeValueListSession(getRequest());

        IamObjectFormHandler iamForm = (IamObjectFormHandler)getRequest().getSession().getAttribute("iamForm");

	    // getting status from front.
		String statusStr = getRequest().getParameter("status");
		// A missing status parameter keeps the form's previous status.
		if (statusStr != null)
		{
		    iamForm.setStatus(statusStr);
		}

        // load all object selected for delete
        try
        {
            String[] selectedObject = getRequest().getParameterValues("chbObject");
            Vector objects = new Vector();

        	// loop all selected object for loading.
            if (selectedObject != null)
            {
                for (int i = 0; i < selectedObject.length; i ++)
                {
                    String objectId = selectedObject[i];

                    M_ObjectDAO mObjectDao = IAMDAOFactory.getM_ObjectDAO();
                    ObjectM objectM = mObjectDao.loadModelObjectM(objectId);
                    objects.add(objectM);
                }
            }
            // The list is set only after every load succeeds, so a DAO exception leaves the
            // earlier objects in place and returns false. With no boxes checked, an empty list
            // replaces it. For ids a and b, objects becomes [object a, object b] in that order.
            iamForm.setObjects(objects);
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public int getNextActivityType()
    {
       return FrontController.PAGE;
    }

}
