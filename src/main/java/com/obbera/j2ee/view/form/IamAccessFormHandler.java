/*
 * Copies access-form request parameters into a handler that holds one ObjectAccessM, a list of
 * accesses and a search string. setProperties is the only method that reads the request: it writes
 * the access name into the held model and stores the search text. displayMode, status and the
 * accesses list change only through their setters. validateForm accepts every request, and
 * clearForm and postProcessForm do nothing.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.obbera.model.ObjectAccessM;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamAccessFormHandler  extends FormHandler  implements Serializable {
	/**
	 * Starts in the edit display mode taken from DisplayFormatUtil until setDisplayMode changes
	 * it.
	 */
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;
	private String status;
    private ObjectAccessM accessM = new ObjectAccessM();
    private Vector accesses = new Vector();
   	private String searchAccess;

    public boolean validInSessionScope() {
        return false;
    }
    public boolean validateForm(HttpServletRequest request){
        return true;
    }


    public void postProcessForm(HttpServletRequest request){
    }

    public void setProperties(HttpServletRequest request){    
        String accessName = request.getParameter("txtAccessName");
       
        // access
        if (accessName != null && !accessName.equals("")) {
            // A missing or empty txtAccessName leaves the name already on accessM untouched.
            getAccessM().setAccessName(accessName);
        } 

        // search access
		String searchAccessStr = request.getParameter("txtSeachAccess");
		// Only null is skipped, so an empty txtSeachAccess still overwrites searchAccess with "".
		if (searchAccessStr != null) {
            this.setSearchAccess(searchAccessStr);
        }           

    }
    
    public void clearForm(){

    }

	

	/**
	 * @return Returns the accessM.
	 */
	public ObjectAccessM getAccessM() {
		return accessM;
	}
	
	/**
	 * @return Returns the displayMode.
	 */
	public String getDisplayMode() {
		return displayMode;
	}
	/**
	 * @param accessM The accessM to set.
	 */
	public void setAccessM(ObjectAccessM accessM) {
		this.accessM = accessM;
	}
	/**
	 * @param displayMode The displayMode to set.
	 */
	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}

	public Vector getAccesses() {
		return accesses;
	}

	public void setAccesses(Vector accesses) {
		this.accesses = accesses;
	}

	public String getSearchAccess() {
		return searchAccess;
	}

	public void setSearchAccess(String searchAccess) {
		this.searchAccess = searchAccess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
