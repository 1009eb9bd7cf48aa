package com.belrano.j2ee.pattern.view.form;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The table fields of a form. Their request parameters start with "T_" (HTMLFormFieldToModelConverter
 * leaves them alone); toGetFormRequest keeps their values, by parameter name, with the form.
 */
public class TablesInHTMLForm implements Serializable {
	private HashMap tables = new HashMap();

	public void toGetFormRequest(HttpServletRequest request) {
		Enumeration paramNames = request.getParameterNames();
		while (paramNames.hasMoreElements()) {
			String paramName = paramNames.nextElement().toString();
			if (paramName.startsWith("T_")) {
				tables.put(paramName, request.getParameterValues(paramName));
			}
		}
	}
}
