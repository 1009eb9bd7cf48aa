/*
 * Loads the objects of the system chosen in the request and resets the object selection on the
 * session form flagged by "formFlag". preModelRequest records activityType and nextAction and
 * reads the system id from the "selectedValue" parameter. It fetches that system's objects through
 * M_ObjectDAO.selectObjectBySystemID. It then updates either an IamRoleFormHandler or an
 * IamMappingFormHandler stored as "iamForm". getNextActivityType and getNextActionParameter later
 * use the fields set here to choose ACTION or PAGE and to build the follow-up action string.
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
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SelectObjectFromSystemWebAction extends WebActionHelper implements WebAction {
    private static Logger logger = Logger.getLogger(SelectObjectFromSystemWebAction.class);
    /**
     * Filled by preModelRequest or the setters, and read afterwards by getNextActivityType and
     * getNextActionParameter.
     */
    private String activityType;
    private String nextAction;
    private String nextActionStr;
    /**
     * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
     */
    public Event toEvent() {
        return null;
    }

    /**
     * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
     */
    public boolean requiredModelRequest() {
        return false;
    }

    /**
     * @see com.belrano.j2ee.pattern.view.webaction.WebAction#processEventResponse(com.belrano.j2ee.pattern.control.event.EventResponse)
     */
    public boolean processEventResponse(EventResponse response) {
        return defaultProcessResponse(response);
    }

    /**
     * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
     */
    public boolean preModelRequest() {
    	IamFormUtil iamUtil = new IamFormUtil();
		activityType = getRequest().getParameter("activityType");
		nextAction = getRequest().getParameter("nextAction");
		if (this.logger.isDebugEnabled()) this.logger.debug("debug>>>>>>>> nextAction ="+nextAction);
		// A "|" splits nextAction into the current step and a remainder stored in nextActionStr
		// via IamFormUtil. Without it, nextActionStr keeps its earlier value.
		if (nextAction!=null && !nextAction.equals("") 
				&& nextAction.indexOf("|")!=-1){
			this.nextActionStr = iamUtil.getStrNextAction(nextAction);
			this.nextAction = iamUtil.getCurrentNextAction(nextAction);
		}
		String formPage = (String) getRequest().getSession().getAttribute("formFlag");
        try {
                        String systemId=getRequest().getParameter("selectedValue");   
            			 if (this.logger.isDebugEnabled()){
            				 logger.debug("debug>>>>>> formPage = "+formPage);
            				 logger.debug("debug>>>>>> systemId = "+systemId);
            			 }
            			 // The list starts empty and is replaced by the DAO result only when
            			 // selectedValue is non-empty, so a missing id still gives the form an
            			 // empty list, not null.
            			 Vector objects=new Vector();
							M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
							if(systemId!=null && !systemId.equals(""))
								objects=objectDao.selectObjectBySystemID(systemId);
							// formPage is compared case-sensitively here. A null, empty or
							// unrecognised value leaves both forms untouched and still returns
							// true.
							if(formPage!=null && !formPage.equals("")){
								if(formPage.equals("roleForm")){
									this.logger.debug("debug>>>>>> in role form");
									IamRoleFormHandler IamForm = (IamRoleFormHandler) getRequest().getSession().getAttribute("iamForm");
		            				// The old object list is emptied in place and the chosen
		            				// object code is cleared before the new list is set. As a
		            				// result, any holder of the previous Vector also sees it
		            				// empty, and no object from the former system stays selected.
		            				IamForm.getObjM().setSystemID(systemId);
		            				IamForm.getObjects().removeAllElements();
		            				IamForm.getObjM().setObjectCode(null);
		            				IamForm.setObjects(objects);
								}else if(formPage.equals("mappingForm")){
									this.logger.debug("debug>>>>>> in mapping form");
									IamMappingFormHandler IamForm = (IamMappingFormHandler) getRequest().getSession().getAttribute("iamForm");
	            					IamForm.setSelectedSystem(systemId);
	            					// The mapping form also checks for a null object list, and it
	            					// clears the selected object and the user list, since both
	            					// were tied to the previously selected system.
	            					if (IamForm.getObjects() !=null)IamForm.getObjects().removeAllElements();
	            					IamForm.setSelectedObject(null);
	            					IamForm.setObjects(objects);
	            					IamForm.setUsers(null);
								}
							}
            			return true;
        } catch (Exception e) {
                e.printStackTrace();
                return false;
        }
    }
    
    public int getNextActivityType() {
		// Returns ACTION only when activityType is "action" in any case; null or empty gives PAGE.
		if (activityType!=null && !activityType.equals("")){
	    	if (activityType.equalsIgnoreCase("action"))
	    		return FrontController.ACTION;
		}
    	return FrontController.PAGE;
    }
    
	public String getNextActionParameter() {
		if (nextAction == null || nextAction.equals(""))
	    	return null;
	    if (nextActionStr != null){
	    	this.logger.debug("action=" + nextAction + "&nextAction=" + nextActionStr + "&activityType=action");
	    	return "action=" + nextAction + "&nextAction=" + nextActionStr + "&activityType=action";
	    }else
	    	return "action=" + nextAction;
	}

	public String getActivityType() {
		return activityType;
	}

	public String getNextAction() {
		return nextAction;
	}

	public String getNextActionStr() {
		return nextActionStr;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}

	public void setNextActionStr(String nextActionStr) {
		this.nextActionStr = nextActionStr;
	}
    
}
