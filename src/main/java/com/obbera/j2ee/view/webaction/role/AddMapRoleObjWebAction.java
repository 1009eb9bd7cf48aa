/*
 * Adds an access to an object in the role held in the session form "iamForm", without going to the
 * model layer. toEvent returns null and requiredModelRequest is false, so preModelRequest does all
 * the work and the next activity is a page. It reads the object code and access id from the
 * request and loads the access through AccessDAO. If the role already has that object, the access
 * is added to it; otherwise the object is loaded through M_ObjectDAO, its loaded accesses are
 * cleared and only the new one is added. The list is then stored back on the form's role.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;

import java.util.Vector;

import org.apache.log4j.Logger;

public class AddMapRoleObjWebAction extends WebActionHelper implements WebAction{
	
	private static Logger logger = Logger.getLogger(AddMapRoleObjWebAction.class);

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
		// The form must already be in the session; when the role has no object list, a new empty
		// Vector is used instead.
		IamRoleFormHandler IamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
		Vector objects = new Vector();
		if(IamForm.getRoleM().getObject()!=null){
			objects = IamForm.getRoleM().getObject();
		}
		String foundFlag = "no";
    	
    	String objectId = getRequest().getParameter("txtObjectName");
    	String accessId = getRequest().getParameter("txtAccessName");
    	// The chosen access id is stored on the form before any lookup, so it stays there even if
    	// loading fails.
    	IamForm.setSelectedAccess(accessId);
		try{
			AccessDAO mAccessDao = IAMDAOFactory.getAccessDAO();
			ObjectAccessM accessM = mAccessDao.loadModelObjectAccessM(accessId);
    		
    		if(objects!=null && !objects.isEmpty()){
    			for(int i=0;i<objects.size();i++){
    				ObjectM objectM = (ObjectM)objects.get(i);
    				// Objects are matched by object code; the loop stops at the first match, so a
    				// later object with the same code is left alone.
    				if(objectM.getObjectCode()!=null && objectM.getObjectCode().equals(objectId)){
    					foundFlag = "yes";
    					Vector accesses = objectM.getObjectAccess();
    					if(logger.isDebugEnabled()){
    						logger.debug("debug>>>>>> size access = "+accesses.size());
    						logger.debug("debug>>>>>> contain access = "+accesses.contains(accessM));
    					}
    					// An access already in the list is not added again; contains compares with
    					// ObjectAccessM's equals, and a null accessM leaves the object unchanged.
    					if(accessM!=null && accesses!=null && !accesses.contains(accessM)){
    						accesses.add(accessM);
    						objectM.setObjectAccess(accesses);
    						objects.setElementAt(objectM, i);
    					}
    					break;
    				}
    			}
    		}
    		
    		if(foundFlag.equals("no")){
        		
        		M_ObjectDAO mObjectDao = IAMDAOFactory.getM_ObjectDAO();
        		ObjectM objectM = mObjectDao.loadModelObjectM(objectId);
        		
        		// Clears the accesses loaded with the object, so the new entry carries only the
        		// chosen access, or none when accessM is null.
        		objectM.getObjectAccess().removeAllElements();
        		
    			Vector accesses = objectM.getObjectAccess();
    			if(accessM!=null && accesses!=null){
    				accesses.add(accessM);
				}
    			objectM.setObjectAccess(accesses);
        		
				objects.add(objectM);
    		}
    		IamForm.getRoleM().setObject(objects);
    		
    		return true;
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}

	public int getNextActivityType() {
		return FrontController.PAGE;
	}

}
