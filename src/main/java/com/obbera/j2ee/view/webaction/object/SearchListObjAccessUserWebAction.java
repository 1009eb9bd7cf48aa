/*
 * Fills the session-held mapping form with the user rows that match its selected system, object
 * and access. preModelRequest reads the three selections from the IamMappingFormHandler stored
 * under "iamForm" and passes them to M_ObjectDAO.showDetailUserInClude. It writes the returned
 * Vector back with setListObjects. toEvent returns null, requiredModelRequest and
 * processEventResponse return false, and getNextActivityType returns PAGE.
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

public class SearchListObjAccessUserWebAction extends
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
		
		
		// The cast and getter calls come before the try, so a missing or differently typed
		// "iamForm" attribute throws out of this method instead of giving false.
		IamMappingFormHandler IamForm = (IamMappingFormHandler) getRequest().getSession().getAttribute("iamForm");
		
		String systemId=IamForm.getSelectedSystem();
		String objectId=IamForm.getSelectedObject();
		String accessId=IamForm.getSelectedAccess();
		
		
		try{
			
			M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO(); 
			Vector result = objectDao.showDetailUserInClude(systemId, objectId,accessId);
			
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
