/*
 * Carries out the access-record change that an AccessEvent asks for. It gets a UserDetailManager
 * bean, runs the create, delete or update that matches the event type, and wraps the outcome in an
 * AccessEventResponse. Any exception inside the try, a failed bean lookup included, becomes FAILED
 * with the exception message. Otherwise the response is SUCCESS with an empty message.
 */
package com.obbera.j2ee.control.action.userDetail;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;
import com.belrano.service.A2MEJBServiceLocator;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.control.event.userDetail.AccessEvent;
import com.obbera.j2ee.control.event.userDetail.AccessEventResponse;
import com.obbera.model.ObjectAccessM;
import com.obbera.service.IamConstants;

import java.util.Vector;

public class AccessAction implements Action{
	public EventResponse perform(Event ev) {
		// The cast is outside the try, so an event of another type throws ClassCastException to
		// the caller rather than giving a FAILED response.
		AccessEvent event = (AccessEvent)ev;
		int eventType = event.getEventType();
		
		int result = EventResponseHelper.FAILED; //For Event Feedback
		String errMsg = "";
		
		try{
			UserDetailManager userManager = getUserDetailManager();

			switch (eventType) {
				case AccessEvent.CREATE_ACCESS:
					userManager.createAccessMEJB(event.getAccessM(), event.getUserName());
					break;
				case AccessEvent.DELETE_ACCESS:
					Vector accessMs = event.getAccessMs();
					// Each ObjectAccessM is deleted in list order. If one delete throws, the
					// remaining ones are not sent. A null or empty list deletes nothing and still
					// reports SUCCESS.
					if(accessMs != null && !accessMs.isEmpty()) {
						for (int i = 0; i < accessMs.size(); i++) {
							ObjectAccessM accessM = (ObjectAccessM)accessMs.get(i);
							userManager.deleteAccessMEJB(accessM, event.getUserName());
						}
					}
					break;
				case AccessEvent.UPDATE_ACCESS:
					userManager.updateAccessMEJB(event.getAccessM(), event.getUserName());
					break;
			}
			// An event type that matches no case also arrives here and is reported as SUCCESS.
			result = EventResponseHelper.SUCCESS;
			return new AccessEventResponse(eventType, result, errMsg);
	    }catch(Exception e){
	    	e.printStackTrace();
	      	result = EventResponseHelper.FAILED;
	      	errMsg = e.getMessage();
	      	return new AccessEventResponse(eventType, result, errMsg);
	    }
	}
	
  	private UserDetailManager getUserDetailManager() throws Exception{
	    try{
	    	// getHome and create are called on every perform call. The home is found by its name
	    	// and by the class named in IamConstants.USER_MANAGER_EJB.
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
