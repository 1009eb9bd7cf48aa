/*
 * Deletes the users checked on the mapping include page and then returns to that search.
 * preModelRequest gathers the checked ids into userIds, and toEvent wraps them with the session
 * user name in a DELETE_INCLUDE_USER ObjectEvent. The response goes to defaultProcessResponse.
 * doSuccess clears the search selections on the session form and reloads its object list for the
 * chosen system, while doFail stores a fixed error text in the session. toEvent reads userIds, but
 * only preModelRequest fills it, so preModelRequest must run first for the event to carry any ids.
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

public class DeleteMapIncludeUserWebAction extends WebActionHelper implements WebAction
{
    /**
     * Holds the checked user ids as strings, in request order, with duplicates kept as sent.
     */
    private Vector userIds = new Vector();

    public DeleteMapIncludeUserWebAction()
    {
        super();
    }

    public Event toEvent()
    {
        ObjectEvent event = new ObjectEvent();
       IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectEvent.DELETE_INCLUDE_USER);

        event.setUserIds(userIds);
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
       // collect all users selected for delete.
        String[] selectedUser = getRequest().getParameterValues("chbUser");
        // Both branches return true, so when no chbUser box was sent the event goes out with an
        // empty userIds; for chbUser=u1&chbUser=u2 it holds [u1, u2].
        if (selectedUser != null)
        {
            for (int i = 0; i < selectedUser.length; i ++)
            {
                String userId = selectedUser[i];
                userIds.add(userId);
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
		return "action=SearchSystemMapIncludeForm";
    }

    public void doSuccess(EventResponse ev)
    {
         IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");

        //search page
        iamForm.setSelectedAccess(null);
        iamForm.setSelectedObject(null);
        iamForm.setSelectedUser(null);

        iamForm.setAccesses(null);
        iamForm.setUsers(null);

         //detail page
        try
        {
            M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
            // The null filters ask for the unfiltered list of the system that is still selected.
            // If the DAO throws, the trace is printed and the form keeps its earlier list.
            iamForm.setListObjects(objectDao.showDetailUserInClude(iamForm.getSelectedSystem(),null,null));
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
