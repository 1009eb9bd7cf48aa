/*
 * Removes chosen objects, and chosen accesses of objects, from the role held in the session form,
 * without a model request. "chbObj" checkbox values are object codes to drop from the role's
 * object list. "chbAcs" values are "objectId|accessId" pairs naming one access to drop from one
 * object. Objects are removed first, so a pair that names an object just removed finds nothing.
 * The list is stored back on the form's role and the next activity is a page.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;

import java.util.Vector;

public class DeleteMapRoleObjWebAction extends WebActionHelper implements WebAction{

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
		IamRoleFormHandler IamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
    	try{
    		String[] selectedObject = getRequest().getParameterValues("chbObj");
    		String[] selectedAccess = getRequest().getParameterValues("chbAcs");
    		Vector objects = IamForm.getRoleM().getObject();
    		
    		if(selectedObject!=null && objects !=null && !objects.isEmpty()){
    			for(int i=0;i<selectedObject.length;i++){
    				String objectId = selectedObject[i];
    				for(int j=0;j<objects.size();j++){
    					ObjectM objectM = (ObjectM)objects.get(j);
    					// Only the first object with that code is removed; the break also stops
    					// the loop from skipping the element that shifts into index j.
    					if(objectM.getObjectCode().equals(objectId)){
    						objects.removeElementAt(j);
    						break;
    					}
    				}
    			}
    		}
    		if(selectedAccess!=null){
    			for(int i=0;i<selectedAccess.length;i++){
    				// each value has the form "objectId|accessId"
    				String accessStr = selectedAccess[i];
    				// For example, "OBJ1|READ" gives objectId "OBJ1" and accessId "READ". A value
    				// with no "|" gives an index of -1, so substring throws and the method returns
    				// false.
    				String objectId = accessStr.substring(0,accessStr.indexOf("|"));
    				String accessId = accessStr.substring((accessStr.indexOf("|")+1),accessStr.length());
    				// Every object in the list is checked against the pair's object code, not only
    				// the first match.
    				for(int j=0;j<objects.size();j++){
    					ObjectM objectM = (ObjectM)objects.get(j);
    					if(objectM.getObjectCode().equals(objectId)){
    						Vector accesses = objectM.getObjectAccess();
    						if(accesses!=null && !accesses.isEmpty()){
    							for(int k=0;k<accesses.size();k++){
    								ObjectAccessM accessM = (ObjectAccessM)accesses.get(k);
    								if(accessM.getAccessID().equals(accessId)){
    									// Only the first access with that id is removed for each
    									// pair; the break keeps the shifted index from being
    									// skipped.
    									accesses.removeElementAt(k);
    									objectM.setObjectAccess(accesses);
    									objects.setElementAt(objectM, j);
    									break;
    								}
    							}
    						}
    					}
    				}
    			}
    		}
    		IamForm.getRoleM().setObject(objects);
    		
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
