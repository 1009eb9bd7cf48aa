/*
 * Carries out system-record changes requested by a SystemEvent. It gets a UserDetailManager bean,
 * runs the create, delete or update chosen by the event type, and returns a SystemEventResponse.
 * Exceptions inside the try, bean lookup included, become FAILED carrying their message. Other
 * outcomes give SUCCESS with an empty message.
 */
package com.obbera.j2ee.control.action.userDetail;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;
import com.belrano.service.A2MEJBServiceLocator;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.control.event.userDetail.SystemEvent;
import com.obbera.j2ee.control.event.userDetail.SystemEventResponse;
import com.obbera.model.SystemM;
import com.obbera.service.IamConstants;

import java.util.Vector;

public class SystemAction implements Action{
	public EventResponse perform(Event ev) {
		// Because the cast comes before the try, an event of another class throws
		// ClassCastException to the caller instead of returning FAILED.
		SystemEvent event = (SystemEvent)ev;
		int eventType = event.getEventType();
		
		int result = EventResponseHelper.FAILED; //For Event Feedback
		String errMsg = "";
		
		try{
			UserDetailManager userManager = getUserDetailManager();

			switch (eventType) {
				case SystemEvent.CREATE_SYSTEM:
					userManager.createSystemMEJB(event.getSystemM(), event.getUserName());
					break;
				case SystemEvent.DELETE_SYSTEM:
					Vector systemMs = event.getSystemMs();
					// Each SystemM is deleted in list order. The first delete that throws stops
					// the rest and makes the response FAILED. A null or empty list sends nothing.
					if(systemMs != null && !systemMs.isEmpty()) {
						for (int i = 0; i < systemMs.size(); i++) {
							SystemM systemM = (SystemM)systemMs.get(i);
							userManager.deleteSystemMEJB(systemM, event.getUserName());
						}
					}
					break;
				case SystemEvent.UPDATE_SYSTEM:
					userManager.updateSystemMEJB(event.getSystemM(), event.getUserName());
					break;
			}
			// An event type that no case handles also reaches this line and is reported as
			// SUCCESS.
			result = EventResponseHelper.SUCCESS;
			return new SystemEventResponse(eventType, result, errMsg);
		} catch(Exception e){
			e.printStackTrace();
			result = EventResponseHelper.FAILED;
			errMsg = e.getMessage();
			return new SystemEventResponse(eventType, result, errMsg);
		}
	}
	
  	private UserDetailManager getUserDetailManager() throws Exception{
	    try{
	    	// getHome and create are called on every perform call, using the home name and the
	    	// class named in IamConstants.USER_MANAGER_EJB.
	    	A2MEJBServiceLocator ejbServiceLocator = A2MEJBServiceLocator.getInstance();
	    	UserDetailManagerHome home = 
	    		(UserDetailManagerHome)ejbServiceLocator.getHome("UserDetailManagerHome", Class.forName(IamConstants.USER_MANAGER_EJB));
	    	return home.create();
	    } catch(Exception e){
	    	e.printStackTrace();
	    	throw e;
	    }
  	}

}
