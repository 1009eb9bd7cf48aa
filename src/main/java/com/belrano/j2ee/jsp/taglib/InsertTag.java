/*
 * Reads the request attribute named by parameter. At the end tag it prints that value as text when
 * direct is true, or includes it as a page path otherwise; a missing attribute outputs nothing.
 */
package com.belrano.j2ee.jsp.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class InsertTag extends TagSupport {
	
	private boolean directInclude = false;
	private String parameter = null;
	private String parameterValue = null;
	
	public InsertTag() {
		super();
	}

	public void setParameter(String _parameter) {
		this.parameter = _parameter;
	}

	public void setDirect(String isDirect) {
		if (isDirect.equalsIgnoreCase("true"))
			this.directInclude = true;
	}

	public int doStartTag() {
		
		parameterValue = (String)pageContext.getRequest().getAttribute(parameter);
		return SKIP_BODY;
	}
		
	/**
	 * Flushes buffered output first so it comes before the inserted content; any failure in the
	 * insert is printed and the page continues.
	 */
	public int doEndTag() throws JspTagException {	
		try {
			pageContext.getOut().flush();
		} catch (Exception e) { }
		
			try {
				if(directInclude==true && parameterValue!=null) {
					pageContext.getOut().println(parameterValue);
				} else if (parameterValue!=null){
					pageContext.include(parameterValue);
				}
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		return EVAL_PAGE;
	} 
}
