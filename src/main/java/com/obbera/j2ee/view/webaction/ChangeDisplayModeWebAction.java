/*
 * Switches the form held in the HTTP session into edit mode and works out where the request goes
 * next, without sending any event to the model. preModelRequest reads the activityType and
 * nextAction request parameters and the formFlag session attribute, then casts the session's
 * iamForm to the handler class named by that flag and sets its display mode to edit.
 * getNextActivityType and getNextActionParameter read the fields that preModelRequest fills, so
 * they give meaningful results only after it has run. The formFlag and iamForm attributes it reads
 * are the ones LoadApplicationWebAction stores.
 */
package com.obbera.j2ee.view.webaction;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.j2ee.view.form.IamAccessFormHandler;
import com.obbera.j2ee.view.form.IamObjectFormHandler;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.IamSystemFormHandler;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import org.apache.log4j.Logger;

public class ChangeDisplayModeWebAction extends WebActionHelper implements WebAction {

	private static Logger logger = Logger.getLogger(ChangeDisplayModeWebAction.class);
	
    /**
     * The raw activityType request parameter, which getNextActivityType turns into ACTION or PAGE.
     */
    private String activityType;
    private String nextAction;
    private String formPage;
    /**
     * Set only when the nextAction parameter contains a pipe, and otherwise left as it was. When
     * it is non-null, getNextActionParameter appends nextAction and activityType parts to the
     * forwarding string.
     */
    private String nextActionStr;
    
	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		// No event is built, because requiredModelRequest returns false and this action changes
		// only session state.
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
		return false;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
	 */
	public boolean preModelRequest() {
        //Get Parameter
		activityType = getRequest().getParameter("activityType");
		nextAction = getRequest().getParameter("nextAction");
		if(logger.isDebugEnabled()){			
			logger.debug("debug>>>>>>>> nextAction =" + nextAction );			
		}
        //---------for edit nextAction---------------
        IamFormUtil iamUtil = new IamFormUtil();
        if(nextAction != null && !nextAction.equals("")){
			if(nextAction.indexOf("|")!=-1){							
				// getStrNextAction must read the full piped value before the next line overwrites
				// nextAction with the part returned by getCurrentNextAction.
				nextActionStr = iamUtil.getStrNextAction(nextAction);
				nextAction  = iamUtil.getCurrentNextAction(nextAction);
			}
		}
		//---------for edit nextAction---------------
        formPage = (String)getRequest().getSession().getAttribute("formFlag");
        // A null or empty flag, mappingForm, or any unlisted value leaves the session form's
        // display mode unchanged.
        if(formPage != null && !formPage.equals("")){
        	// Each branch casts iamForm to the handler class that matches the flag, which relies
        	// on the flag and the form having been stored in the session together.
        	if(formPage.equals("userForm")){
        		IamUserFormHandler iamForm = (IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
        		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_EDIT);
        	}else if(formPage.equals("roleForm")){
        		IamRoleFormHandler iamForm = (IamRoleFormHandler)getRequest().getSession().getAttribute("iamForm");
        		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_EDIT);
        	}else if(formPage.equals("objectForm")){
        		IamObjectFormHandler iamForm = (IamObjectFormHandler)getRequest().getSession().getAttribute("iamForm");
        		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_EDIT);
        	}else if(formPage.equals("objectTypeForm")){
        		IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");
				iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_EDIT);
        	}else if(formPage.equals("accessForm")){
        		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");
				iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_EDIT);
        	}else if(formPage.equals("systemForm")){
        		IamSystemFormHandler iamForm = (IamSystemFormHandler)getRequest().getSession().getAttribute("iamForm");
				iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_EDIT);
        	}
        }
		// The result is true whichever branch ran.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActivityType()
	 */
	public int getNextActivityType() {
		// ACTION only for "action" in any letter case; null, empty or any other value gives PAGE.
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
		// Builds the query string for the next action. For example, nextAction A with
		// nextActionStr B gives action=A&nextAction=B&activityType=action, and a null
		// nextActionStr gives just action=A. A null or empty nextAction gives null.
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

	/**
	 * Returns the activityType.
	 * @return String
	 */
	public String getActivityType() {
		return activityType;
	}

	/**
	 * Returns the formPage.
	 * @return String
	 */
	public String getFormPage() {
		return formPage;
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
	 * Sets the formPage.
	 * @param formPage The formPage to set
	 */
	public void setFormPage(String formPage) {
		this.formPage = formPage;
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
