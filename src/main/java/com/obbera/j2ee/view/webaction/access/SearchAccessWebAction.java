/*
 * Searches access records by name and puts the results on whichever form is open in the session.
 * preModelRequest reads the search text, queries M_AccessDAO, and uses the session formFlag to
 * decide where the vector goes. An object form receives the vector returned by checkDupGroup,
 * which is given the results and the object's current accesses. An access form receives the
 * results as the DAO returned them. The activityType and nextAction it records let
 * getNextActivityType and getNextActionParameter chain to a further action, in the same way as
 * LoadApplicationWebAction.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_AccessDAO;
import com.obbera.j2ee.view.form.IamAccessFormHandler;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class SearchAccessWebAction extends WebActionHelper implements WebAction{

	private static Logger logger = Logger.getLogger(SearchAccessWebAction.class);
	private String activityType;
	private String nextAction;
	private String nextActionStr;

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
	 */
	public boolean requiredModelRequest() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#processEventResponse(com.belrano.j2ee.pattern.control.event.EventResponse)
	 */
	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
	 */
	public boolean preModelRequest() {
		
		IamFormUtil iamUtil = new IamFormUtil();
		iamUtil.removeValueListSession(getRequest());
		String searchName = "";
		// The target form is chosen by the session flag set by LoadApplicationWebAction, not by a
		// request parameter.
		String flag = (String)getRequest().getSession().getAttribute("formFlag");
		
		activityType = getRequest().getParameter("activityType");
		nextAction = getRequest().getParameter("nextAction");
		//----------------get next action-------------------
		if(nextAction != null && !nextAction.equals("")){
			if(nextAction.indexOf("|")!=-1){							
				// getStrNextAction must read the full piped value before the next line overwrites
				// nextAction.
				nextActionStr = iamUtil.getStrNextAction(nextAction);
				nextAction  = iamUtil.getCurrentNextAction(nextAction);
			}
		}
		//-----------------------------------------------------
			if (getRequest().getParameter("txtSeachAccess") != null) {
				searchName = getRequest().getParameter("txtSeachAccess").trim();
			} 
			try {
				M_AccessDAO mAccessDao = IAMDAOFactory.getM_AccessDAO();	
				Vector accessMs = mAccessDao.selectTableMETAB_ACCESSCriteria(searchName);
				// With any other flag, or none, the search still runs but its results are not
				// stored anywhere.
				if(flag != null && !flag.equals("")){
					// Flags are compared ignoring case here, whereas ChangeDisplayModeWebAction
					// and LoadApplicationWebAction use exact equals.
					if(flag.equalsIgnoreCase("objectForm")){
						IamObjectFormHandler iamForm = (IamObjectFormHandler)getRequest().getSession().getAttribute("iamForm");			
						// The object's existing accesses and the type string access are passed
						// along with the results. The vector checkDupGroup returns replaces the
						// raw search results.
						accessMs = iamUtil.checkDupGroup(accessMs,iamForm.getObjectM().getObjectAccess(),"access");
						iamForm.setAccesses(accessMs);
					}else if(flag.equalsIgnoreCase("accessForm")){
						IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");			
						iamForm.setAccesses(accessMs);
					}
				}
				return true;
			} catch (Exception e) {
				// Any DAO or cast failure is printed and reported as false, and no form is
				// updated.
				e.printStackTrace();
				return false;
			}
			
		
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActivityType()
	 */
	public int getNextActivityType() {
		// ACTION only for "action" in any letter case; otherwise PAGE.
		if(activityType != null && !activityType.equals("")){
			if(activityType.equalsIgnoreCase("action"))				
				return FrontController.ACTION;								
			else
			   return FrontController.PAGE;
		}else{
		    return FrontController.PAGE;
		}
	}
	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActionParameter()
	 */
	public String getNextActionParameter() {
		// This builds the same chained string as the other copies of this method, but logs nothing
		// before returning it.
		if(nextAction != null && !nextAction.equals("")){
			if(nextActionStr != null){
				return "action="+nextAction+"&nextAction="+ nextActionStr+"&activityType=action";
			}else{
				return "action="+nextAction;
			}
		}
		return null;
	}
	/**
	 * Returns the activityType.
	 * @return String
	 */
	public String getActivityType() {
		return activityType;
	}

	/**
	 * Returns the nextAction.
	 * @return String
	 */
	public String getNextAction() {
		return nextAction;
	}

	/**
	 * Returns the nextActionStr.
	 * @return String
	 */
	public String getNextActionStr() {
		return nextActionStr;
	}

	/**
	 * Sets the activityType.
	 * @param activityType The activityType to set
	 */
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	/**
	 * Sets the nextAction.
	 * @param nextAction The nextAction to set
	 */
	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}

	/**
	 * Sets the nextActionStr.
	 * @param nextActionStr The nextActionStr to set
	 */
	public void setNextActionStr(String nextActionStr) {
		this.nextActionStr = nextActionStr;
	}

}
