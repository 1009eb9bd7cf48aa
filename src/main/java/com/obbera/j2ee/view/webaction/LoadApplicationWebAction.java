/*
 * Starts work on one of the IAM forms. It empties form-related session state, creates a fresh form
 * handler of the kind named by the formFlag request parameter, and stores that handler together
 * with the flag in the session. preModelRequest also records activityType and nextAction, which
 * getNextActivityType and getNextActionParameter then turn into the forwarding decision.
 * ChangeDisplayModeWebAction and the access actions later read the iamForm and formFlag attributes
 * placed here.
 */
package com.obbera.j2ee.view.webaction;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.view.form.IamAccessFormHandler;
import com.obbera.j2ee.view.form.IamMappingFormHandler;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.IamSystemFormHandler;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import org.apache.log4j.Logger;

public class LoadApplicationWebAction extends WebActionHelper implements WebAction{

	private static Logger logger = Logger.getLogger(LoadApplicationWebAction.class);
	
	private String activityType;
	private String nextAction;
	private String formPage; 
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
		FormHandler iamForm = null;
		IamFormUtil iamUtil = new IamFormUtil();
		//Clear old form
		iamUtil.removeAllSession(getRequest());
		//Get Parameter
		activityType = getRequest().getParameter("activityType");
		nextAction = getRequest().getParameter("nextAction");
		
		if(logger.isDebugEnabled()){			
			logger.debug("debug>>>>>>>> nextAction =" + nextAction );			
		}
		//---------for edit nextAction---------------
		if(nextAction != null && !nextAction.equals("")){
			if(nextAction.indexOf("|")!=-1){							
				// getStrNextAction reads the full piped value before the next line replaces
				// nextAction with the part returned by getCurrentNextAction.
				nextActionStr = iamUtil.getStrNextAction(nextAction);
				nextAction  = iamUtil.getCurrentNextAction(nextAction);
			}
		}
		//---------for edit nextAction---------------
		
		formPage = getRequest().getParameter("formFlag");
		if(formPage != null && !formPage.equals("")){
			if(formPage.equals("userForm")){
				iamForm = new IamUserFormHandler();
			}else if(formPage.equals("roleForm")){
				iamForm = new IamRoleFormHandler();
			}else if(formPage.equals("objectForm")){
				iamForm = new IamObjectFormHandler();
			}else if(formPage.equals("objectTypeForm")){
				iamForm = new IamObjectTypeFormHandler();
			}else if(formPage.equals("accessForm")){
				iamForm = new IamAccessFormHandler();
			}else if(formPage.equals("systemForm")){
				iamForm = new IamSystemFormHandler();
			}else if(formPage.equals("mappingForm")){
				iamForm = new IamMappingFormHandler();
			}
		}
		// When the flag is missing or unlisted, iamForm is still null at this point. Under the
		// servlet API, setting an attribute to null removes it, so the session then holds no form.
		getRequest().getSession().setAttribute("iamForm",iamForm);
		// Storing the flag next to the form tells later actions which handler class to cast
		// iamForm to.
		getRequest().getSession().setAttribute("formFlag",formPage);
		return true;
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
		// Builds the query string the same way as ChangeDisplayModeWebAction. It returns action=A
		// alone, or action=A with nextAction and activityType=action appended when a piped value
		// supplied nextActionStr. It returns null when nextAction is null or empty.
		if(nextAction != null && !nextAction.equals("")){
			if(nextActionStr != null){
				logger.debug("action="+nextAction+"&nextAction="+ nextActionStr+"&activityType=action");
				return "action="+nextAction+"&nextAction="+ nextActionStr+"&activityType=action";
			}else{
				return "action="+nextAction;
			}
		}
		return null;
	}

	public String getActivityType() {
		return activityType;
	}

	public String getNextAction() {
		return nextAction;
	}

	public void setActivityType(String string) {
		activityType = string;
	}

	public void setNextAction(String string) {
		nextAction = string;
	}

	public String getFormPage() {
		return formPage;
	}

	public void setFormPage(String string) {
		formPage = string;
	}

	public String getNextActionStr() {
		return nextActionStr;
	}

	public void setNextActionStr(String string) {
		nextActionStr = string;
	}

}
