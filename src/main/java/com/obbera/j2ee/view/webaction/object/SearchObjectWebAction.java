/*
 * Searches objects by name and puts the result on the object form, carrying a chained follow-up
 * action. preModelRequest reads activityType and nextAction, then queries
 * M_ObjectDAO.selectTableObjectCriteria with the trimmed "txtSeachObject" text. It stores the
 * Vector on the session's "iamForm" only when "formFlag" is "objectForm" in any case.
 * getNextActivityType and getNextActionParameter then use the fields it filled.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SearchObjectWebAction extends WebActionHelper implements WebAction {
	private static Logger logger = Logger.getLogger(SearchObjectWebAction.class);
	
	private String activityType;
	private String nextAction;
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
		iamUtil.removeValueListSession(getRequest());
		String searchName = "";
		String flag = (String) getRequest().getSession().getAttribute("formFlag");
		activityType = getRequest().getParameter("activityType");
		nextAction = getRequest().getParameter("nextAction");
		// When nextAction holds a "|", IamFormUtil separates the current action from the
		// remainder, which is kept in nextActionStr. Otherwise nextActionStr is left untouched.
		if (nextAction!=null && !nextAction.equals("") 
				&& nextAction.indexOf("|")!=-1){
			this.nextActionStr = iamUtil.getStrNextAction(nextAction);
			this.nextAction = iamUtil.getCurrentNextAction(nextAction);
		}
		
		
		// Without the parameter searchName stays empty, and the search still runs.
		if(getRequest().getParameter("txtSeachObject")!=null){
			searchName = getRequest().getParameter("txtSeachObject").trim();
		}
		
		try{
			M_ObjectDAO mObjDao = IAMDAOFactory.getM_ObjectDAO();
			Vector objectMs = mObjDao.selectTableObjectCriteria(searchName);
			//set to form
			if(flag!=null && !flag.equals("")){
				if(flag.equalsIgnoreCase("objectForm")){
					IamObjectFormHandler iamForm = (IamObjectFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setObjects(objectMs);
				}
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	
	public int getNextActivityType() {
		// Returns ACTION only for "action" ignoring case, otherwise PAGE.
		if (activityType!=null && !activityType.equals("")){
	    	if (activityType.equalsIgnoreCase("action"))
	    		return FrontController.ACTION;
		}
    	return FrontController.PAGE;
    }
    
	/**
	 * Builds the query string for the follow-up action. For example, nextAction "a" and
	 * nextActionStr "b" give "action=a&nextAction=b&activityType=action", so the receiving action
	 * gets activityType=action and the rest of the chain. With nextActionStr null the result is
	 * just "action=a", and a null or empty nextAction gives null.
	 */
	public String getNextActionParameter() {
		if (nextAction == null || nextAction.equals(""))
	    	return null;
	    if (nextActionStr != null)
	    	return "action=" + nextAction + "&nextAction=" + nextActionStr + "&activityType=action";
	    else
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
