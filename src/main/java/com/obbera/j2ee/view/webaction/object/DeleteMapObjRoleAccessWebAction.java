/*
 * Deletes the object-to-role access mappings checked on the mapping role page, then returns to the
 * system and role searches. preModelRequest reads the chbObj and chbRole boxes into two separate
 * vectors, and toEvent sends both with the session user name in a DELETE_OBJECT_ROLE_ACCESS
 * ObjectEvent. The response goes to defaultProcessResponse. On success the access, object and role
 * selections are cleared and the mapping list is reloaded for the selected system. On failure a
 * fixed error text is put in the session.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.control.event.userDetail.ObjectEvent;
import com.obbera.j2ee.view.form.IamMappingFormHandler;

import java.util.Vector;

public class DeleteMapObjRoleAccessWebAction extends WebActionHelper implements WebAction
{
    /**
     * Object ids and role ids are kept in two vectors with no link between their entries, and
     * nothing checks that they have the same length or line up by index.
     */
    private Vector objectIds = new Vector();
		private Vector roleIds = new Vector();

    public DeleteMapObjRoleAccessWebAction()
    {
        super();
    }

    public Event toEvent()
    {
        ObjectEvent event = new ObjectEvent();
       IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectEvent.DELETE_OBJECT_ROLE_ACCESS);

        event.setObjectIds(objectIds);
		event.setRoleIds(roleIds);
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
       // collect all selected objects and roles of the mapping for delete.
        String[] selectedObject = getRequest().getParameterValues("chbObj");
				String[] selectedRole = getRequest().getParameterValues("chbRole");
        if (selectedObject != null)
        {
            for (int i = 0; i < selectedObject.length; i ++)
            {
                String objectId = selectedObject[i];
                objectIds.add(objectId);

            }
        }
        // Both branches return true, so a missing set of boxes just leaves the matching vector
        // empty; chbObj=o1&chbObj=o2 with no chbRole gives objectIds [o1, o2] and roleIds [].
        if (selectedRole != null)
        {
					for (int i = 0; i < selectedRole.length; i ++)
            {
                String roleId = selectedRole[i];
                roleIds.add(roleId);

            }
            return true;
        }
        else
        {
            return true;
        }
    }

    public int getNextActivityType()
    {
       return FrontController.ACTION;
    }

    public String getNextActionParameter()
    {
     return "action=SearchSystemMapRoleForm&nextAction=SearchRoleMapRoleForm&activityType=action";
    }

    public void doSuccess(EventResponse ev)
    {
         IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");

        //search page
        iamForm.setSelectedAccess(null);
        iamForm.setSelectedObject(null);
        iamForm.setSelectedRole(null);

        //detail page
        try
        {

						M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
						// The four null filters request the unfiltered mapping list for the
						// selected system. A DAO exception is printed and swallowed, which leaves
						// the earlier list on the form.
						iamForm.setListObjects(objectDao.showDetailMappingRole(iamForm.getSelectedSystem(),null,  null, null));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void doFail(EventResponse ev)
    {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
