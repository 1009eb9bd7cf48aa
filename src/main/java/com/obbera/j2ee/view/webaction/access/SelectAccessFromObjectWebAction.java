/*
 * Handles the choice of an object on a role or mapping form without sending any event to the
 * model: toEvent returns null and requiredModelRequest returns false, so all work happens in
 * preModelRequest. That method reads the routing parameters from the request. It looks up the
 * accesses defined for the chosen object code and writes them, with the code itself, into the form
 * kept in the session under "iamForm". getNextActivityType and getNextActionParameter then read
 * the routing fields it filled to decide where the request goes next.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.j2ee.view.form.IamMappingFormHandler;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SelectAccessFromObjectWebAction extends WebActionHelper implements WebAction{
    
    private static Logger logger = Logger.getLogger(SelectAccessFromObjectWebAction.class);
    
    private String activityType;
    private String nextAction;
    /**
     * Set only when nextAction holds a pipe; otherwise it keeps its earlier value, which is null
     * for a new instance and makes getNextActionParameter return the short form.
     */
    private String nextActionStr;
    
    public Event toEvent(){
        return null;
    }
    
    public boolean requiredModelRequest() {
        return false;
    }

    public boolean processEventResponse(EventResponse response) {
        return defaultProcessResponse(response);
    }

    @SuppressWarnings("unchecked")
	public boolean preModelRequest() {
        IamFormUtil iamUtil = new IamFormUtil();
        activityType = getRequest().getParameter("activityType");
        nextAction = getRequest().getParameter("nextAction");
        if (logger.isDebugEnabled()) {
			logger.debug("debug>>>>>>>> nextAction =" + nextAction);
		}
        
        // A pipe in nextAction marks a chained route: IamFormUtil splits it into the action to run
        // now and the rest, which is passed along as nextActionStr.
        if(nextAction != null && !nextAction.equals("")){
            if(nextAction.indexOf("|") != -1){
                nextActionStr = iamUtil.getStrNextAction(nextAction);
                nextAction = iamUtil.getCurrentNextAction(nextAction);
            }
        }

        // The form that opened the choice is read from a session flag, not from the request, so
        // the flag must already have been stored in the session.
        String formPage = (String)getRequest().getSession().getAttribute("formFlag");
        try{
            String objectCode = getRequest().getParameter("selectedValue");
            if (logger.isDebugEnabled()) {
				logger.debug("debug>>>>>> formPage = " + formPage);
				logger.debug("debug>>>>>> objectCode = " + objectCode);	
			}
            Vector access = new Vector();
            AccessDAO accessDao =IAMDAOFactory.getAccessDAO();
            // A missing or empty object code leaves access as an empty Vector, so the form's
            // access list is emptied rather than left holding the accesses of the previous object.
            if(objectCode != null && !objectCode.equals("")){
            	access = accessDao.selectAccessByObjectID(objectCode);
            }
            if (formPage != null && !formPage.equals("")) {
				if(formPage.equals("roleForm")){
				    logger.debug("debug>>>>>> in role form");
				    IamRoleFormHandler IamForm = (IamRoleFormHandler)getRequest().getSession().getAttribute("iamForm");
				    IamForm.getObjM().setObjectCode(objectCode);	
				    // The old Vector is emptied in place before it is replaced, so any other
				    // holder of that same Vector also sees it empty.
				    IamForm.getAccesses().removeAllElements();	
				    IamForm.setSelectedAccess(null);
				    IamForm.setAccesses(access);
				}else if(formPage.equals("mappingForm")){
				    logger.debug("debug>>>>>> in mapping form");
				    IamMappingFormHandler IamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
				    IamForm.setSelectedObject(objectCode);
				    // Unlike the role form, the mapping form's access list may be null here, hence
				    // the guard before clearing it.
				    if(IamForm.getAccesses()!=null)
				    	IamForm.getAccesses().removeAllElements();	
				    IamForm.setSelectedAccess(null);
				    IamForm.setAccesses(access);
				    // The user list depends on the selected object, so it is dropped together with
				    // the access choice.
				    IamForm.setUsers(null);
				}
			}
            // A formFlag that matches neither form still returns true, and nothing is written to
            // any form in that case.
            return true;
        }catch(Exception e){
            e.printStackTrace();
            // Any exception, such as a missing or wrongly typed form in the session, is printed
            // and reported as false.
            return false;
        }

    }

    public int getNextActivityType() {
        // A missing or empty activityType falls back to PAGE, as does any value other than
        // "action" in any letter case.
        if(activityType != null && !activityType.equals("")){
            if(activityType.equalsIgnoreCase("action")){
           		return FrontController.ACTION;
            }else{
           		return FrontController.PAGE;
            }
        }else{
            return FrontController.PAGE;
        }
    }

    public String getNextActionParameter() {
        // Example: nextAction "Foo" with nextActionStr "Bar" gives
        // "action=Foo&nextAction=Bar&activityType=action"; with nextActionStr null it gives
        // "action=Foo"; a null or empty nextAction gives null.
        if(nextAction != null && !nextAction.equals("")){
            if(nextActionStr != null){
                logger.debug("action="+nextAction+"&nextAction="+nextActionStr+"&activityType=action");
                return "action="+nextAction+"&nextAction="+nextActionStr+"&activityType=action";
            }else{
                return "action="+nextAction;
            }
        }else{
            return null;
        }
    }

    /**
     * @return Returns the activityType.
     */
    public String getActivityType() {
        return activityType;
    }
    /**
     * @return Returns the nextAction.
     */
    public String getNextAction() {
        return nextAction;
    }
    /**
     * @return Returns the nextActionStr.
     */
    public String getNextActionStr() {
        return nextActionStr;
    }
    /**
     * @param activityType The activityType to set.
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
    /**
     * @param nextAction The nextAction to set.
     */
    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }
    /**
     * @param nextActionStr The nextActionStr to set.
     */
    public void setNextActionStr(String nextActionStr) {
        this.nextActionStr = nextActionStr;
    }
}
