/*
 * Prepares the delete confirmation page: it clears list data held in the session, records the
 * search status passed from the previous page, and loads a UserM for each name checked in the
 * "chbUser" boxes into the IamUserFormHandler stored under "iamForm". It returns true so the
 * controller shows a page, or false if a load throws.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.UserM;

import java.util.Vector;

public class PreDeleteUserWebAction  extends WebActionHelper implements WebAction {

	public PreDeleteUserWebAction()
	{
		super();
	}

	@Override
	public Event toEvent() {
		return null;
	}

	@Override
	public boolean requiredModelRequest() {
		return false;
	}

	@Override
	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}

	@Override
	public boolean preModelRequest() {
		IamFormUtil iamUtil = new IamFormUtil();
		iamUtil.removeValueListSession(getRequest());
		
		// The session must already hold an IamUserFormHandler under "iamForm"; this action does
		// not create one.
		IamUserFormHandler iamForm = (IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
		String statusStr = getRequest().getParameter("status");
		if (statusStr!=null)
			iamForm.setStatus(statusStr);//status of search result of previous page
		
		try
		{
			String[] selectedUser = getRequest().getParameterValues("chbUser");
			Vector users = new Vector();
			// With no boxes checked the form receives an empty list, which replaces any earlier
			// selection.
			if (selectedUser != null)
			{
				for (int i=0;i<selectedUser.length;i++){
					String username = selectedUser[i];
					M_UserDAO mUserDao = IAMDAOFactory.getM_UserDAO();
					UserM userM = mUserDao.loadModelUserM(username);
					users.add(userM);
				}	
			}

			// Users keep the order the request lists them in; if any load throws, this line is
			// skipped and the form keeps its earlier list.
			iamForm.setUsers(users);
			
			return true;
		}
		catch (Exception e)
		{
			 e.printStackTrace();
			 return false;
		}
	}

	@Override
	public int getNextActivityType() {
		return FrontController.PAGE;
	}

}
