/*
 * Prepares the confirm page for deleting object types without building any event. preModelRequest
 * clears the value list kept in the session, copies a status parameter onto the form when one is
 * sent, and loads an ObjectTypeM for each checked chbObjType id into the form's objTypes.
 * DeleteObjectTypeWebAction later reads that same list to build its delete event.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectTypeM;

import java.util.Vector;

public class PreDeleteObjectTypeWebAction extends WebActionHelper implements WebAction
{

    public PreDeleteObjectTypeWebAction()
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
        // remove list of object type display in confirm page in delete fuction.
        IamFormUtil iamUtil = new IamFormUtil();
        iamUtil.removeValueListSession(getRequest());

        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");

	    // getting status from front.
		String statusStr = getRequest().getParameter("status");
		// A missing status parameter keeps the form's previous status.
		if (statusStr != null)
		{
		    iamForm.setStatus(statusStr);
		}

        // load all objectType selected for delete
        try
        {
            String[] selectedObjectType = getRequest().getParameterValues("chbObjType");
            Vector objTypes = new Vector();

        	// loop all selected objectType for loading.
            if (selectedObjectType != null)
            {
                for (int i = 0; i < selectedObjectType.length; i ++)
                {
                    String objTypeId = selectedObjectType[i];

                    ObjectTypeDAO mObjectDao = IAMDAOFactory.getObjectTypeDAO();
                    ObjectTypeM objectTypeM = mObjectDao.loadModelObjectTypeM(objTypeId);
                    objTypes.add(objectTypeM);
                }
            }
            // The list is set only after every load succeeds, so a DAO exception leaves the
            // earlier objTypes in place and returns false. With no boxes checked, an empty list
            // replaces it. For ids a and b, objTypes becomes [type a, type b] in that order.
            iamForm.setObjTypes(objTypes);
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
