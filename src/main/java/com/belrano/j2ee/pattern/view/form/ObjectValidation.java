package com.belrano.j2ee.pattern.view.form;

import java.util.HashMap;
import java.util.Vector;

/**
 * This class is to be the super class of concrete ObjectValidation classes.
 * It is to be a validator for an object.
 */
public abstract class ObjectValidation {

  private HashMap errors;
  private HashMap warnings;
  Vector formErrors;

  public ObjectValidation() {
    errors = new HashMap();
    warnings = new HashMap();
    formErrors = new Vector();
  }

  /**
   * This validates an object.
   * @return HashMap of errors.
   * Note: The concrete form needs to cast the Object to its appropriate type
   */
  public abstract HashMap validateObject(Object obj);


  public HashMap validateObject(Object obj, String flag) {
      return new HashMap();
  }

  /**
   * @return HashMap
   */
  public HashMap getErrors() {
    return errors;
  }

  /**
   * Sets the errors.
   * @param errors The errors to set
   */
  public void setErrors(HashMap errors) {
    this.errors = errors;
  }

  /**
   * This is to check any errors has occurred. Since we can have field and form
   * type errors.
   * @return boolean
   */
  public boolean hasErrors() {
    if (getErrors() != null&&getErrors().values()!=null && getErrors().values().size() > 0) {
      return true;
    }

    if (getFormErrors() != null && getFormErrors().size() > 0) {
        return true;
      }
    return false;
  }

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

  /**
   * @return HashMap
   */
  public HashMap getWarnings() {
    return warnings;
  }

  /**
   * Sets the warnings.
   * @param map The warnings to set
   */
  public void setWarnings(HashMap map) {
	warnings=map;
  }

/**
 * Check if ther is any warning
 * @return true if has warning otherwise false
 */
  public boolean hasWarngins() {
	if (getWarnings() != null&&getWarnings().values()!=null && getWarnings().values().size() > 0) {
      return true;
    }
    return false;

  }

}
