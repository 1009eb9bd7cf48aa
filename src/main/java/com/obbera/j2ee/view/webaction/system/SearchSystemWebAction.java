/*
 * Searches systems by name, stores the result on whichever form handler the session "formFlag"
 * names, then decides where the request goes next. preModelRequest reads the request into the
 * fields activityType, nextAction and nextActionStr, and getNextActivityType and
 * getNextActionParameter read them back, so both depend on preModelRequest having run on the same
 * instance. A nextAction containing "|" is passed to IamFormUtil twice: getCurrentNextAction's
 * result replaces nextAction, getStrNextAction's result becomes nextActionStr, and both go into
 * the next parameter string.
 */
package com.obbera.j2ee.view.webaction.system;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_SystemDAO;
import com.obbera.j2ee.view.form.IamMappingFormHandler;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.IamSystemFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SearchSystemWebAction extends WebActionHelper implements WebAction {
	private static Logger logger = Logger.getLogger(SearchSystemWebAction.class);

	
	private String activityType;
	private String nextAction;
	/**
	 * Set only when nextAction contains "|"; otherwise it keeps its earlier value, which is null
	 * on a new instance.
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
		iamUtil.removeValueListSession(getRequest());
		// An absent "txtSeachSystem" leaves this empty, so the DAO is queried with an empty
		// criterion. A present value is trimmed.
		String searchName = "";
		
		String flag = (String) getRequest().getSession().getAttribute("formFlag");
	    activityType = getRequest().getParameter("activityType");
	    nextAction = getRequest().getParameter("nextAction");
		//For Debug
		if(logger.isDebugEnabled()) {
			logger.debug("debug>>>>>> flag = "+flag);
		}
		//for nextAction
		if(nextAction != null && !nextAction.equals("")) {
		if(nextAction.indexOf("|")!=-1) {
			nextActionStr = iamUtil.getStrNextAction(nextAction);
			nextAction = iamUtil.getCurrentNextAction(nextAction);
			}
		}
		if(getRequest().getParameter("txtSeachSystem") != null){
			searchName = getRequest().getParameter("txtSeachSystem").trim();
		}
		try{
			M_SystemDAO mSystemDao = IAMDAOFactory.getM_SystemDAO();
			Vector systemMs = mSystemDao.selectTableMETAB_SYSTEMCriteria(searchName);
			// The flag picks which handler class the shared "iamForm" attribute is cast to. A
			// null, empty or unmatched flag still runs the query but stores the result nowhere and
			// returns true. A flag that disagrees with the actual session object makes the cast
			// throw, which is caught below as false.
			if(flag != null && !flag.equals("")){
				if(flag.equalsIgnoreCase("objectForm")){
					IamObjectFormHandler iamForm = (IamObjectFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setSystems(systemMs);
				}else if(flag.equalsIgnoreCase("systemForm")){
					IamSystemFormHandler iamForm = (IamSystemFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setSystems(systemMs);
				}else if(flag.equalsIgnoreCase("roleForm")){
					IamRoleFormHandler iamForm = (IamRoleFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setSystems(systemMs);
				}else if(flag.equalsIgnoreCase("mappingForm")){
					IamMappingFormHandler iamForm = (IamMappingFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setSystems(systemMs);
				}
			}
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	public int getNextActivityType(){
		if(activityType == null || activityType.equals("")){
			return FrontController.PAGE;
		}else{
			// Only "action", in any case, gives ACTION. Anything else, including null, gives PAGE.
			if(activityType.equalsIgnoreCase("action")){
				return FrontController.ACTION;
			}else{
				return FrontController.PAGE;
			}
		}
    }	
	
	/**
	 * Example: nextAction "SearchSystemForm" with nextActionStr null gives
	 * "action=SearchSystemForm". With nextActionStr "X" it gives
	 * "action=SearchSystemForm&nextAction=X&activityType=action", so the next step is again driven
	 * as an action. A null or empty nextAction returns null.
	 */
	public String getNextActionParameter(){
		if(nextAction == null || nextAction.equals("")) {
			return null;
		}else {
			if(nextActionStr != null) {
	    	        return "action="+nextAction+"&nextAction="+nextActionStr+"&activityType=action";
			}
			else {
				return "action="+nextAction;
			}
	    }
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
	public void setActivityType(String string) {
		activityType = string;
	}
	public void setNextAction(String string) {
		nextAction = string;
	}
	public void setNextActionStr(String string) {
		nextActionStr = string;
	}
	
}
