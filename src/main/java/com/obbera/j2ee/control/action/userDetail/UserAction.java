/*
 * Carries out user changes requested by a UserEvent: create, delete, update, or a password change
 * with an expiry type. It gets a UserDetailManager bean, calls the method chosen by the event
 * type, and returns a UserEventResponse. A UserDetailException or any other exception inside the
 * try gives FAILED with the exception's message. Normal completion gives SUCCESS with an empty
 * message.
 */
package com.obbera.j2ee.control.action.userDetail;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;
import com.belrano.service.A2MEJBServiceLocator;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.control.event.userDetail.UserEvent;
import com.obbera.j2ee.control.event.userDetail.UserEventResponse;
import com.obbera.model.UserM;
import com.obbera.service.IamConstants;

import java.util.Vector;

public class UserAction implements Action{
	public EventResponse perform(Event ev) {
		// The cast is outside the try, so an event that is not a UserEvent throws
		// ClassCastException to the caller.
		UserEvent event = (UserEvent)ev;
		int eventType = event.getEventType();
		
		int result = EventResponseHelper.FAILED; //For Event Feedback
		String errMsg = "";
		
		try{
			UserDetailManager userManager = getUserDetailManager();

			switch (eventType) {
				case UserEvent.CREATE_USER:
					userManager.createUserMEJB(event.getUserM(), event.getUserName());
					break;
				case UserEvent.DELETE_USER:
					Vector userMs = event.getUserMs();
					// Users are deleted in list order. An exception from one delete skips the
					// remaining entries and yields FAILED. A null or empty list deletes nothing.
					if(userMs != null && !userMs.isEmpty()) {
						for (int i = 0; i < userMs.size(); i++) {
							UserM userM = (UserM)userMs.get(i);
							userManager.deleteUserMEJB(userM, event.getUserName());
						}
					}
					break;
				case UserEvent.UPDATE_USER:
					userManager.updateUserMEJB(event.getUserM(), event.getUserName());
					break;
				case UserEvent.CHANGE_PWD:
					// Passes, in this order, the target user id, the new password, the acting
					// user's name and the expire type taken from the event.
					userManager.updateExpPwdEJB(event.getUserId(), event.getNewPwd(), event.getUserName(), event.getExpireType());
					break;
			}
			// An event type with no matching case also arrives here and is reported as SUCCESS.
			result = EventResponseHelper.SUCCESS;
			return new UserEventResponse(eventType, result, errMsg);
		}catch(UserDetailException ue){
			ue.printStackTrace();
			result = EventResponseHelper.FAILED;
			errMsg = ue.getMessage();
			return new UserEventResponse(eventType, result, errMsg);
		}catch(Exception e){
			e.printStackTrace();
			result = EventResponseHelper.FAILED;
			errMsg = e.getMessage();
			return new UserEventResponse(eventType, result, errMsg);
		}
	}
	
  	private UserDetailManager getUserDetailManager() throws Exception{
	    try{
	    	// getHome and create run on every perform call. A failure is printed and rethrown, so
	    	// perform reports it as FAILED.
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
