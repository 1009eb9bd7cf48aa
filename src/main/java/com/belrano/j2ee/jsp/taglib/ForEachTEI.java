/*
 * Declares the scripting variables that ForEachTag exposes to its body and makes its array
 * attribute required.
 */
package com.belrano.j2ee.jsp.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ForEachTEI extends TagExtraInfo {
	public static final String CLASS_VERSION = "$Id: ForEachTEI.java,v 1.1 2014/01/25 09:07:04 devuser Exp $";
	static final VariableInfo sVarInfoIndex = new VariableInfo("index",
			"java.lang.Integer", true, VariableInfo.NESTED);
	static final VariableInfo sVarInfoElement = new VariableInfo("element",
			"java.lang.Object", true, VariableInfo.NESTED);
	static final VariableInfo sVarInfoKey = new VariableInfo("key",
			"java.lang.Object", true, VariableInfo.NESTED);

	/**
	 * Returns three nested variables: first the element, named by the tag's id when one is given
	 * and element otherwise, then key and index. For example, id=row declares row as an Object.
	 */
	public VariableInfo[] getVariableInfo(TagData tagdata) {

		String id = tagdata.getId();

		VariableInfo variableInfo = sVarInfoElement;
		if (id != null) {
			variableInfo = new VariableInfo(id, "java.lang.Object", true,
					VariableInfo.NESTED);
		}

		VariableInfo variableInfos[] = { variableInfo, sVarInfoKey,
				sVarInfoIndex };
		return variableInfos;

	} // getVariableInfo

	/**
	 * Rejects the tag at translation time when the array attribute is absent; any value given for
	 * it passes.
	 */
	public boolean isValid(TagData tagdata) {
		// id is already handled
		Object obj = tagdata.getAttribute("array");
		if (obj == null) {
			return false;
		} else {
			return true;
		}

	} // isValid

} // class ForEachTEI
