/*
 * Carries out the object administration that an ObjectEvent asks for, through a UserDetailManager
 * bean. This covers creating, updating and deleting objects, adding and removing role-access
 * mappings, and adding and removing included and excluded users. perform picks one branch by event
 * type, passes the event's data to the matching manager call, and turns the outcome into an
 * ObjectEventResponse. Any exception inside the try gives FAILED with the exception's message.
 * Normal completion gives SUCCESS with an empty message, and so does an event type with no case.
 */
package com.obbera.j2ee.control.action.userDetail;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;
import com.belrano.service.A2MEJBServiceLocator;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.control.event.userDetail.ObjectEvent;
import com.obbera.j2ee.control.event.userDetail.ObjectEventResponse;
import com.obbera.model.ObjectM;
import com.obbera.model.helper.ManageUserM;
import com.obbera.service.IamConstants;

import java.util.Vector;

public class ObjectAction implements Action{
	public EventResponse perform(Event ev){
		// The cast is outside the try, so an event that is not an ObjectEvent throws
		// ClassCastException to the caller instead of returning FAILED.
		ObjectEvent event = (ObjectEvent)ev;
		int eventType = event.getEventType();
		
		int result = EventResponseHelper.FAILED; //For Event Feedback
		String errMsg = "";
		
		try{
			UserDetailManager userManager = getUserDetailManager();

			switch (eventType) {
				case ObjectEvent.CREATE_OBJECT:
					userManager.createObjectMEJB(event.getObjectM(), event.getUserName());
					break;
				case ObjectEvent.DELETE_OBJECT:
					Vector objectMs = event.getObjectMs();
					// Objects are deleted one at a time in list order. The first delete that
					// throws stops the loop, leaves the later entries unsent and makes the
					// response FAILED.
					if(objectMs != null && !objectMs.isEmpty()) {
						for (int i = 0; i < objectMs.size(); i++) {
							ObjectM objectM = (ObjectM)objectMs.get(i);
							userManager.deleteObjectMEJB(objectM, event.getUserName());
						}
					}
					break;
				case ObjectEvent.UPDATE_OBJECT:
					userManager.updateObjectMEJB(event.getObjectM(), event.getUserName());
					break;
				case ObjectEvent.ADD_OBJECT_ROLE_ACCESS:
					// Adds one mapping from the single role, object and access ids carried by the
					// event. It uses no list.
					userManager.createMappingRoleEJB(event.getRoleId(),event.getObjectId(),event.getAccessId(), event.getUserName());
					break;
				case ObjectEvent.DELETE_OBJECT_ROLE_ACCESS:
					// Two independent lists drive this case. The bare object ids are sent first,
					// with null role and access ids. After that, each packed triple is sent with
					// all three ids. Either list may be null or empty.
					Vector objectIds = event.getObjectIds();
					Vector roleIds = event.getRoleIds();
					if(objectIds != null && !objectIds.isEmpty()) {
						for (int i = 0; i < objectIds.size(); i++) {
							String objectId = (String)objectIds.get(i);
							userManager.deleteMappingRoleEJB(objectId, null, null, event.getUserName());
						}
					}
					
					if(roleIds != null && !roleIds.isEmpty()) {
						for (int i = 0; i < roleIds.size(); i++) {
							// entries are "objectId|roleId|accessId"
							String roleStr = (String)roleIds.get(i);
							// For "O1|R2|A3", objectId is "O1". The remainder "R2|A3" then gives
							// roleId "R2" and accessId "A3". Any further pipes stay inside
							// accessId. A string with fewer than two pipes makes indexOf return
							// -1, so substring throws and the response is FAILED.
							String objectId = roleStr.substring(0,roleStr.indexOf("|"));
							roleStr = roleStr.substring(roleStr.indexOf("|")+1,roleStr.length());
							String roleId = roleStr.substring(0,roleStr.indexOf("|"));
							String accessId = roleStr.substring(roleStr.indexOf("|")+1,roleStr.length());
							
							userManager.deleteMappingRoleEJB(objectId, roleId, accessId, event.getUserName());
						}
					}
					
					break;
				case ObjectEvent.ADD_INCLUDE_USER:
					userManager.createUserIncludeEJB(event.getUserId(),event.getObjectId(),event.getAccessId(), event.getUserName());
					break;
				case ObjectEvent.DELETE_INCLUDE_USER:
					Vector userIds = event.getUserIds();
					if(userIds != null && !userIds.isEmpty()) {
						for (int i = 0; i < userIds.size(); i++) {
							// entries are "objectId|accessId|userId"
							String userStr = (String)userIds.get(i);
							// This is the same two-step split in a different field order:
							// "O1|A2|U3" gives objectId "O1", accessId "A2" and userId "U3".
							String objectId = userStr.substring(0,userStr.indexOf("|"));
							userStr = userStr.substring(userStr.indexOf("|")+1,userStr.length());
							String accessId = userStr.substring(0,userStr.indexOf("|"));
							String userId = userStr.substring(userStr.indexOf("|")+1,userStr.length());
							userManager.deleteUserIncludeEJB(objectId, accessId, userId, event.getUserName());
						}
					}
					break;
				case ObjectEvent.ADD_EXCLUDE_USER:
					Vector userManagers = event.getUserManagers();
					if(userManagers != null && !userManagers.isEmpty()){
						for(int i=0;i<userManagers.size();i++){
							// Each ManageUserM is passed whole to the manager. A null or empty
							// list adds nothing and still reports SUCCESS.
							ManageUserM userM = (ManageUserM)userManagers.get(i);
							userManager.createUserExcludeEJB(userM, event.getUserName());
						}
					}
					break;
				case ObjectEvent.DELETE_EXCLUDE_USER:
					Vector selUserManagers = event.getUserManagers();
					if(selUserManagers != null && !selUserManagers.isEmpty()){
						for(int i=0;i<selUserManagers.size();i++){
							ManageUserM userM = (ManageUserM)selUserManagers.get(i);
							// The object id and user name are read from each selected ManageUserM.
							// The third argument, event.getUserName(), is a separate value taken
							// from the event itself.
							String objectId = userM.getObjectId();
							String userName = userM.getUserName();
							userManager.deleteUserExcludeEJB(objectId, userName, event.getUserName());
						}
					}
					break;
			}
			// Reached after any branch finishes, and also when the event type matches no case.
			result = EventResponseHelper.SUCCESS;
			return new ObjectEventResponse(eventType, result, errMsg);
		} catch(Exception e){
			e.printStackTrace();
			result = EventResponseHelper.FAILED;
			errMsg = e.getMessage();
			return new ObjectEventResponse(eventType, result, errMsg);
		}
	}
	
  	/**
  	 * A failed home lookup or create is rethrown, and perform catches it.
  	 */
  	private UserDetailManager getUserDetailManager() throws Exception{
	    // getHome and create run on every perform call. The home is found by the name
	    // UserDetailManagerHome and by the class named in IamConstants.USER_MANAGER_EJB.
	    try{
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
