/*
 * Looks up text in resource bundles and decodes it again from ISO-8859-1 bytes as TIS620. The tag
 * writes the text for its key from a bundle chosen by the session locale. getMessage reads a fixed
 * bundle for a given locale instead, and returns an empty string when the key is empty or any step
 * fails.
 */
package com.belrano.j2ee.jsp.taglib;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport {

	  private String key = null;
	  
	  public void setKey(String key) {
	    this.key = key;
	  }

	  public int doStartTag() throws JspTagException {		  		
		Locale locale = Locale.getDefault();	    
	    Locale currentLocale = (Locale)pageContext.getSession().getAttribute("LOCALE");
	    if (currentLocale != null) locale = currentLocale;
	    // The bundle base name comes from the session's locale, else the default one; for example
	    // th_TH gives th_TH/properties/getext.
	    ResourceBundle resource = ResourceBundle.getBundle(locale + "/properties/getext",locale);
	    
	    if (key != null && ! key.equals("")) {	    	  
	    try {  
	       String temp = resource.getString(key);
	       // Turns the bundle string back into its ISO-8859-1 bytes and reads them as TIS620, so
	       // the properties file must store those raw bytes; an unknown key throws
	       // MissingResourceException here, which the IOException catch does not handle.
	       pageContext.getOut().write(new String(temp.getBytes("ISO-8859-1"),"TIS620"));
	      } catch (IOException e) {
	          throw new JspTagException("JSP Kit JavaScriptTag Error:" + e.toString());
	      }
	    }
	    return SKIP_BODY;
	  }
	  
	  /**
	   * Catches every failure from a missing bundle or key; a null locale falls back to the
	   * default one.
	   */
	  public static String getMessage(Locale locale, String key) {
		  
		  String result = "";
		  
		  try {
			  Locale currentLocale = locale;
			  if (currentLocale == null) 
				  currentLocale = Locale.getDefault();
			  ResourceBundle resource = ResourceBundle.getBundle("WEB-INF/tld/MSIText", currentLocale);
			  
			  if (key != null && ! key.equals("")) {	    	  
				  try {  
					  String temp = resource.getString(key);
					  result = new String(temp.getBytes("ISO-8859-1"),"TIS620");
				  } catch (Exception e) {
					  e.printStackTrace();
				  }
			  }
		  } catch(Exception ex) {
			  ex.printStackTrace();
		  }
		  
		  return result;
	  }
}
