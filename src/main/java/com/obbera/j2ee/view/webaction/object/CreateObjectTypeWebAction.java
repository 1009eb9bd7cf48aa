/*
 * Creates a new object type from the model held by the object type form stored in the session
 * under "iamForm". preModelRequest first gives that model a fresh id from the unique id generator.
 * toEvent then sends the same model, with the session's userName, in a CREATE_OBJ_TYPE event, so
 * the id must be set before the event is built. On success the form moves to status "CreateCmf" in
 * view mode; on failure a generic error message is stored in the session.
 */
package com.obbera.j2ee.view.webaction.object;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
import com.obbera.j2ee.control.event.userDetail.ObjectTypeEvent;
import com.obbera.j2ee.view.form.IamObjectTypeFormHandler;

public class CreateObjectTypeWebAction extends WebActionHelper implements WebAction{

    public Event toEvent(){
        ObjectTypeEvent event = new ObjectTypeEvent();
        
        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");

        event.setEventType(ObjectTypeEvent.CREATE_OBJ_TYPE);
        event.setObjTypeM(iamForm.getObjTypeM());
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
        try{
            IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");
            
            UniqueIDIAMGeneratorDAO uniqueDAO = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
            // The "OBJECT_TYPE_ID" key picks the id sequence; if fetching or setting the id
            // throws, the error is printed and false is returned.
            iamForm.getObjTypeM().setObjectTypeId(uniqueDAO.getUniqueID("OBJECT_TYPE_ID"));
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public int getNextActivityType() {
        return FrontController.PAGE;
    }

    public void doSuccess(EventResponse ev) {
        IamObjectTypeFormHandler iamForm = (IamObjectTypeFormHandler)getRequest().getSession().getAttribute("iamForm");
        // These two settings are the only changes on success; the model, now holding its new id,
        // stays in the form.
        iamForm.setStatus("CreateCmf");
        iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
    }
    
    public void doFail(EventResponse ev) {
        // The message is fixed; the contents of the failed response are not shown to the user.
        String errStr = "Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(), errStr);
    }

}
