/*
 * Adds users to the exclusion list of the object selected on the mapping form stored in the
 * session under "iamForm". preModelRequest turns each user name in the form's users list into a
 * ManageUserM tied to that object and collects them in userManagers. toEvent then wraps that list
 * in an ADD_EXCLUDE_USER event along with the session's userName. doSuccess rebuilds both user
 * lists of the form from the database, and doFail stores a generic error message in the session.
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
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.helper.ManageUserM;

import java.util.Vector;

public class AddMapExcludeUserWebAction extends WebActionHelper implements WebAction{
    
    /**
     * Filled by preModelRequest and handed to the event by reference in toEvent, so the list must
     * be filled before the event is built.
     */
    private Vector userManagers = new Vector();

    public Event toEvent(){
        ObjectEvent event = new ObjectEvent();
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
        
        event.setEventType(ObjectEvent.ADD_EXCLUDE_USER);
        event.setUserManagers(userManagers);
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
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
        String objectId = iamForm.getSelectedObject();
        Vector userIds = iamForm.getUsers();
        // Example: object O with users ["u1", "u2"] yields two entries, (O, u1) and (O, u2); each
        // element must be a String or the cast throws.
        for (int i=0; i<userIds.size(); i++) {
            ManageUserM userM = new ManageUserM();
            userM.setObjectId(objectId);
            userM.setUserName((String)userIds.get(i));
            userManagers.add(userM);
        }
        
        return true;
    }

    public int getNextActivityType() {
        return FrontController.ACTION;
    }

    public String getNextActionParameter() {
        // Chains two routes: SearchSystemMapExcludeForm runs first and SearchRoleExcludeForm is
        // passed on as its nextAction.
        return "action=SearchSystemMapExcludeForm&nextAction=SearchRoleExcludeForm&activityType=action";
    }
    
    public void doSuccess(EventResponse ev) {
        IamMappingFormHandler iamForm = (IamMappingFormHandler)getRequest().getSession().getAttribute("iamForm");
        iamForm.setSelectedRole(null);
        iamForm.setSearchUser(null);
        try{
            M_ObjectDAO objectDao = IAMDAOFactory.getM_ObjectDAO();
            // Users still available and users already excluded are reloaded for the same system
            // and object; checkDupGroup in "excludeUser" mode then filters the first list against
            // the second before both are stored.
            Vector users = objectDao.selectUserExcludeNotSelect(iamForm.getSelectedSystem(),
                    iamForm.getSelectedObject(),null,
                    null);
            Vector selectedUsers = objectDao.selectUserExcludeSelect(iamForm.getSelectedSystem(),iamForm.getSelectedObject());
            IamFormUtil iamUtil = new IamFormUtil();
            users = iamUtil.checkDupGroup(users, selectedUsers, "excludeUser");
            
            iamForm.setUsers(users);
            iamForm.setSelectedUsers(selectedUsers);
        }catch(Exception e){
            // On failure the role and search fields are already cleared, but both user lists keep
            // their earlier contents.
            e.printStackTrace();
        }
    }
    
    public void doFail(EventResponse ev) {
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }
}
