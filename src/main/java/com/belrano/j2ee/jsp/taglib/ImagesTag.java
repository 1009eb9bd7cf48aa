/*
 * Writes an img element whose path starts with the session's LOCALE attribute, or the default
 * locale, then /images/ and the images attribute. For example, en_US and logo.gif give
 * src=en_US/images/logo.gif. Nothing is written when the name is empty or missing.
 */
package com.belrano.j2ee.jsp.taglib;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class ImagesTag extends TagSupport {

	 private String images = null;
  
	  public void setImages(String images) {
	    this.images = images;
	  }

	  public int doStartTag() throws JspTagException {

		Locale locale = Locale.getDefault();	    
	    Locale currentLocale = (Locale)pageContext.getSession().getAttribute("LOCALE");
	    if(currentLocale != null)
		  locale = currentLocale;
	    
	      if (images != null && !images.equals("")) {
	        try {
	        	pageContext.getOut().write("<img src="+locale.toString()+"/images/"+images+" border='0'>");
	        } catch (IOException e) {
	          throw new JspTagException("JSP Kit JavaScriptTag Error:" + e.toString());
	        }
	      }
	    return SKIP_BODY;
	  }
}
