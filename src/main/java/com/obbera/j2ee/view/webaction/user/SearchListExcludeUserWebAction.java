/*
 * Builds the candidate and selected user lists for the exclusion part of a mapping page. It reads
 * the chosen system, object, role and searched user name from the IamMappingFormHandler in the
 * session, queries the object DAO twice, passes both results through checkDupGroup in the
 * "excludeUser" mode, and stores the filtered candidates and the selected list back on the form. A
 * failing query returns false and leaves the form unchanged.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.view.form.IamMappingFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SearchListExcludeUserWebAction extends WebActionHelper implements WebAction {

	private static Logger logger = Logger.getLogger(SearchListExcludeUserWebAction.class);

	public SearchListExcludeUserWebAction()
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
		IamFormUtil iamUtil = new IamFormUtil();
		
		// All four criteria come from the form as filled by earlier requests, not from this
		// request's parameters.
		IamMappingFormHandler IamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
		
		String systemId = IamForm.getSelectedSystem();
		String objectId = IamForm.getSelectedObject();
		String roleId = IamForm.getSelectedRole();
		String userName = IamForm.getSearchUser();
		
		if (logger.isDebugEnabled())
        {
            logger.debug("debug>>>>>>userName = " + userName);
        }
		
		try
		{
			M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
			
			// system ID, object ID and role ID are used as search criteria
			Vector users = objectDao.selectUserExcludeNotSelect(systemId, objectId, roleId, userName);
			
			// The selected list depends only on system and object, so role and user name narrow
			// only the candidate list.
			Vector selectedUsers = objectDao.selectUserExcludeSelect(systemId, objectId);	
			
			// Check duplicate and delete selected users
			users = iamUtil.checkDupGroup(users, selectedUsers, "excludeUser");

			IamForm.setUsers(users);
			IamForm.setSelectedUsers(selectedUsers);
			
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
