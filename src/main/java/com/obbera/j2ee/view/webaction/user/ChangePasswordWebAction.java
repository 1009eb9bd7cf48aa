/*
 * Lets a signed-in user change their own password. preModelRequest reads the old, new and confirm
 * passwords from the request and the user name from the session, then checks them in a fixed
 * order: LDAP authentication, length, confirmation and uniqueness. The first failure records an
 * error through ErrorUtil and returns false. Only when every check passes does it fill userId and
 * newPwd, which toEvent then packs into a CHANGE_PWD UserEvent. Because toEvent reads those
 * fields, it depends on a successful preModelRequest on the same instance.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.belrano.service.ldap.LDAPAccess;
import com.obbera.j2ee.control.event.userDetail.UserEvent;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import org.apache.log4j.Logger;

/**
 * 
 * Description : WebAction for change password active
 */
public class ChangePasswordWebAction extends WebActionHelper implements WebAction{
    private static Logger logger = Logger.getLogger(ChangePasswordWebAction.class);
    /**
     * Written only at the end of a fully successful preModelRequest, together with newPwd; until
     * then both are null.
     */
    private String userId;
    private String newPwd;

    @Override
    public Event toEvent() {
        UserEvent event = new UserEvent();
        // userId and userName both hold the session user name, so the change targets the signed-in
        // account; the expire type is fixed at 2 for this action.
        event.setEventType(UserEvent.CHANGE_PWD);        
        event.setUserId(userId);
        event.setNewPwd(newPwd);
        event.setExpireType(2);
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
        
        ErrorUtil errMsg=new ErrorUtil();
        
        try{
            // The account comes from the session, not the request, so a user cannot name another
            // account here.
            String userName=(String)getRequest().getSession().getAttribute("userName");
            String oldP=getRequest().getParameter("oldPassword");
            String newP=getRequest().getParameter("newPassword");
            String confirmP=getRequest().getParameter("confirmPassword");
            // The guard skips building the concatenated string when debug logging is off.
            if(logger.isDebugEnabled()){
                logger.debug("user  ="+userName);
            }
            
            // Rejects only when all three fields are empty; for example old="", new="abc",
            // confirm="" passes on to the LDAP check. A missing parameter is null and throws here,
            // which the catch block turns into an error and false.
            if(oldP.equals("") && newP.equals("") && confirmP.equals("")){
                errMsg.setErrorInSession(getRequest(),"\u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1 old password,new password \u00e1\u00c5\u00d0  confirm password");
                return false;                
            }
            LDAPAccess ldap=new LDAPAccess();

            // The old password is verified against LDAP before any rule on the new one. A wrong
            // old password is therefore reported first even when the new password is also invalid.
            if(!ldap.authenticateUser(userName,oldP)){  
                errMsg.setErrorInSession(getRequest(),"\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9 \u00bc\u00d4\u00b4 ");
                return false;                
            }else{
                // Minimum length is 8 characters: "abc1234" (7) is rejected and "abc12345" (8)
                // passes.
                if(newP.length()<8){
                   errMsg.setErrorInSession(getRequest(),"\u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00e3\u00cb\u00c1\u00e8\u00c1\u00d2\u00a1\u00a1\u00c7\u00e8\u00d2 8 \u00b5\u00d1\u00c7\u00cd\u00d1\u00a1\u00c9\u00c3");
                   return false;                
                }
                // Exact, case-sensitive comparison with the confirmation field.
                if(!newP.equals(confirmP)){
                    errMsg.setErrorInSession(getRequest(),"\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00e3\u00cb\u00c1\u00e8 \u00e4\u00c1\u00e8\u00b5\u00c3\u00a7\u00a1\u00d1\u00b9 ");
                    return false;                   
                }
                // Uniqueness against the user's earlier passwords is checked last, after the
                // cheaper local checks.
                if(!IamFormUtil.isUniquePassword(userName,newP)){
                    errMsg.setErrorInSession(getRequest(),"\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00ab\u00e9\u00d3\u00a1\u00d1\u00ba\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00e0\u00b4\u00d4\u00c1 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00e3\u00cb\u00c1 \u00e2\u00b4\u00c2\u00b5\u00e9\u00cd\u00a7\u00e4\u00c1\u00e8\u00ab\u00e9\u00d3\u00a1\u00d1\u00ba\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00e0\u00b4\u00d4\u00c1 10 \u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00ca\u00d8\u00b4\u00b7\u00e9\u00d2\u00c2");
                    return false;
                }
                this.userId=userName;
                this.newPwd=newP;
            }
            
        }catch(Exception e){
            // Any exception, including a null parameter or an LDAP failure, ends with an error
            // message and false, so no event is built.
            errMsg.setErrorInSession(getRequest(),"\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9 \u00bc\u00d4\u00b4 ");
            e.printStackTrace();
            return false;
        }
        // Reached only when no check returned early. The password warning flag is dropped from the
        // session before the change event itself runs.
        getRequest().getSession().removeAttribute("pwdWarnning");
        return true;
    }

    @Override
    public void doSuccess(EventResponse ev) {
        ErrorUtil errMsg=new ErrorUtil();
        errMsg.setErrorInSession(getRequest(),"\u00c3\u00cb\u00d1\u00ca\u00bc\u00e8\u00d2\u00b9\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7\u00e0\u00c3\u00d5\u00ba\u00c2\u00c3\u00e9\u00cd\u00c2\u00e1\u00c5\u00e9\u00c7");
    }

    @Override
    public void doFail(EventResponse ev) {
        // The message is fixed and the response content is ignored.
        String errStr="Error occurs, please contact administrator.";
        ErrorUtil.setErrorInSession(getRequest(),errStr);
    }

    @Override
    public int getNextActivityType() {
        return FrontController.PAGE;
    }
    
}
