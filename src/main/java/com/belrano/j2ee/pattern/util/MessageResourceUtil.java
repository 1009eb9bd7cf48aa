/*
 * Looks up display text by code in the bundle named after a locale plus /properties/getext. The
 * locale is the session's LOCALE attribute, or the JVM default locale if none is set.
 */
package com.belrano.j2ee.pattern.util;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class MessageResourceUtil {

	 private static MessageResourceUtil me = null;
	   /**
	    * Lazily created shared instance; getTextDescription is static and needs no instance.
	    */
	   public static synchronized MessageResourceUtil getInstance(){
		if(me == null)
			me = new MessageResourceUtil();
		return me;
	}
	
	public static String getTextDescription(HttpServletRequest request, String textCode){
		String rtnTextDesc = null;
		Locale lc = Locale.getDefault();
		Locale currentLocale = (Locale) request.getSession().getAttribute("LOCALE");	
		if (currentLocale != null)
			lc = currentLocale;		
							
		ResourceBundle resource = ResourceBundle.getBundle(lc+"/properties/getext",lc);
		// A null or empty code skips the lookup and returns null; a missing key is printed and
		// also returns null.
		if(textCode!=null && !textCode.equals("")){
			try {
				rtnTextDesc = resource.getString(textCode);					
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return rtnTextDesc;
	}
}
