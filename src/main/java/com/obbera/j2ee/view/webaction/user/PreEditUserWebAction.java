/*
 * Prepares the user view page: it clears list data held in the session, puts the session's
 * IamUserFormHandler into view display mode, records the previous page's search status and, when
 * an "editId" parameter is present, loads that user into the form. It returns true for the page to
 * be shown, or false if the load throws.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.UserM;

public class PreEditUserWebAction  extends WebActionHelper implements WebAction {

	public PreEditUserWebAction()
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
		return defaultProcessResponse(response);
	}

	public boolean preModelRequest() {
		IamFormUtil iamUtil = new IamFormUtil();
		iamUtil.removeValueListSession(getRequest());
		
		
		// Expects the session to already hold the form under "iamForm"; it is only read here,
		// never created.
		IamUserFormHandler iamForm = (IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
		String statusStr = getRequest().getParameter("status");
		if (statusStr!=null)
			iamForm.setStatus(statusStr);//status of search result of previous page
		
		try
		{
			String editId = getRequest().getParameter("editId");
			// Without "editId" the form keeps whichever user it already held, yet its display mode
			// is still switched to view.
			if (editId != null)
			{
				M_UserDAO mUserDao = IAMDAOFactory.getM_UserDAO();
				UserM userM = mUserDao.loadModelUserM(editId);
				
				iamForm.setUserM(userM);
			}
			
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
