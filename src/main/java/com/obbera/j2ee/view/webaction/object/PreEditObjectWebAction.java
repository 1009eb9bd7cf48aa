/*
 * Prepares the edit page for one object without building an event. preModelRequest clears the
 * session value list, sets view mode and copies any status parameter onto the form. Given an
 * editId, it loads the object and then the system and object type that the object refers to. The
 * object and the system and type names are stored on the form, where EditObjectWebAction reads
 * objectM for its update.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.SystemM;

public class PreEditObjectWebAction extends WebActionHelper implements WebAction
{

    public PreEditObjectWebAction()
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
        // remove list of object display in confirm page in edit fuction.
        IamFormUtil iamUtil = new IamFormUtil();
        iamUtil.removeValueListSession(getRequest());

        IamObjectFormHandler iamForm = (IamObjectFormHandler)getRequest().getSession().getAttribute("iamForm");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);	// viewing mode.

	    // getting status from front.
		String statusStr = getRequest().getParameter("status");
		if (statusStr != null)
		{
		    iamForm.setStatus(statusStr);
		}

        // load selected object for editing
        try
        {
            String editId = getRequest().getParameter("editId");
            if (editId != null)
            {
                M_ObjectDAO mObjectDao = IAMDAOFactory.getM_ObjectDAO();
                ObjectM objectM = mObjectDao.loadModelObjectM(editId);

                // The system and object type lookups use ids taken from the loaded object, so they
                // must follow its load. If a load returns null, the next getter throws and the
                // catch returns false.
                String systemId = objectM.getSystemID();
                SystemDAO mSystemDao = IAMDAOFactory.getSystemDAO();
                SystemM systemM = mSystemDao.loadModelSystemM(systemId);

                String objectTypeId = objectM.getObjectType();
                ObjectTypeDAO mObjTypeDao = IAMDAOFactory.getObjectTypeDAO();
                ObjectTypeM objTypeM = mObjTypeDao.loadModelObjectTypeM(objectTypeId);

                // These three setters run only after all three loads succeed, so a failure leaves
                // the form's names and objectM as they were. A missing editId also leaves them
                // unchanged and returns true.
                iamForm.setObjTypeName(objTypeM.getObjectTypeName());
                iamForm.setSystemName(systemM.getSystemName());
            	iamForm.setObjectM(objectM);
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
