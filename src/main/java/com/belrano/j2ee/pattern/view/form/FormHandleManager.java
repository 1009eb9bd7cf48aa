package com.belrano.j2ee.pattern.view.form;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class FormHandleManager  {	
    private Logger log = Logger.getLogger(getClass());

    String currentFormHandler;

    private static final String FORM_HANDLER = "FormHandler";

    public FormHandleManager() {
    }

    /**
     * This method should be called when we need to validate the form and also to 
     * populate data in the form to the model behind it.
     * @param request
     */
    public boolean processForm(HttpServletRequest request) {
        log.info("FormHandlerManager>> start process form");
        if (currentFormHandler != null) {
            String handleForm = request.getParameter("handleForm");
            String action = request.getParameter("action");
            String refreshCurrentForm = request.getParameter("refreshCurrentForm");
            log.info("FormHandlerManager>> handleForm="+handleForm);
            log.info("FormHandlerManager>> action="+action);
            log.info("FormHandlerManager>> refreshCurrentForm="+refreshCurrentForm);
            FormHandler currentForm = (FormHandler) request.getSession(true).getAttribute(currentFormHandler);
            // If this attribute is set. That mean we don't want to hav the exisiting
            // form any more 
            if (refreshCurrentForm!=null&&refreshCurrentForm.equalsIgnoreCase("Yes")){
                if(currentForm != null) {

                    request.getSession().removeAttribute(getCurrentFormHandler());
                }
                currentForm = null;
            }

            if (currentForm != null) {
                //Process it.
                log.info("FormHandlerManager>> current Form != null"+currentForm);
                // The handleForm=N meant to skip this form validation and 
                // keep everything intact. So just exited true right away
                if (handleForm != null) {
                    if (handleForm.equalsIgnoreCase("N")) {
                        log.debug("FormHandlerManager>> handleForm = N Skipping form validation");
                        return true;
                    } else {
                        currentForm.setProperties(request);
                        log.debug("FormHandlerManager>> handleForm = Y Calling currentForm.processForm(request)");
                        return currentForm.processForm(request);
                    }
                } else {
                    return true;
                }

            } else {
                //Do nothing.
                log.debug("FormHandlerManager>> current Form = null");
                return true;
            }

        } else {
            log.info("FormHandlerManager>> no current form set in FormHandlerManager");
            //No form handler is set, so no page validation is needed.
            return true;
        }
    }

    /**
     * Removes the current form from the session when it is no longer
     * valid in session scope.
     * @param request
     */
    public void removeCurrentFormInSession(HttpServletRequest request) {
        if (currentFormHandler == null) {
            return;
        }
        FormHandler form = (FormHandler) request.getSession(true).getAttribute(currentFormHandler);

        if (form != null) {
            if (!form.validInSessionScope()) {
                //Remove it from session
                request.getSession().removeAttribute(getCurrentFormHandler());
            }
        }
    }
    
    /**
     * Removes the current form of the FormHandleManager stored in the
     * session, if there is one.
     * @param request
     */
    public static void removeCurrentForm(HttpServletRequest request) {        
        Logger log = Logger.getLogger(FormHandleManager.class);
        log.info("FormHandlerManager>>removeCurrentForm()>>start");
        FormHandleManager formMgr = (FormHandleManager) request.getSession().getAttribute("formHandlerManager");
        if (formMgr == null || (formMgr!=null && formMgr.currentFormHandler==null) ) {
            return;
        } else {
            FormHandler form = (FormHandler) request.getSession(true).getAttribute(formMgr.currentFormHandler);
            if (form == null) {
                return;
            } else {
                log.debug("FormHandlerManager>>removeCurrentForm()>>Form to be removed is "+formMgr.getCurrentFormHandler());
                request.getSession().removeAttribute(formMgr.getCurrentFormHandler());
            }
        }
    }    

    
    /**
     * if a form is in session. to ensure that the current form to process
     * by FormHandleManager is coreect. set it using this method
     * @param request
     * @param formName
     */
    public static void setCurrentFormHandlerInSession(HttpServletRequest request, String formName) {        
        Logger log = Logger.getLogger(FormHandleManager.class);
        log.debug("FormHandlerManager>>setCurrentFormHandlerInSession("+formName+")");
        FormHandleManager formMgr = (FormHandleManager) request.getSession().getAttribute("formHandlerManager");
        if (formMgr != null) {
            formMgr.setCurrentFormHandler(formName);
        }
            
    }

    public String getCurrentFormHandler() {
        return currentFormHandler;
    }

    public void setCurrentFormHandler(String currentFormHandler) {
        this.currentFormHandler = currentFormHandler;
    }

    public void removeAllFormInSession(HttpServletRequest request) {
        Enumeration attributeAll = request.getSession().getAttributeNames();
        while (attributeAll.hasMoreElements()) {
            String attributeName = (String) attributeAll.nextElement();
            if(attributeName != null) {
                if(attributeName.indexOf(FORM_HANDLER) != -1){
                    if(!attributeName.equals("formHandlerManager")){
                        //Remove it from session
                        request.getSession().removeAttribute(attributeName);
                    }
                }
            }
        }    
    }
}
