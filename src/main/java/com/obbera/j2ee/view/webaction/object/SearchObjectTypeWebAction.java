/*
 * Searches object types by name and hands the result to whichever form the session flags, while
 * carrying a chained follow-up action. preModelRequest first records activityType and nextAction
 * from the request. It then queries M_ObjectTypeDAO with the trimmed "txtSeachObjType" text and
 * stores the Vector on the session form chosen by "formFlag". Afterwards, getNextActivityType and
 * getNextActionParameter read those same fields to pick ACTION or PAGE and to build the follow-up
 * query string.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectTypeDAO;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SearchObjectTypeWebAction extends WebActionHelper implements WebAction {
	private static Logger logger = Logger.getLogger(SearchObjectTypeWebAction.class);
	
	/**
	 * activityType, nextAction and nextActionStr must be filled, by preModelRequest or the
	 * setters, before getNextActivityType and getNextActionParameter read them.
	 */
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
		// A "|" in nextAction marks a chain: IamFormUtil splits it, the current step becomes
		// nextAction and the remainder goes to nextActionStr. Without "|", nextActionStr is not
		// assigned and keeps its prior value, which is null on a new instance.
		if (nextAction!=null && !nextAction.equals("") 
				&& nextAction.indexOf("|")!=-1){
			this.nextActionStr = iamUtil.getStrNextAction(nextAction);
			this.nextAction = iamUtil.getCurrentNextAction(nextAction);
		}
		
		
		// An absent parameter leaves searchName empty, and the criteria search still runs with it.
		if(getRequest().getParameter("txtSeachObjType")!=null){
			searchName = getRequest().getParameter("txtSeachObjType").trim();
		}
		
		try{
			M_ObjectTypeDAO mObjTypeDao = IAMDAOFactory.getM_ObjectTypeDAO();
			Vector objTypeMs = mObjTypeDao.selectTableMETAB_OBJECT_TYPECriteria(searchName);
			//set to form
			if(flag!=null && !flag.equals("")){
				if(flag.equalsIgnoreCase("objectForm")){
					IamObjectFormHandler iamForm = (IamObjectFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setObjectTypes(objTypeMs);
				}else if(flag.equalsIgnoreCase("objectTypeForm")){
					IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler) getRequest().getSession().getAttribute("iamForm");
					iamForm.setObjTypes(objTypeMs);
				}
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	
	public int getNextActivityType() {
		// Returns ACTION only for "action" in any case. Null, empty or other values give PAGE.
		if (activityType!=null && !activityType.equals("")){
	    	if (activityType.equalsIgnoreCase("action"))
	    		return FrontController.ACTION;
		}
    	return FrontController.PAGE;
    }
    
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
