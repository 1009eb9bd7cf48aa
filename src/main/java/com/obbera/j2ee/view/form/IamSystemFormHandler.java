/*
 * Reads a system name and a search string from the request into the held SystemM and the
 * searchSystem field. validateForm accepts every request, clearForm and postProcessForm do
 * nothing, and the systems list changes only through setSystems.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.obbera.model.SystemM;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamSystemFormHandler extends FormHandler implements Serializable {
	/**
	 * Starts in edit mode from DisplayFormatUtil.
	 */
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;

	private String status;

	/**
	 * setProperties fills this model in place; setSystemM can swap in another instance.
	 */
	private SystemM systemM = new SystemM();

	private Vector systems = new Vector();

	private String searchSystem;

	public boolean validInSessionScope() {
		return false;
	}

	public boolean validateForm(HttpServletRequest request) {
		return true;
	}

	public void postProcessForm(HttpServletRequest request) {
	}

	public void setProperties(HttpServletRequest request) {
		String systemName = request.getParameter("txtSystemName");

		// system
		if (systemName != null && !systemName.equals("")) {
			// A missing or empty txtSystemName keeps the name already on systemM.
			this.getSystemM().setSystemName(systemName);
		}

		// search system
		String searchSystemStr = request.getParameter("txtSeachSystem");
		// Only null is skipped, so an empty txtSeachSystem replaces searchSystem with "".
		if (searchSystemStr != null) {
			this.setSearchSystem(searchSystemStr);
		}

	}

	public void clearForm() {

	}

	public String getDisplayMode() {
		return displayMode;
	}

	public SystemM getSystemM() {
		return systemM;
	}

	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}

	public void setSystemM(SystemM systemM) {
		this.systemM = systemM;
	}

	public Vector getSystems() {
		return systems;
	}

	public void setSystems(Vector systems) {
		this.systems = systems;
	}

	public String getSearchSystem() {
		return searchSystem;
	}

	public void setSearchSystem(String searchSystem) {
		this.searchSystem = searchSystem;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
