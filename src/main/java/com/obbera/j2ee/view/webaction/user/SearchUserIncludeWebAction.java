/*
 * Searches users for the inclusion part of a mapping page, using the object and access chosen
 * earlier on the IamMappingFormHandler in the session and a name from the "txtSeachUser"
 * parameter. Results and the trimmed search name are stored back on the form for the next page.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.view.form.IamMappingFormHandler;

import java.util.Vector;

public class SearchUserIncludeWebAction extends WebActionHelper implements WebAction {

	public SearchUserIncludeWebAction()
	{
		super();
	}

	public Event toEvent() {
		return null;
	}

	public boolean requiredModelRequest() {
		return false;
	}

	public boolean processEventResponse(EventResponse response) {
		return false;
	}

	public boolean preModelRequest() {
		String username = "";
		
		IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
		String objectId = iamForm.getSelectedObject();
		String accessId = iamForm.getSelectedAccess();
		// A missing parameter leaves the name as the empty string, which is passed to the query as
		// is.
		if (getRequest().getParameter("txtSeachUser") != null)
			username = getRequest().getParameter("txtSeachUser").trim();
		
		try
		{
			// Both an object and an access must be chosen; otherwise no query runs, the form is
			// left as it was, and the method still returns true.
			if (objectId !=null && !objectId.equals("")
					&& accessId !=null && !accessId.equals(""))
			{
				M_UserDAO mUserDao = IAMDAOFactory.getM_UserDAO();
				Vector userMs = mUserDao.selectTableUSERInclude(username ,objectId ,accessId);
				
				iamForm.setUsers(userMs);
				iamForm.setSearchUser(username);
			}
			
			return true;
		}
		catch (Exception e)
		{
			 e.printStackTrace();
			 return false;
		}
	}

	public int getNextActivityType() {
		return FrontController.PAGE;
	}
}
