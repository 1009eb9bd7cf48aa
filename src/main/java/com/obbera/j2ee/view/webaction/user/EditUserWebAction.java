/*
 * Saves edits to a user from the session form as an UPDATE_USER event and then puts the form back
 * into view mode with an "EditCmf" status. On success it may also clear the session's
 * password-warning flag. That happens only when the flag is set, the edited account is the
 * signed-in one, and the password expiry reloaded from the DAO lies in the future. Any failure in
 * that reload is printed and ignored, so the form status is still updated.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.control.event.userDetail.UserEvent;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.model.UserM;

import java.sql.Date;

public class EditUserWebAction extends WebActionHelper implements WebAction{
    
    @Override
    public Event toEvent() {
        UserEvent event = new UserEvent();
        // Requires the "iamForm" attribute in the session, as in the other user actions.
        IamUserFormHandler iamForm =(IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
        event.setEventType(UserEvent.UPDATE_USER);
        event.setUserM(iamForm.getUserM());
        event.setUserName((String)getRequest().getSession().getAttribute("userName"));
        
        return event;
    }

    @Override
    public boolean requiredModelRequest() {
        return true;
    }

    @Override
    public boolean processEventResponse(EventResponse response) {
        return defaultProcessResponse(response);
    }

    @Override
    public boolean preModelRequest() {
        return true;
    }

    @Override
    public int getNextActivityType() {
        return FrontController.PAGE;
    }    

    @Override
    public void doSuccess(EventResponse ev) {
        IamUserFormHandler iamForm=(IamUserFormHandler)getRequest().getSession().getAttribute("iamForm");
        
        // The edited record's user name is compared below with the signed-in user's name.
        String username=iamForm.getUserM().getUserName();        
        
        String expireErr=(String)getRequest().getSession().getAttribute("pwdWarnning");
        
        // clear the signed-in user's password warning once the stored expiry date lies in the future
        if(expireErr!=null && !expireErr.equals("")){
            try{
               // Checking username for null first keeps the comparison from throwing. Editing
               // someone else's record never touches the warning.
               if(username!=null && username.equals(getRequest().getSession().getAttribute("userName"))){
                   UserM userM=new UserM();
                   M_UserDAO mUserDao=IAMDAOFactory.getM_UserDAO();
                   // The user is reloaded from the DAO so that the expiry is the stored value
                   // after the update, not the form's copy.
                   userM=mUserDao.loadModelUserM(username);
                   Date expPwd=userM.getExpireDateOfPassword();
                   java.util.Date d=new java.util.Date();
                   // Millisecond comparison: an expiry of tomorrow clears the flag, while an
                   // expiry of yesterday or exactly now keeps it.
                   if(d.getTime()<expPwd.getTime()){
                       getRequest().getSession().setAttribute("pwdWarnning",null);
                   }
               }
           }catch(Exception e){
                // Exceptions are only printed, so the status lines below still run.
                e.printStackTrace();
            }       
        }
        
        // The session form is marked edited and switched to view mode for the next page.
        iamForm.setStatus("EditCmf");
        iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
    }

    @Override
    public void doFail(EventResponse ev) {
        String errStr="Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(),errStr);
    }
        
}
