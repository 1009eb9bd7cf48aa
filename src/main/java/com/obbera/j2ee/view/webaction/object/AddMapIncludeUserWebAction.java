/*
 * Grants one user one access on one object, taking all three choices from the mapping form in the
 * session under "iamForm". toEvent packs them, together with the session's userName, into an
 * ADD_INCLUDE_USER event, and preModelRequest has nothing to prepare. After success the form's
 * choices and their dependent lists are cleared and its object overview is reloaded for the system
 * that is still selected. On failure a generic error message is stored in the session.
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

public class AddMapIncludeUserWebAction extends WebActionHelper implements WebAction{

    public Event toEvent(){
        ObjectEvent event = new ObjectEvent();
        
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectEvent.ADD_INCLUDE_USER);
        event.setObjectId(iamForm.getSelectedObject());
        event.setUserId(iamForm.getSelectedUser());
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
        // A single route with no chained nextAction, unlike the role and exclude mapping actions.
        return "action=SearchSystemMapIncludeForm";
    }
    
    public void doSuccess(EventResponse ev) {
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
        
        // selectedSystem is left as it is because the reload below filters by it, with the other
        // two filters passed as null.
        iamForm.setSelectedAccess(null);
        iamForm.setSelectedObject(null);
        iamForm.setSelectedUser(null);
        iamForm.setAccesses(null);
        iamForm.setUsers(null);
        try{
            M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
            iamForm.setListObjects(objectDao.showDetailUserInClude(iamForm.getSelectedSystem(),
                    null,null));
        }catch(Exception e){
            // If the reload fails, the cleared fields stay cleared and listObjects keeps its
            // earlier content.
            e.printStackTrace();
        }
    }
    
    public void doFail(EventResponse ev) {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
