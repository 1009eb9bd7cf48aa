/*
 * Keeps a per-session error flag and message, and resolves short or long error texts from a
 * locale-specific resource bundle. The two session setters write the same pair of attributes,
 * "hasActionError" and "actionErrorMessage", and create the session if none exists. Both message
 * lookups prefer the session's "LOCALE" attribute over the JVM default. They then load a bundle
 * whose base name begins with that locale, and build the key by appending a suffix to the error
 * code.
 */
package com.belrano.j2ee.pattern.view.form.error;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class ErrorUtil {

	public static void setErrorInSession(HttpServletRequest request,
			String msg) {
		request.getSession(true).setAttribute("hasActionError",
				new Boolean(true));
		request.getSession(true).setAttribute("actionErrorMessage", msg);
	}

	public static void clearErrorInSession(HttpServletRequest request) {
		request.getSession(true).setAttribute("hasActionError",
				new Boolean(false));
		request.getSession(true).setAttribute("actionErrorMessage", "");
	}

	/**
	 * Gets the long error message from a locale dependent resource bundle
	 * depending upon the errorCode sent as parameter
	 *
	 * @param request
	 * @param errorCode
	 * @return the long error message, or null if it cannot be found
	 */
	public static String getLongErrorMessage(HttpServletRequest request,
			String errorCode) {
		Locale locale = Locale.getDefault();
		Locale currentLocale = (Locale) request.getSession().getAttribute("LOCALE");
		if (currentLocale != null) {
			locale = currentLocale;
		}

		// The base name embeds the locale's string form, so locale fr_FR gives base name
		// "fr_FR/properties/getError", resolved for that same locale.
		ResourceBundle resource = ResourceBundle.getBundle(locale + "/properties/getError", locale);
		// An error code "E12" becomes the key "E12_LONG_DESC".
		String str = errorCode + "_LONG_DESC";
		if (str != null && !str.equals("")) {
			try {
				return resource.getString(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String getShortErrorMessage(HttpServletRequest request,
			String errorCode) {
		Locale locale = Locale.getDefault();
		Locale currentLocale = (Locale) request.getSession().getAttribute("LOCALE");

		if (currentLocale != null) {
			locale = currentLocale;
		}

		ResourceBundle resource = ResourceBundle.getBundle(locale + "/properties/getError", locale);
		// The same lookup as the long form, except that the key ends in "_SHORT_DESC".
		String str = errorCode + "_SHORT_DESC";
		if (str != null && !str.equals("")) {
			try {
				return resource.getString(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
