/*
 * Maps an access to a role on an object, using the object, role and access chosen on the mapping
 * form stored in the session under "iamForm". toEvent packs these and the session's userName into
 * an ADD_OBJECT_ROLE_ACCESS event, and preModelRequest has nothing to prepare. On success the
 * three choices and the access list are cleared and the role mapping overview is reloaded for the
 * selected system. On failure a generic error message is stored in the session.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.j2ee.control.event.userDetail.ObjectEvent;
import com.obbera.j2ee.view.form.IamMappingFormHandler;

public class AddMapObjRoleAccessWebAction extends WebActionHelper implements WebAction{

    public Event toEvent(){
        ObjectEvent event = new ObjectEvent();
        
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectEvent.ADD_OBJECT_ROLE_ACCESS);
        event.setObjectId(iamForm.getSelectedObject());
        event.setRoleId(iamForm.getSelectedRole());
        event.setAccessId(iamForm.getSelectedAccess());
        event.setUserName((String)getRequest().getSession().getAttribute("userName"));
        return event;
    }

    public boolean requiredModelRequest() {
        return true;
    }

    public boolean processEventResponse(EventResponse response) {
        return defaultProcessResponse(response);
    }

    public boolean preModelRequest() {
        return true;
    }

    public int getNextActivityType() {
        return FrontController.ACTION;
    }

    public String getNextActionParameter() {
        // Chains SearchSystemMapRoleForm, with SearchRoleMapRoleForm passed on as its nextAction.
        return "action=SearchSystemMapRoleForm&nextAction=SearchRoleMapRoleForm&activityType=action";
    }
    
    public void doSuccess(EventResponse ev) {
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
        
        // Only the chosen values and the accesses are reset; the user list and selectedSystem
        // stay, and the system is the only filter for the reload, the other three being null.
        iamForm.setSelectedAccess(null);
        iamForm.setSelectedObject(null);
        iamForm.setSelectedRole(null);
        iamForm.setAccesses(null);
        try{
            M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
            iamForm.setListObjects(objectDao.showDetailMappingRole(iamForm.getSelectedSystem(),
                    null,null,null));
        }catch(Exception e){
            // A failed reload is only printed, so listObjects keeps its earlier content.
            e.printStackTrace();
        }
    }
    
    public void doFail(EventResponse ev) {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
