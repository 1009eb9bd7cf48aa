/*
 * Includes its body only when the boolean value attribute is false, the inverse of IfTag, and the
 * rest of the page runs either way.
 */
package com.belrano.j2ee.jsp.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class IfNotTag extends TagSupport {
  private boolean value;
  
  public IfNotTag() {
    super();
  }
   
  public void setValue(boolean _value) {
    this.value = _value;
  }
  
  public boolean getValue() {
    return this.value;
  }
   
  public int doStartTag() throws JspTagException {
    if (!value) {
      return EVAL_BODY_INCLUDE;
    }
    return SKIP_BODY;
  }
  
  public int doEndTag(){
    return EVAL_PAGE;
  }
}
