/*
 * Prepares the delete confirmation page. It clears value-list data from the session through
 * IamFormUtil and copies an optional "status" parameter onto the form. It then loads each role
 * whose id was checked in "chbRole" through M_RoleDAO. The loaded roles are stored as the form's
 * roles, which DeleteRoleWebAction later sends for deletion.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.RoleM;

import java.util.Vector;

public class PreDeleteRoleWebAction extends WebActionHelper implements WebAction{

	public Event toEvent() {
		return null;
	}

	public boolean requiredModelRequest() {
		return false;
	}

	public boolean processEventResponse(EventResponse response) {
		return super.defaultProcessResponse(response);
	}

	public boolean preModelRequest() {
		IamFormUtil iamUtil = new IamFormUtil();
    	// Runs before the form is read, so value lists from an earlier page are gone whether or
    	// not loading succeeds.
    	iamUtil.removeValueListSession(this.getRequest());
    	
    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    	String statusStr = getRequest().getParameter("status");
    	if(statusStr!=null){
    		iamForm.setStatus(statusStr);
    	}
    	try {
    		
    		String[] selectedRole = getRequest().getParameterValues("chbRole");
    		Vector roles = new Vector();
    		
    		// With no boxes checked, an empty list replaces the form's previous roles.
    		if(selectedRole!=null){
    			for(int i=0;i<selectedRole.length;i++){
    				String roleId = selectedRole[i];
    				M_RoleDAO mRoleDao = IAMDAOFactory.getM_RoleDAO();
    				// Roles are loaded one id at a time; if any load throws, setRoles is never
    				// reached, so the form keeps its earlier list and false is returned.
    				RoleM roleM = mRoleDao.loadModelRoleM(roleId);
    				roles.add(roleM);
    			}
    		}
    		
    		iamForm.setRoles(roles);
    		
    		return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public int getNextActivityType() {
		return FrontController.PAGE;
	}
}
