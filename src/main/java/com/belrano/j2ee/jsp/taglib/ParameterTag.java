/*
 * Stores a string value as a request attribute under the given name, where InsertTag can read it
 * by the same name; does nothing unless both name and value are set.
 */
package com.belrano.j2ee.jsp.taglib;

import javax.servlet.jsp.tagext.TagSupport;

public class ParameterTag extends TagSupport {
	
	private String paramName = null;
	private String paramValue = null;
	
	public ParameterTag() {
		super();
	}

	public void setParameter(String paramName) {
		this.paramName = paramName;
	}

	public void setValue(String paramValue) {
		this.paramValue = paramValue;
	}
	
	public int doStartTag() {
		
		if(paramName!=null&&paramValue!=null){
			pageContext.getRequest().setAttribute(paramName,paramValue);
		}
		
		return SKIP_BODY;
	}
}
