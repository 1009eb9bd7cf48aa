/*
 * Records action errors in the session and looks up error texts in locale-specific resource
 * bundles. setErrorInSession and clearErrorInSession always write hasActionError and
 * actionErrorMessage together. The two lookups take the locale from the session's LOCALE
 * attribute, or the JVM default if it is absent, and load the bundle named after that locale.
 */
package com.belrano.j2ee.pattern.util;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class ErrorUtil {
	public static void setErrorInSession(HttpServletRequest request, String msg) {   	
        // Both attributes are set together so pages can test the flag and show the message.
        request.getSession(true).setAttribute("hasActionError", new Boolean(true));
        request.getSession(true).setAttribute("actionErrorMessage", msg);
    }
    
    public static void clearErrorInSession(HttpServletRequest request) {
    	request.getSession(true).setAttribute("hasActionError", new Boolean(false));
        request.getSession(true).setAttribute("actionErrorMessage", "");
    }
    
    public static String getShortErrorMessage(HttpServletRequest request, String errorCode){
		String rtnShortDesc = null;
		Locale lc = Locale.getDefault();
		Locale currentLocale = (Locale) request.getSession().getAttribute("LOCALE");	
		if (currentLocale != null)
			lc = currentLocale;		
							
		// For locale th_TH the base name becomes th_TH/properties/getError. This call is outside
		// the try, so a missing bundle throws MissingResourceException to the caller.
		ResourceBundle resource = ResourceBundle.getBundle(lc+"/properties/getError",lc);
		
		// Code E01 becomes key E01_SHORT_DESC; a missing key makes getString throw, which is
		// printed, and null is returned.
		errorCode = errorCode+"_SHORT_DESC";
		if(errorCode!=null && !errorCode.equals("")){
			try {
				rtnShortDesc = resource.getString(errorCode);					
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return rtnShortDesc;
	}
	
	public static String getLongErrorMessage(HttpServletRequest request, String errorCode){
		String rtnLongDesc = null;
		Locale lc = Locale.getDefault();
		Locale currentLocale = (Locale) request.getSession().getAttribute("LOCALE");	
		if (currentLocale != null)
			lc = currentLocale;		
							
		ResourceBundle resource = ResourceBundle.getBundle(lc+"/properties/getError",lc);
		// Same lookup as getShortErrorMessage but with the _LONG_DESC suffix.
		errorCode = errorCode+"_LONG_DESC";
		if(errorCode!=null && !errorCode.equals("")){
			try {
				rtnLongDesc = resource.getString(errorCode);					
			} catch(Exception e) {
				e.printStackTrace();
			}	
		}
		return rtnLongDesc;
	}
}
