/*
 * Searches roles by name and stores the results on whichever form handler the session attribute
 * "formFlag" names: "roleForm", "userForm" or "mappingForm". preModelRequest also saves the
 * request's activityType and nextAction in fields. getNextActivityType and getNextActionParameter
 * later read those fields on the same instance to forward to another action. A nextAction
 * containing "|" is split by IamFormUtil into the action to run now and the rest of the chain.
 */
package com.obbera.j2ee.view.webaction.role;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.j2ee.view.form.IamMappingFormHandler;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SearchRoleWebAction extends WebActionHelper implements WebAction{

	private static Logger logger = Logger.getLogger(SearchRoleWebAction.class);
	/**
	 * Set from the request in preModelRequest; only "action", in any case, makes the next activity
	 * an action.
	 */
	private String activityType; 	
    /**
     * After a split this holds only the action to run next.
     */
    private String nextAction; 
    
    /**
     * Rest of the chain after the split; it stays as it was when nextAction has no "|".
     */
    private String nextActionStr;
    
	public Event toEvent() {
		return null;
	}

	public boolean requiredModelRequest() {
		return false;
	}

	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}

	public boolean preModelRequest() {
		IamFormUtil iamUtil = new IamFormUtil();
    	iamUtil.removeValueListSession(this.getRequest());
    	
    	// Missing search text becomes an empty name; text that is present is trimmed first.
    	String searchName = "";
    	String flag = (String)getRequest().getSession().getAttribute("formFlag");
    	
    	activityType =  getRequest().getParameter("activityType");
		nextAction =  getRequest().getParameter("nextAction");
    	
		// Only a non-empty value containing "|" is split; otherwise nextAction is used as it came.
		if(nextAction!=null && !nextAction.equals("")&& nextAction.indexOf("|")!=-1){
	    	nextActionStr = iamUtil.getStrNextAction(nextAction);
			nextAction = iamUtil.getCurrentNextAction(nextAction);
    	}
		
    	if(getRequest().getParameter("txtSeachRole")!=null){
    		searchName = getRequest().getParameter("txtSeachRole").trim();
    	}
    	try{
			Vector roleMs = new Vector();
    		M_RoleDAO mRoleDao = IAMDAOFactory.getM_RoleDAO();
    		
    		// A missing or unknown flag runs no search, but the method still returns true.
    		if(flag!=null && !flag.equals("")){
    			if(flag.equalsIgnoreCase("roleForm")){
        	    	IamRoleFormHandler iamForm = (IamRoleFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
        	    	// For the role form, ids built by mergeRoleNotShow from the edited role's id
        	    	// go in as the second criterion. The result is then passed through
        	    	// checkDupGroup with the role's group roles.
        	    	Vector roleIds = iamUtil.mergeRoleNotShow(iamForm.getRoleM().getRoleID());
        	    	roleMs = mRoleDao.selectTableRoleCriteria(searchName,roleIds);
        			roleMs =  iamUtil.checkDupGroup(roleMs, iamForm.getRoleM().getGroupRole(),"role");
        			iamForm.setRoles(roleMs);
				}else if(flag.equalsIgnoreCase("userForm")){
	    	    	IamUserFormHandler iamForm = (IamUserFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
	    	    	// For the user form there is no id criterion; checkDupGroup is given the
	    	    	// user's current roles.
	    	    	roleMs = mRoleDao.selectTableRoleCriteria(searchName,null);
	    			roleMs =  iamUtil.checkDupGroup(roleMs, iamForm.getUserM().getRoles(),"role");
	    			iamForm.setRoles(roleMs);
				}else if(flag.equalsIgnoreCase("mappingForm")){
					IamMappingFormHandler iamForm = (IamMappingFormHandler) (this.getRequest().getSession().getAttribute("iamForm"));
					// For the mapping form the search result is stored as it is, without
					// checkDupGroup.
					roleMs = mRoleDao.selectTableRoleCriteria(searchName,null);
					iamForm.setRoles(roleMs);
				}
    		}
    		return true;
    	}catch(Exception e){
    		e.printStackTrace();
    		return false;
    	}
	}

	public int getNextActivityType() {
		// Returns ACTION only when activityType equals "action", ignoring case.
		if(activityType!=null && !activityType.equals("")){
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
		
		String path = null;
		
		// Example: nextAction "SearchRoleForm" with nextActionStr "LoadX" gives
		// "action=SearchRoleForm&nextAction=LoadX&activityType=action". Without nextActionStr it
		// gives just "action=SearchRoleForm". An empty or null nextAction returns null.
		if(nextAction!=null && !nextAction.equals("")){
			if(nextActionStr!=null){
				path = "action="+nextAction+"&nextAction="+nextActionStr+"&activityType=action";
			}else{
				path = "action="+nextAction;
			}
		}
	    return path;
	}
	
	public String getActivityType() {
		return activityType;
	}

	public String getNextAction() {
		return nextAction;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}

	public String getNextActionStr() {
		return nextActionStr;
	}

	public void setNextActionStr(String nextActionStr) {
		this.nextActionStr = nextActionStr;
	}	
}
