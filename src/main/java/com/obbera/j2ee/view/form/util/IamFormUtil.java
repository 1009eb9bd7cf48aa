/*
 * Shared helpers for the IAM form pages, reached through one lazily created instance, plus one
 * static password check. They clear form and paging attributes from the HTTP session and split
 * "current|next" action strings. They also remove already-selected entries from candidate lists
 * and walk the role hierarchy through M_RoleDAO to collect related role IDs. Other helpers merge
 * ObjectM entries that share an object code and turn configured day counts from M_UserDAO into
 * expiry dates. The role-hierarchy and expiry methods catch DAO failures, print them, and return
 * whatever they had built so far.
 */
package com.obbera.j2ee.view.form.util;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_HistoryPasswordMDAO;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.UserM;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class IamFormUtil extends DisplayFormatUtil {
	private static Logger logger = Logger.getLogger(IamFormUtil.class);

	public IamFormUtil() {
	}
	private static IamFormUtil me;
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static IamFormUtil getInstance() {
		if (me==null) {
			me = new IamFormUtil();
		}
		return me;
	}
	
	public void removeIamFormFromSession(HttpServletRequest request,String attributeName) {
	    HttpSession hsess = request.getSession();	    
	    hsess.removeAttribute(attributeName);	   
	}
	
	/**
	 * getSession(true) creates a session if none exists, so this never works on a null session.
	 */
	public void removeAllSession(HttpServletRequest request){
		HttpSession hsess = request.getSession();	    
	    hsess.removeAttribute("iamForm");
		request.getSession(true).removeAttribute("startIndex");
		request.getSession(true).removeAttribute("count");
		request.getSession(true).removeAttribute("pageIndex");		
	}
	
	public void removeValueListSession(HttpServletRequest request){		
		request.getSession(true).removeAttribute("startIndex");
		request.getSession(true).removeAttribute("count");
		request.getSession(true).removeAttribute("pageIndex");
	}
	
	/**
	 * For "A|B" this returns "A"; a string without '|' makes substring throw.
	 */
	public String getCurrentNextAction(String nextAction){
		return nextAction.substring(0,nextAction.indexOf("|"));
	}

	/**
	 * For "A|B" this returns "B"; without '|' indexOf gives -1, so the whole string is returned.
	 */
	public String getStrNextAction(String nextAction){
		return nextAction.substring(nextAction.indexOf("|")+1,nextAction.length());
	}
	
	/**
	 * Removes from objs, in place, each entry whose key field matches an entry of selObjs, then
	 * returns that same vector. The key names the element type: role, user, access or excludeUser.
	 * Any other key, or an empty or null list, returns objs unchanged.
	 */
	public Vector checkDupGroup(Vector objs, Vector selObjs , String key){
		if (selObjs==null || selObjs.isEmpty() || objs==null ||objs.isEmpty()) {
			return objs;
		}
		if (key.equals("role")) {
			for (int i=0 ; i<selObjs.size() ; i++) {
				RoleM selRoleM = (RoleM)selObjs.get(i);
				for (int j=0 ; j<objs.size() ; j++) {
					RoleM roleM = (RoleM)objs.get(j);
					if (roleM.getRoleID().equals(selRoleM.getRoleID())){
						objs.removeElementAt(j);
					}
				}
			}
		}else if (key.equals("user")) {
			for (int i=0 ; i<selObjs.size() ; i++) {
				UserM selUserM = (UserM)selObjs.get(i);
				for (int j=0 ; j<objs.size() ; j++) {
					UserM userM = (UserM)objs.get(j);
					if (userM.getUserName().equals(selUserM.getUserName())){
						objs.removeElementAt(j);
					}
				}
			}
		}else if (key.equals("access")) {
			for (int i=0 ; i<selObjs.size() ; i++) {
				ObjectAccessM selAccessM = (ObjectAccessM)selObjs.get(i);
				for (int j=0 ; j<objs.size() ; j++) {
					ObjectAccessM accessM = (ObjectAccessM)objs.get(j);
					if (accessM.getAccessID().equals(selAccessM.getAccessID())){
						objs.removeElementAt(j);
					}
				}
			}
		}else if (key.equals("excludeUser")) {
			for (int i=0 ; i<selObjs.size() ; i++) {
				String selUser = (String)selObjs.get(i);
				for (int j=0 ; j<objs.size() ; j++) {
					String user = (String)objs.get(j);
					if (user.equals(selUser)){
						objs.removeElementAt(j);
					}
				}
			}
		}
		return objs;
	}
	
	/**
	 * Collects every descendant role ID: it adds direct children not already in result, then
	 * recurses into each child. For A with children B and C, and B with child D, the result is [B,
	 * C, D]. On any exception it returns what was gathered so far.
	 */
	public Vector getChildRoleID(String roleID,Vector result) {
		try {
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			Vector vChilde = roleDAO.selectChildRole(roleID);
			if (vChilde.size()==0) {
				return result;
			}else {
				for (int i=0;i<vChilde.size();i++){
					if(!checkdupRoleID((String)vChilde.get(i),result)) {
						result.addElement(vChilde.get(i));
					}
					
				}
				for (int j=0;j<vChilde.size();j++){
					result = getChildRoleID((String)vChilde.get(j),result);
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same walk as getChildRoleID but upward through selectParentRole, appending ancestors to
	 * result.
	 */
	public Vector getParentRoleID(String roleID,Vector result) {
		try {
			M_RoleDAO roleDAO = IAMDAOFactory.getM_RoleDAO();
			Vector vParent = roleDAO.selectParentRole(roleID);
			if (vParent.size()==0) {
				return result;
			}else {
				for (int i=0;i<vParent.size();i++){
					if(!checkdupRoleID((String)vParent.get(i),result)) {
						result.addElement(vParent.get(i));
					}
					
				}
				for (int j=0;j<vParent.size();j++){
					result = getParentRoleID((String)vParent.get(j),result);
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Builds descendants, then the role itself, then ancestors in one vector, for example [B, C,
	 * D, A, P] for A under P. Returns null for a null or empty ID.
	 */
	public Vector mergeRoleNotShow(String roleID){
		if (roleID!=null && !roleID.equals("")) {
			Vector result = new Vector();
			result = getChildRoleID(roleID,result);
			result.addElement(roleID);
			result = getParentRoleID(roleID,result);
			return result;
		}
		return null;
	}
	
	/**
	 * Compares trimmed values without regard to case, so " r01" matches "R01".
	 */
	public boolean checkdupRoleID(String roleID,Vector checkVector) {
		for (int i=0;i<checkVector.size();i++) {
			String strCheck = (String)checkVector.get(i);
			if (strCheck.trim().equalsIgnoreCase(roleID.trim())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Keeps the first ObjectM seen for each object code and appends to its access vector any
	 * accesses from later duplicates that it does not already hold. Two X entries with accesses
	 * [a] and [a, b] give one X with [a, b]. The output follows Hashtable key order, not input
	 * order.
	 */
	public Vector getNotDupObject(Vector vObjects) {
		Vector result = new Vector();
		Hashtable hCheckObj = new Hashtable();
		for (int i=0;i<vObjects.size();i++) {
			ObjectM objM = (ObjectM)vObjects.get(i);
			if (hCheckObj.containsKey(objM.getObjectCode())) {
				ObjectM tempObjM = (ObjectM)hCheckObj.get(objM.getObjectCode());
				Vector vTempObjAccess = tempObjM.getObjectAccess();
				Vector vObjectAccess = objM.getObjectAccess();
				for (int j=0;j<vObjectAccess.size();j++) {
					ObjectAccessM objectAccessM = (ObjectAccessM)vObjectAccess.get(j);
					if (!checkDupAccess(vTempObjAccess,objectAccessM.getAccessID().trim())) {
						vTempObjAccess.addElement(objectAccessM);
					}
				}
			}else {
				hCheckObj.put(objM.getObjectCode(),objM);
			}
		}
		Enumeration keys;
		keys = hCheckObj.keys();
		while (keys.hasMoreElements()) {
			result.addElement((ObjectM)hCheckObj.get((keys.nextElement())));
		}
		return result;
	}
	
	/**
	 * Stored IDs are trimmed and compared without regard to case; the caller passes an already
	 * trimmed ID.
	 */
	private boolean checkDupAccess(Vector vTempObjAccess,String accessID) {
		for (int k=0;k<vTempObjAccess.size();k++) {
			ObjectAccessM tempObjectAccessM = (ObjectAccessM)vTempObjAccess.get(k);
			if (tempObjectAccessM.getAccessID().trim().equalsIgnoreCase(accessID)){
				return true;
			}
		}
			return false;
		}
		
		/**
		 * Exact, case-sensitive match against each stored password of the user; if the DAO throws,
		 * the result stays true.
		 */
		public static boolean isUniquePassword(String userName, String password) {
		boolean result = true;
		try {
			M_HistoryPasswordMDAO dao = IAMDAOFactory.getM_HistoryPasswordMDAO();
			Vector allPwd = dao.getPasswordsByUser(userName);
			for (int i = 0; i < allPwd.size(); i++) {
				String oldPassword = (String) allPwd.get(i);
				if (password.equals(oldPassword)) {
					result = false;
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns now plus a configured number of days: type 1 reads loadExpUser, type 2 loadExpPwd
	 * and type 3 loadInitailExpPwd. Any other type, or an exception, yields the current time.
	 */
	public Date getUserDate(int type){
		Date result = new Date();	
		try {			
			Date now = new Date();		
			logger.debug("now = "+datetoString(now));		
			long nowTime = now.getTime();	
			logger.debug("nowTime = "+nowTime);		
			// 86,400,000 ms; because this is a long, the day count times it is computed in long
			// arithmetic, so 30 days adds 2,592,000,000 ms without int overflow.
			long millisPerDay = 24*60*60*1000;
			M_UserDAO mUserDao = IAMDAOFactory.getM_UserDAO();
			// type: 1 = user expiry, 2 = password expiry, 3 = initial password expiry
			if(type == 1){
				int expUserDay = mUserDao.loadExpUser();		
				logger.debug("day of expUser = "+expUserDay);	
				long expUserT = expUserDay*millisPerDay;	
				long expUserTime = nowTime + expUserT;	
				logger.debug("expUserTime = "+expUserTime);		
				result = new Date(expUserTime);
			}else if(type == 2){
				int expPwdDay = mUserDao.loadExpPwd();		
				logger.debug("day of expPwdDay = "+expPwdDay);	
				long expPwdT = expPwdDay*millisPerDay;	
				long expPwdTime = nowTime + expPwdT;	
				logger.debug("expPwdTime = "+expPwdTime);		
				result = new Date(expPwdTime);
			}else if(type == 3){
				int expInitPwdDay = mUserDao.loadInitailExpPwd();		
				logger.debug("day of expInitPwdDay = "+expInitPwdDay);	
				long expInitPwdT = expInitPwdDay*millisPerDay;	
				long expInitPwdTime = nowTime + expInitPwdT;	
				logger.debug("expInitPwdTime = "+expInitPwdTime);		
				result = new Date(expInitPwdTime);
			}			
			logger.debug("result = "+datetoString(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
