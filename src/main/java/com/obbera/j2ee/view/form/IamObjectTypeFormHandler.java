/*
 * Reads an object type name and a search string from the request into the held ObjectTypeM and the
 * searchObjType field. validateForm accepts every request, clearForm and postProcessForm do
 * nothing, and the objTypes list changes only through setObjTypes.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.obbera.model.ObjectTypeM;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamObjectTypeFormHandler extends FormHandler implements
		Serializable {
	/**
	 * Begins in edit mode from DisplayFormatUtil.
	 */
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;

	private String status;

	/**
	 * setProperties fills this model in place; setObjTypeM can replace it with another instance.
	 */
	private ObjectTypeM objTypeM = new ObjectTypeM();

	private Vector objTypes = new Vector();

	private String searchObjType;

	public boolean validInSessionScope() {
		return false;
	}

	public boolean validateForm(HttpServletRequest request) {
		return true;
	}

	public void postProcessForm(HttpServletRequest request) {
	}

	public void setProperties(HttpServletRequest request) {
		String objectTypeName = request.getParameter("txtObjTypeName");

		// object type
		if (objectTypeName != null && !objectTypeName.equals("")) {
			// A missing or empty txtObjTypeName leaves the name already on objTypeM untouched.
			this.getObjTypeM().setObjectTypeName(objectTypeName);
		}

		// search object type
		String searchObjTypeStr = request.getParameter("txtSeachObjType");
		if (searchObjTypeStr != null) {
			// Only null is skipped here, so an empty txtSeachObjType replaces the stored search
			// text with "".
			this.setSearchObjType(searchObjTypeStr);
		}

	}

	public void clearForm() {

	}

	public String getDisplayMode() {
		return displayMode;
	}

	public ObjectTypeM getObjTypeM() {
		return objTypeM;
	}

	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}

	public void setObjTypeM(ObjectTypeM objTypeM) {
		this.objTypeM = objTypeM;
	}

	public Vector getObjTypes() {
		return objTypes;
	}

	public void setObjTypes(Vector objTypes) {
		this.objTypes = objTypes;
	}

	public String getSearchObjType() {
		return searchObjType;
	}

	public void setSearchObjType(String searchObjType) {
		this.searchObjType = searchObjType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
