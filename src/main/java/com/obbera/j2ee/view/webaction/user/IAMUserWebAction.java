/*
 * Handles the logon step of a front-controller request and picks where the controller goes next.
 * preModelRequest runs first: for the "IAMUserLogon" action it calls getUserProfile, which loads
 * the user named by the session attribute "currentUser", checks roles, expiry dates and status,
 * records the outcome in session attributes and sets nextAction; any other action routes to the
 * logout screen. The controller then reads getNextActivityType, which always gives ACTION, and
 * getNextActionParameter, which hands back the nextAction held on this instance, so both only make
 * sense after preModelRequest has run.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.model.RoleM;
import com.obbera.model.UserM;

import java.sql.Date;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class IAMUserWebAction extends WebActionHelper implements WebAction {
	private static Logger logger = Logger.getLogger(IAMUserWebAction.class);
	
	/**
	 * Starts empty so getNextActionParameter returns null until a route is stored; getUserProfile
	 * leaves it untouched when it returns false.
	 */
	private String nextAction = "";
	
	public IAMUserWebAction() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
	 */
	public boolean requiredModelRequest() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.belrano.j2ee.pattern.view.webaction.WebAction#processEventResponse(com
	 * .eaf.j2ee.pattern.control.event.EventResponse)
	 */
	public boolean processEventResponse(EventResponse response) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
	 */
	public boolean preModelRequest() {
		String action = getRequest().getParameter("action");
		boolean validUser 	= false;
		
		if (action != null && action.equalsIgnoreCase("IAMUserLogon")) {
			// The previous user object is dropped first so a failed logon leaves no "GEUser" in
			// the session; it is stored again only on success.
			getRequest().getSession(true).removeAttribute("GEUser");
            
            // Get User Record from DB
			validUser = getUserProfile(getRequest());
			
		} else {
			logger.debug("debug>>>>>>go to Logout Screen ");
			nextAction = "page=LOGOUT_SCREEN";
			
			validUser = true;
		}
			
		if (logger.isDebugEnabled()){
            logger.debug("debug>>>>>>validUser = " + validUser);
        }
		return validUser;
	}
	
	/**
	 * Returns true when a user record with a non-empty name is found, whatever route is chosen;
	 * returns false when none is found or when anything in the try throws, for example on a null
	 * expiry date or null status, and then nextAction is not set.
	 */
	private boolean getUserProfile(HttpServletRequest request) {

		try {
			// Check Administrator: get identify from login script and put in Session
			String userName = (String)request.getSession().getAttribute("currentUser");
			
			if (logger.isDebugEnabled()){
                logger.debug("debug>>>>>>userName = " + userName);
            }
			
			request.getSession().removeAttribute("userName");
			request.getSession().setAttribute("userName",userName);
			
			// Get User profile from table USER
			M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
			UserM userM = dao.loadModelUserM(userName);
			
			if (userM != null && !"".equals(userM.getUserName()) && userM.getUserName() != null) {
			    // Check Expired User
			    Date expDate = userM.getExpiredDate();
			    Date expPwdDate = userM.getExpireDateOfPassword();
			    String activeStatus = userM.getStatus();
			    String adminStatus = new String("D");
			    Vector vRoles = userM.getRoles();
			    
			    // Stops at the first role whose name matches "Administrator" ignoring case;
			    // without such a role the status stays "D".
			    for (int i = 0; i < vRoles.size(); i++){
			        RoleM roleM = (RoleM) vRoles.get(i);
			        String roleName = roleM.getRoleName();
			        
			        if (roleName.equalsIgnoreCase("Administrator")){
			            adminStatus = "E";
			            break;
			        }
			    }
			    
			    // only administrators are checked further, others go to the logout screen
			    if ("E".equals(adminStatus)){
			        request.getSession().setAttribute("adminStatus",adminStatus);
			        
			        // Get system slot from User Detail for compare with expired date
			        String password = null;
			        int extendDate = userM.getExtendDate();
			        // Casting to long before multiplying keeps larger day counts from overflowing
			        // int; 7 days gives 7 * 86,400,000 = 604,800,000 ms.
			        long extend = (long) extendDate * 24 * 60 * 60 * 1000;
			        long exp = expDate.getTime();
	                long expPwd = expPwdDate.getTime();
	                long now = new java.util.Date().getTime();
	                getUserDetailManager();
			         
			        if (logger.isDebugEnabled()){
				        logger.debug("debug>>>>>>password = " + password);
				        logger.debug("debug>>>>>>extend = " + extend);
				        logger.debug("debug>>>>>>now = " + now + ">>>>>>>>>>" + (new java.util.Date().toString()));
				        logger.debug("debug>>>>>>expDate = " + exp + ">>>>>>>>>" + (userM.getExpiredDate().toString()));
				        logger.debug("debug>>>>>>expPwdDate = " + expPwd + ">>>>>>>>>" + (userM.getExpireDateOfPassword().toString()));
				    }
				        
			        // Branches are tried in order: account and password both unexpired; account
			        // unexpired and password within its grace period; status "E" but expired; any
			        // other status.
			        if ((exp > now) && (expPwd > now) && activeStatus.equals("E")){
			            if (adminStatus.equalsIgnoreCase("E")){
			                logger.debug("debug>>>>>>extend = pass with admin status");
			                nextAction = "action=LoadSystemForm&activityType=page&formFlag=systemForm";
			            } else {
			            	logger.debug("debug>>>>>>extend = pass with normal status");
			            	nextAction = "action=LoadChangePasswordForm&formFlag=userForm";
			            }
			        } else if ((exp > now) && ((expPwd + extend) > now) && activeStatus.equals("E")){
			            logger.debug("debug>>>>>>extend = pass with warning Password expire");
			            
			            if (adminStatus.equalsIgnoreCase("E")){
			                logger.debug("debug>>>>>>extend = pass with admin status");
			                nextAction = "action=LoadSystemForm&activityType=page&formFlag=systemForm";
			            } else {
			            	logger.debug("debug>>>>>>extend = pass with normal status");
			            	nextAction = "action=LoadChangePasswordForm&formFlag=userForm";
			            }
			            
			            request.getSession().setAttribute("pwdWarnning","Your password expires, please change password within extended date.");
			            logger.debug("debug>>>>>>>>>>>>>>err = " + ((String)request.getSession().getAttribute("pwdWarnning")));
			        } else if (activeStatus.equals("E")) {
			            logger.debug("debug>>>>>>extend = not pass with expire user or password");
			            nextAction = "page=LOGOUT_SCREEN";
			            request.getSession().setAttribute("errNo","2");
			        } else {
			            logger.debug("debug>>>>>>extend = not pass with disable user");
			            nextAction = "page=LOGOUT_SCREEN";
			            request.getSession().setAttribute("errNo","3");
			        }
			    } else {
			        nextAction = "page=LOGOUT_SCREEN";
			    }
					
				// Stored for each found user whose checks complete without throwing, including
				// those routed to the logout screen.
				request.getSession(true).setAttribute("GEUser",userM);
				return true;
			} else {
				return false;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActivityType()
	 */
	public int getNextActivityType() {
		return FrontController.ACTION;
	}

	/**
	 * Both null and the empty string map to null, so the controller receives no parameter rather
	 * than an empty one.
	 */
	public String getNextActionParameter() {
		if (nextAction == null || nextAction.equals("")) {
            return null;
        }
		return nextAction;
	}

    public String getNextAction() {
        return nextAction;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }
    
    /**
     * Looks up the home interface under the JNDI name "UserDetailManagerHome", narrows it for
     * RMI-IIOP and creates the bean; any failure is printed and null is returned.
     */
    private UserDetailManager getUserDetailManager()
    {
        try {
            InitialContext ctx = new InitialContext();
            Object ref = ctx.lookup("UserDetailManagerHome");
            UserDetailManagerHome home = (UserDetailManagerHome)PortableRemoteObject.narrow(ref, UserDetailManagerHome.class);
            return home.create();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
