/*
 * Carries out object-type changes requested by an ObjectTypeEvent. It gets a UserDetailManager
 * bean, calls the create, delete or update method that matches the event type, and returns an
 * ObjectTypeEventResponse. Exceptions raised inside the try, bean lookup included, become FAILED
 * with the exception's message. A normal finish gives SUCCESS with an empty message.
 */
package com.obbera.j2ee.control.action.userDetail;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;
import com.belrano.service.A2MEJBServiceLocator;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.control.event.userDetail.ObjectTypeEvent;
import com.obbera.j2ee.control.event.userDetail.ObjectTypeEventResponse;
import com.obbera.model.ObjectTypeM;
import com.obbera.service.IamConstants;

import java.util.Vector;

public class ObjectTypeAction implements Action{
	public EventResponse perform(Event ev) {
		// Casting before the try means an event of the wrong class throws ClassCastException to
		// the caller, not a FAILED response.
		ObjectTypeEvent event = (ObjectTypeEvent)ev;
		int eventType = event.getEventType();
		
		int result = EventResponseHelper.FAILED; //For Event Feedback
		String errMsg = "";
		
		try{
			UserDetailManager userManager = getUserDetailManager();

			switch (eventType) {
				case ObjectTypeEvent.CREATE_OBJ_TYPE:
					userManager.createObjectTypeEJB(event.getObjTypeM(), event.getUserName());
					break;
				case ObjectTypeEvent.DELETE_OBJ_TYPE:
					Vector objTypeMs = event.getObjTypeMs();
					// Each ObjectTypeM is deleted in order, and the first exception stops the
					// remaining deletes. A null or empty list sends nothing and reports SUCCESS.
					if(objTypeMs != null && !objTypeMs.isEmpty()) {
						for (int i = 0; i < objTypeMs.size(); i++) {
							ObjectTypeM objTypeM = (ObjectTypeM)objTypeMs.get(i);
							userManager.deleteObjectTypeEJB(objTypeM, event.getUserName());
						}
					}
					break;
				case ObjectTypeEvent.UPDATE_OBJ_TYPE:
					userManager.updateObjectTypeEJB(event.getObjTypeM(), event.getUserName());
					break;
			}
			// Any event type without a case also ends here and counts as SUCCESS.
			result = EventResponseHelper.SUCCESS;
			return new ObjectTypeEventResponse(eventType, result, errMsg);
		} catch(Exception e){
			e.printStackTrace();
			result = EventResponseHelper.FAILED;
			errMsg = e.getMessage();
			return new ObjectTypeEventResponse(eventType, result, errMsg);
		}
	}
	
  	private UserDetailManager getUserDetailManager() throws Exception{
	    try{
	    	// getHome and create are called on every perform call, using the home name and the
	    	// class named in IamConstants.USER_MANAGER_EJB. Errors are printed and rethrown so
	    	// that perform reports FAILED.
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
