/*
 * Carries out role changes requested by a RoleEvent. It gets a UserDetailManager bean, named
 * roleManager here, runs the create, delete or update matching the event type, and wraps the
 * result in a RoleEventResponse. Exceptions inside the try become FAILED with their message.
 * Everything else, including an event type without a case, gives SUCCESS with an empty message.
 */
package com.obbera.j2ee.control.action.userDetail;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;
import com.belrano.service.A2MEJBServiceLocator;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.control.event.userDetail.RoleEvent;
import com.obbera.j2ee.control.event.userDetail.RoleEventResponse;
import com.obbera.model.RoleM;
import com.obbera.service.IamConstants;

import java.util.Vector;

public class RoleAction implements Action{
	public EventResponse perform(Event ev) {
		// The cast is outside the try, so a different event class throws ClassCastException to the
		// caller.
		RoleEvent event = (RoleEvent)ev;
		int eventType = event.getEventType();
		
		int result = EventResponseHelper.FAILED; //For Event Feedback
		String errMsg = "";
		
		try{
			UserDetailManager roleManager = getUserDetailManager();

			switch (eventType) {
				case RoleEvent.CREATE_ROLE:
					roleManager.createRoleMEJB(event.getRoleM(), event.getUserName());
					break;
				case RoleEvent.DELETE_ROLE:
					Vector roleMs = event.getRoleMs();
					// Roles are deleted one by one in list order. An exception stops the loop, and
					// the later entries are not sent. A null or empty list deletes nothing.
					if(roleMs != null && !roleMs.isEmpty()) {
						for (int i = 0; i < roleMs.size(); i++) {
							RoleM roleM = (RoleM)roleMs.get(i);
							roleManager.deleteRoleMEJB(roleM, event.getUserName());
						}
					}
					break;
				case RoleEvent.UPDATE_ROLE:
					roleManager.updateRoleMEJB(event.getRoleM(), event.getUserName());
					break;
			}
			result = EventResponseHelper.SUCCESS;
			return new RoleEventResponse(eventType, result, errMsg);
		} catch(Exception e){
			e.printStackTrace();
			result = EventResponseHelper.FAILED;
			errMsg = e.getMessage();
			return new RoleEventResponse(eventType, result, errMsg);
		}
	}
	
  	private UserDetailManager getUserDetailManager() throws Exception{
	    try{
	    	// getHome and create run on every perform call. A failure is printed and rethrown, and
	    	// perform then reports it as FAILED.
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
