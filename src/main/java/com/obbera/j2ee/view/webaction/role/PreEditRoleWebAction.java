/*
 * Loads one role into the session form so it can be shown before editing. It clears value-list
 * data from the session through IamFormUtil, switches the form to view mode and copies an optional
 * "status" parameter. It then loads the role named by "editId" through M_RoleDAO and places it on
 * the form. The next activity is a page.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.RoleM;

public class PreEditRoleWebAction extends WebActionHelper implements WebAction {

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
    	iamUtil.removeValueListSession(this.getRequest());
    	
    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    	// View mode is set before the load, so the form is read-only even when editId is missing
    	// or the load fails.
    	iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
    	
    	String statusStr = getRequest().getParameter("status");
    	if(statusStr!=null){
    		iamForm.setStatus(statusStr);
    	}
    	
    	try {
    		String editId = getRequest().getParameter("editId");
    		
    		// With no editId, the form keeps whatever role it already held and the method still
    		// returns true.
    		if(editId!=null){
        		M_RoleDAO mRoleDao = IAMDAOFactory.getM_RoleDAO();
        		RoleM roleM = mRoleDao.loadModelRoleM(editId);
        		iamForm.setRoleM(roleM);
    		}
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
