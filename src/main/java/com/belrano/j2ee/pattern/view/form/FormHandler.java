package com.belrano.j2ee.pattern.view.form;

import com.belrano.j2ee.pattern.view.form.exception.FatalConvertingErrorException;
import com.belrano.j2ee.pattern.view.form.exception.NoMatchingAttributeFoundException;
import com.belrano.j2ee.pattern.view.form.exception.NoMatchingModelFoundException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public abstract class FormHandler implements Serializable {
    private Logger log = Logger.getLogger(getClass());	

    HashMap errors;
    HashMap warnings;
    Vector formErrors;
    
    TablesInHTMLForm tablesInHTMLForm =  new TablesInHTMLForm();

    public static String DISPLAY_MODE_VIEW = "VIEW";
    public static String DISPLAY_MODE_EDIT = "EDIT";
    
    static String doubleQuote = "\"";

    private String currentTab;
    private String mode;

    public FormHandler() {
        errors = new HashMap();
        warnings = new HashMap();
        setFormErrors(new Vector());        
    }

    /**
     * Populates the tables of this form from the request by calling
     * tablesInHTMLForm.toGetFormRequest(request).
     * 
     * @param request
     */
    public void populateTablesInHTMLForm(HttpServletRequest request) {
    	tablesInHTMLForm.toGetFormRequest(request);
    }

    /**
     * Copies every request parameter whose name contains "F_" into the
     * model of this form.
     * @param request
     */
    public void populateFormFieldToModel(HttpServletRequest request) throws NoMatchingModelFoundException, NoMatchingAttributeFoundException, FatalConvertingErrorException {
    	Enumeration paramNames = request.getParameterNames();
    	HTMLFormFieldToModelConverter tmp = new HTMLFormFieldToModelConverter();
		while(paramNames.hasMoreElements()) {
			String paramName = paramNames.nextElement().toString();
			if(paramName.indexOf("F_") != -1) {
				String values[] = request.getParameterValues(paramName);
				for(int i=0; i<values.length; i++) {
					tmp.convert(paramName, this, values[i], 0);
				}
			}
		}
    }

	/**
	 * This method should be implemented when one want this FormHandler instance
	 * to be removed form the session. this validate method will be called
	 * by FormHandlerManager everytime it needs to validate if this
	 * FormInstance should still be in session as the currentFormHandler
	 * @return boolean
	 */
	public abstract boolean validInSessionScope();

	/**
	 * This method should be implemented to peform any basic validatation
	 * about the request. 
	 * @param request
	 */
	public abstract boolean validateForm(HttpServletRequest request);

	/**
	 * This method will be called after the validateForm returns true.
	 */
    public abstract void postProcessForm(HttpServletRequest request);

    /**
     * This method will be called to set the properties of this form
     * from the request before the form is processed.
     * 
     * @param request
     */
    public abstract void setProperties(HttpServletRequest request);

    /**
     * This method should be implemented to clear the info in this form.
     */
    public abstract void clearForm();

    public boolean processForm(HttpServletRequest request) {
    	log.info("FormHandler.processForm");
        if(validateForm(request)) {
        	log.info("FormHandler.processForm>validateForm = true");
            postProcessForm(request);
            return true;
        } else {
        	log.info("FormHandler.processForm>validateForm = false");
        }
        return false;
    }

    //Error handling 
    /**
     * Clear all errors
     */
    public void clearAllErrors() {
        //remove field errors
        if (getErrors() != null) {
            getErrors().clear();
        }
        //remove form errors
        if (getFormErrors() != null && getFormErrors().size() > 0) {
            getFormErrors().removeAllElements();
        }
    }

    public void concadErrors(HashMap pErrors) {
        if (pErrors == null || pErrors.isEmpty()) {
            return;
        }

        Iterator keys = pErrors.keySet().iterator();
        Object newKey;
        while (keys.hasNext()) {
            newKey = keys.next();
            getErrors().put(newKey, pErrors.get(newKey));
        }

    }
    
    public void concadErrorsVector(Vector pErrors) {
        if (pErrors == null || pErrors.size() == 0) {
            return;
        }
        if (getFormErrors() != null) {
            for(int i=0; i<pErrors.size(); i++){
                getFormErrors().add(pErrors.get(i));
            }
        }
    }

    public boolean hasErrors() {
        if (getErrors() != null&& getErrors().values()!=null && getErrors().values().size() > 0) {
            return true;
        }
        if (getFormErrors() != null && getFormErrors().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Note: it is the responsiblity of the inheritng form to display the 
     * errors.
     * @return
     */
    public HashMap getErrors() {
        return errors;
    }

    /**
     * Note: it is the responsiblity of the inheritng form to set the 
     * errors.
     * @param errors
     */
    public void setErrors(HashMap errors) {
        this.errors = errors;
    }

    public TablesInHTMLForm getTablesInHTMLForm() {
        return tablesInHTMLForm;
    }

    public void setTablesInHTMLForm(
    		TablesInHTMLForm tablesInHTMLForm) {
        this.tablesInHTMLForm = tablesInHTMLForm;
    }
    
    public String printFormErrors(){
        String errorStr = "";
        Vector vec = this.formErrors;
        if(vec!=null){
            for(int i=0;i<vec.size();i++){
                errorStr = errorStr+"<font class="+doubleQuote+"error"+doubleQuote+">";
                errorStr = errorStr+vec.get(i);
                errorStr = errorStr+"</font><br>";
            }
            return errorStr;
        }else{
            return errorStr;
        }
    }
    /**
     * @return Vector
     */
    public Vector getFormErrors() {
        return formErrors;
    }

    /**
     * Sets the formErrors.
     * @param formErrors The formErrors to set
     */
    public void setFormErrors(Vector formErrors) {
        this.formErrors = formErrors;
    }
    
    public HashMap getWarnings() {
        return warnings;
    }

    public void setWarnings(HashMap warnings) {
        this.warnings = warnings;
    }

    public void concadWarnings(HashMap pWarnings) {
        if (pWarnings == null || pWarnings.isEmpty()) {
            return;
        }

        Iterator keys = pWarnings.keySet().iterator();
        Object newKey;
        while (keys.hasNext()) {
            newKey = keys.next();
            getWarnings().put(newKey, pWarnings.get(newKey));
        }

    }
    
    public void clearAllWarnings() {
        //remove warnings
        if (getWarnings() != null) {
            getWarnings().clear();
        }
    }
    
   public boolean hasWarnings() {
        if (getWarnings() != null&& getWarnings().values()!=null && getWarnings().values().size() > 0) {
            return true;
        }
        return false;
    }    

    public String getCurrentTab() {
        return currentTab;
    }

    public String getMode() {
        return mode;
    }

    public void setCurrentTab(String string) {
        currentTab = string;
    }

    public void setMode(String string) {
        mode = string;
    }

}
