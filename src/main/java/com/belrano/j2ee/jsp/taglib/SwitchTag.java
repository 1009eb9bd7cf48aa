/*
 * Holds the value that nested CaseTags compare against and the flag they set once one of them
 * matches. Its body is always included, and the flag tells a later default case whether to render.
 */
package com.belrano.j2ee.jsp.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class SwitchTag extends TagSupport {
	
	private String value;
	private boolean rendered;
	
	public SwitchTag() {
		super();		
	}
	
	public void setValue(String _value) {
		this.value = _value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setRendered(boolean _rendered) {
		this.rendered = _rendered;
	}
	
	public boolean getRendered() {
		return this.rendered;
	}
	
	public int doStartTag() throws JspTagException {	
		return EVAL_BODY_INCLUDE;//continue to parse the body
	}
	
	public int doEndTag(){
		return EVAL_PAGE;
	} 
}
