/*
 * Lists the role mappings for the system, object, role and access currently selected on the
 * session-held mapping form. preModelRequest takes all four selections from the
 * IamMappingFormHandler under "iamForm", queries M_ObjectDAO.showDetailMappingRole and stores the
 * Vector on the form with setListObjects. It returns true, or false after printing the stack trace
 * of any exception from the DAO lookup or query. getNextActivityType returns PAGE.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.view.form.IamMappingFormHandler;

import java.util.Vector;

public class SearchListObjRoleAccessWebAction extends
        WebActionHelper implements
        WebAction {

	
	
   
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
		
		
		// These reads sit outside the try, so a missing or differently typed "iamForm" throws from
		// the method rather than returning false.
		IamMappingFormHandler IamForm = (IamMappingFormHandler) getRequest().getSession().getAttribute("iamForm");
		
		String systemId=IamForm.getSelectedSystem();
		String objectId=IamForm.getSelectedObject();
		String roleId=IamForm.getSelectedRole();
		String accessId=IamForm.getSelectedAccess();
		
		
		try{
			
			M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO(); 
			Vector result = objectDao.showDetailMappingRole(systemId, objectId,roleId,accessId);
			
			IamForm.setListObjects(result);
			
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
   
   
    
    public int getNextActivityType() {
        return FrontController.PAGE;
    }

   
}
