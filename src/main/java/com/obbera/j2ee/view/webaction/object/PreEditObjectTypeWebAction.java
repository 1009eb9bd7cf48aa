/*
 * Prepares the edit page for one object type without building an event. preModelRequest clears the
 * session value list, puts the form in view mode and copies any status parameter onto the form.
 * When editId is given, it also loads that object type into the form's objTypeM.
 * EditObjectTypeWebAction later sends that objTypeM as its update.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectTypeM;

public class PreEditObjectTypeWebAction extends WebActionHelper implements WebAction
{

    public PreEditObjectTypeWebAction()
    {
        super();
    }

    public Event toEvent()
    {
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
        // remove list of object type display in confirm page in edit fuction.
        IamFormUtil iamUtil = new IamFormUtil();
        iamUtil.removeValueListSession(getRequest());

        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");
		// View mode is set before the load, so it stays set even if the load fails.
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);	// viewing mode.

	    // getting status from front.
		String statusStr = getRequest().getParameter("status");
		if (statusStr != null)
		{
		    iamForm.setStatus(statusStr);
		}

        // load selected object type for editing
        try
        {
            String editId = getRequest().getParameter("editId");
            // Without editId the form keeps the objTypeM it already held and the method still
            // returns true. A DAO exception prints its trace and returns false with objTypeM
            // unchanged.
            if (editId != null)
            {
                ObjectTypeDAO mObjTypeDao = IAMDAOFactory.getObjectTypeDAO();
                ObjectTypeM objTypeM = mObjTypeDao.loadModelObjectTypeM(editId);
            	iamForm.setObjTypeM(objTypeM);
            }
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
