/*
 * Turns object-form request parameters into the held ObjectM. System and object type arrive as
 * "id|name" strings: the id goes into the model and the name goes into systemName or objTypeName.
 * Every "selectedAccesses" value is parsed into an ObjectAccessM, and the resulting list becomes
 * the model's access list. Each call also stamps the creator from the session's "userName"
 * attribute, sets the object status to "E" and stores the two search strings. The systems,
 * objectTypes, accesses and objects lists are not read from the request and change only through
 * their setters.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamObjectFormHandler  extends FormHandler  implements Serializable {
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;
	private String status;
    /**
     * setProperties fills this instance field by field, so a field absent from a request keeps its
     * earlier value unless setObjectM swaps in another instance.
     */
    private ObjectM objectM = new ObjectM();
    private Vector systems = new Vector();
    private Vector objectTypes = new Vector();
    private Vector accesses = new Vector();
    private Vector objects = new Vector();
    private String systemName;
    private String objTypeName;
    private String searchAccess;
    private String searchObject;

    public boolean validInSessionScope() {
        return false;
    }
    public boolean validateForm(HttpServletRequest request){
        return true;
    }


    public void postProcessForm(HttpServletRequest request){
    }

    public void setProperties(HttpServletRequest request){
     
        String system = request.getParameter("txtSystem");
        String objName = request.getParameter("txtObjName");
        String objType = request.getParameter("txtObjType");
        String objDesc = request.getParameter("txtObjDesc");
                
        // each value has the form "id|name"
        String[] selectedAccesses = request.getParameterValues("selectedAccesses");
        // This local list shadows the accesses field; it goes into objectM, and the field stays as
        // it was.
        Vector accesses = new Vector();
	    if (selectedAccesses != null) {
			for (int i = 0; i < selectedAccesses.length; i++) {				
			    String accessStr = selectedAccesses[i];
				// The value must contain "|" and is split at the first one, so "7|Read|Write"
				// gives id "7" and name "Read|Write"; without a "|", indexOf returns -1 and
				// substring throws StringIndexOutOfBoundsException.
				String accessId = accessStr.substring(0, accessStr
						.indexOf("|"));
				String accessName = accessStr
						.substring(accessStr.indexOf("|") + 1, accessStr
								.length());				
				ObjectAccessM accessM = new ObjectAccessM();
				accessM.setAccessID(accessId);
				accessM.setAccessName(accessName);
				accesses.add(accessM);
			}
		}
        
        // system 
		if (system != null && !system.equals("")) {
            // Same split as the accesses: "3|HR" sets systemID "3" on objectM and systemName "HR",
            // while a missing or empty txtSystem leaves both as they were.
            String systemId = system.substring(0, system.indexOf("|"));
			this.getObjectM().setSystemID(systemId);
			String systemName = system.substring(system.indexOf("|") + 1, system
					.length());
			this.setSystemName(systemName);
        } 
        
        // object name
        if (objName != null && !objName.equals("")){
            this.getObjectM().setObjectName(objName);
        }
        
        // object type
        if (objType != null && !objType.equals("")) {
            // The type id goes to objectM's objectType and the name to objTypeName, with the same
            // "|" requirement.
            String objTypeId = objType.substring(0, objType.indexOf("|"));
			this.getObjectM().setObjectType(objTypeId);
			String objTypeName = objType.substring(objType.indexOf("|") + 1, objType
					.length());
			this.setObjTypeName(objTypeName);
        } 
        
        // object desc
        if (objDesc != null && !objDesc.equals("")){
            this.getObjectM().setObjectDesc(objDesc);
        }        
        
        // object access
        if (accesses != null) {
			// The local list is always a new Vector, so the model's access list is replaced on
			// every call and becomes empty when no accesses were selected.
			this.getObjectM().setObjectAccess(accesses);
		}
        
        // create by
        this.getObjectM().setCreatedBy(
					(String) request.getSession()
							.getAttribute("userName"));
        
        // status
        this.getObjectM().setObjectStatus("E");


        // search access
		String searchAccessStr = request.getParameter("txtSeachAccess");
		// The search fields skip only null, so an empty txtSeachAccess or txtSeachObject still
		// overwrites the stored text.
		if (searchAccessStr != null) {
            this.setSearchAccess(searchAccessStr);
        }
              
        // search object
		String searchObjStr = request.getParameter("txtSeachObject");
		if (searchObjStr != null) {
            this.setSearchObject(searchObjStr);
        }   
        
    }
    
    public void clearForm(){

    }

	/**
	 * @return Returns the objectM.
	 */
	public ObjectM getObjectM() {
		return objectM;
	}
	
	public Vector getObjectTypes() {
		return objectTypes;
	}
		
	public Vector getSystems() {
		return systems;
	}
		/**
	 * @param objectM The objectM to set.
	 */
	public void setObjectM(ObjectM objectM) {
		this.objectM = objectM;
	}
	
	public void setObjectTypes(Vector objectTypes) {
		this.objectTypes = objectTypes;
	}
	
	public void setSystems(Vector systems) {
		this.systems = systems;
	}
	public Vector getAccesses() {
		return accesses;
	}
	public String getDisplayMode() {
		return displayMode;
	}
	public String getSearchAccess() {
		return searchAccess;
	}
	public void setAccesses(Vector accesses) {
		this.accesses = accesses;
	}
	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}
	public void setSearchAccess(String searchAccess) {
		this.searchAccess = searchAccess;
	}
	public Vector getObjects() {
		return objects;
	}
	public void setObjects(Vector objects) {
		this.objects = objects;
	}
	public String getSearchObject() {
		return searchObject;
	}
	public void setSearchObject(String searchObject) {
		this.searchObject = searchObject;
	}
	public String getObjTypeName() {
		return objTypeName;
	}
	public String getSystemName() {
		return systemName;
	}
	public void setObjTypeName(String objTypeName) {
		this.objTypeName = objTypeName;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
