/*
 * Exposes identity and access lookups as string-returning operations, backed by LDAP or Active
 * Directory checks and by a remote UserDetailManager bean that each method looks up again through
 * getUserDetailManager. Lookups that return collections turn the bean's Vector results into XML
 * with BeanToXMLGenerator, and the role-based ones first map role names to role IDs, then gather
 * and de-duplicate objects. Failures are reported in one of three ways: authentication methods
 * return a fixed failure sentence, some lookups return an empty string, and the others rethrow as
 * a RuntimeException carrying only the exception's text. No instance state is kept, so calls can
 * come in any order.
 */
package com.obbera.webservice;

import com.belrano.service.ldap.LDAPAccess;
import com.belrano.utility.xslt.BeanToXMLGenerator;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.EJB.userDetail.UserDetailManager;
import com.obbera.EJB.userDetail.UserDetailManagerHome;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.UserDetailM;
import com.obbera.service.IamConstants;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

public class ServiceProxyBean implements Serializable{
	/**
	 * Shared by all instances; only getObjectInUser writes to it, at debug level.
	 */
	static Logger log = Logger.getLogger(ServiceProxyBean.class);
  public ServiceProxyBean(){
  }

  /**
   * Checks the credentials against Active Directory alone, with no bean or database access; an
   * exception from the LDAP call gives the same failure text as bad credentials.
   */
  public String getAuthentication(String userName,String password){
      try {
          LDAPAccess ldap = new LDAPAccess();
          if(!ldap.authenticateUserForAD(userName,password)){
                return "Logon Fail, invalid user name or password";
          }else{
              return "Logon Success";
          }

      }catch (Exception e){
          e.printStackTrace();
          return "Logon Fail, invalid user name or password";
      }
  }

  /**
   * Checks run in a fixed order and each can end the call early: directory credentials first, then
   * mapping the user's directory groups to known role IDs, then the current-logon count. Only when
   * all three pass is the answer left to getAuthenticationUser.
   */
  public String getAuthenticationForLogin(String userName,String password){
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
          LDAPAccess ldap = new LDAPAccess();
          if(!ldap.authenticateUserForAD(userName,password)){
                return "Logon Fail, invalid user name or password";
          }
          // The group names become role names; groups with no matching role add no IDs.
          Vector roleName = ldap.searchMemberGroupForAD(userName);
          Vector roleIDs = userManager.getRoleIDsEJB(roleName);
          // A null or empty ID list means none of the user's groups maps to a role here, so the
          // user is refused even though the password was right.
          if(roleIDs != null && roleIDs.size()>0){
            // Any nonzero count, not only 1, is read as an open session and blocks the logon.
            int logonCount = dao.checkCurrentUserLogon(userName);
            if (logonCount != 0)
            {
                return "Logon Fail, This username has been logged into system";
            }
            else
            {
              return userManager.getAuthenticationUser(userName,password);
            }
          }else{
              return "Logon Fail, You are not authorized to use this application";
          }

      }catch (Exception e){
          e.printStackTrace();
          return "Logon Fail, invalid user name or password";
      }
  }

  /**
   * Returns "Change Password Success." only when the old password passes the LDAP check and the
   * user is marked local; any other case or exception gives "Change Password Fail.".
   */
  public String changePassword(String userName,String oldPassword,String newPassword){
      String result = "";

      try {
          UserDetailManager userManager = this.getUserDetailManager();
          LDAPAccess ldap = new LDAPAccess();

          // Uses authenticateUser, not the Active Directory variant the logon methods use.
          if(!ldap.authenticateUser(userName,oldPassword)){
              result = "Change Password Fail.";
          }else if(userManager.getLocalUserEJB(userName).equalsIgnoreCase("Y")){
              userManager.updateExpPwdEJB(userName, newPassword,userName,2);
              result = "Change Password Success.";
          }else{
              result = "Change Password Fail.";
          }
      }catch (Exception e){
          e.printStackTrace();
          result = "Change Password Fail.";
      }

      return result;
  }

  /**
   * Returns the user's roles as XML, or an empty string if anything throws.
   */
  public String getRole(String userName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          Vector vRoles = userManager.LoadRolesByUserNameEJB(userName);
          result = beantoxml.generateXML(vRoles);
      }catch (Exception e){
          e.printStackTrace();
      }

      return result;
  }

  /**
   * Merges the objects of every listed role into one Vector and removes duplicates before building
   * the XML. If roles A and B both grant object X, X appears once. Errors give an empty string.
   */
  public String getObjectInRole(Vector roleName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          Vector vObjects = new Vector();
          Vector roleIDs = userManager.getRoleIDsEJB(roleName);

          // A null roleIDs throws here and falls through to the empty-string result.
          for(int i=0;i<roleIDs.size();i++){
              Vector vTemps = userManager.LoadObjectByRoleIDEJB((String)roleIDs.get(i));
              for(int j=0;j<vTemps.size();j++){
                  vObjects.addElement(vTemps.get(j));
              }
          }
          IamFormUtil util = IamFormUtil.getInstance();
          // Needed because the same object can arrive through several roles in the loop above.
          Vector vResults = util.getNotDupObject(vObjects);
          result = beantoxml.generateXML(vResults);
      }catch (Exception e){
          e.printStackTrace();
      }
      return result;
  }

  /**
   * The result has the form "<xml>|<organizeID>", so callers must split on the last "|". Errors
   * are rethrown as RuntimeException rather than returned empty.
   */
  public String getObjectInUser(String userName,String systemName){
      String result = "";
      try {
          // Only an empty string falls back to the default system; a null systemName throws here
          // and is rethrown.
          if(systemName.equals("")){
              systemName = IamConstants.SYSTEM_NAME;
          }
          System.out.println("A2M systemName >>>"+systemName);

          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String systemID = userManager.getSystemIDEJB(systemName);
          log.debug("##### before LoadObjectByUser : ");
          Vector vObjects = userManager.LoadObjectByUserIDEJB(userName, systemID );
          log.debug("size of vObjects : "+vObjects.size() );
          // Fetched before the XML is built, so a missing user fails the whole call.
          UserDetailM prmUserM = userManager.getUserDetail(userName);
          result = beantoxml.generateXML(vObjects);
          // the user's organize ID is appended after the XML, separated by "|"
          result = result+"|"+prmUserM.getOrganizeID();
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }
      return result;
  }

  /**
   * Resolves the role name and the object name within the system to IDs, then lists the access
   * entries that role has on that object.
   */
  public String getAccessOfObjectRole(String objectName,String roleName,String systemName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String roleID = userManager.getRoleIDEJB(roleName);
          String objectID = userManager.selectObjectIDEJB(objectName,systemName);
          Vector vAccess = userManager.LoadAccessByRoleAndObjectEJB(roleID, objectID);
          result = beantoxml.generateXML(vAccess);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Like getAccessOfObjectRole, but lists the access the named user has on the object; the user
   * name is passed as is, with no ID lookup.
   */
  public String getAccessOfObjectUser(String objectName,String userName,String systemName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String objectID = userManager.selectObjectIDEJB(objectName,systemName);
          Vector vAccess = userManager.LoadAccessByObjectAndUserEJB(userName, objectID);
          result = beantoxml.generateXML(vAccess);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Resolves the object within the system and lists the users excluded from it, as XML.
   */
  public String getExcludeUser(String objectName,String systemName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String objectID = userManager.selectObjectIDEJB(objectName,systemName);
          Vector vUsers = userManager.LoadUserExcludebyObjectEJB(objectID);
          result = beantoxml.generateXML(vUsers);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Counterpart of getExcludeUser, listing the included users instead.
   */
  public String getIncludeUser(String objectName,String systemName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String objectID = userManager.selectObjectIDEJB(objectName,systemName);
          Vector vUsers = userManager.LoadUserIncludebyObjectEJB(objectID);
          result = beantoxml.generateXML(vUsers);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Role name to role ID, then that role's parent roles as XML.
   */
  public String getParentOfRole(String roleName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String roleID = userManager.getRoleIDEJB(roleName);
          Vector vParentRoles = userManager.LoadParentRolesEJB(roleID);
          result = beantoxml.generateXML(vParentRoles);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Returns the first name as the bean gives it, not as XML.
   */
  public String getFirstName(String userName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          result = userManager.getFirstNameEJB(userName);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  public String getSurName(String userName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          result = userManager.getSurNameEJB(userName);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Resolves the role name first, so an unknown role depends on how the bean's count treats the ID
   * it gets back.
   */
  public int getSizeOfRole(String roleName){
      int result = 0;
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          String roleID = userManager.getRoleIDEJB(roleName);
          result = userManager.getSizeofRoleEJB(roleID);
      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }

      return result;
  }

  /**
   * Both the object and the access name are resolved within the same system before the bean
   * decides. Any failure is rethrown, so callers never get false because of an error.
   */
  public boolean accessObject(String objectName,String accessName,String userName,String systemName){
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          String objectID = userManager.selectObjectIDEJB(objectName,systemName);
          String accessID = userManager.getAccessIDEJB(accessName,systemName);
          return  userManager.accessObject(objectID,accessID,userName);

      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }
  }

  /**
   * Thin pass-through to the bean's system ID lookup.
   */
  public String getSystemID(String systemName){
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          return userManager.getSystemIDEJB(systemName);

      }catch (Exception e){
          e.printStackTrace();
          throw new RuntimeException(e.toString());
      }
  }

  /**
   * Does a fresh JNDI lookup and create on every call; nothing is cached. On any error it returns
   * null, and the caller's next call on the manager throws and is handled by that caller's catch.
   */
  private UserDetailManager getUserDetailManager(){
        try{
      InitialContext ctx = new InitialContext();
      java.lang.Object ref  = ctx.lookup("UserDetailManagerHome");
      // The narrow is needed because the home is a remote object; a plain cast on the lookup
      // result is not enough.
      UserDetailManagerHome home = (UserDetailManagerHome)PortableRemoteObject.narrow(ref,UserDetailManagerHome.class);
      return home.create();
        }
        catch(Exception e){
          e.printStackTrace();
          return null;
        }
    }

    /**
     * Single-role form of getObjectInRole: one name, one ID, duplicates removed, empty string on
     * error.
     */
    public String getObjectOfRole(String roleName){
      String result = "";
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();
          String roleID = userManager.getRoleIDEJB(roleName);

          Vector vObjects = userManager.LoadObjectByRoleIDEJB(roleID);

          IamFormUtil util = IamFormUtil.getInstance();
          Vector vResults = util.getNotDupObject(vObjects);
          result = beantoxml.generateXML(vResults);
      }catch (Exception e){
          e.printStackTrace();
      }
      return result;
    }

    /**
     * Returns the Vector built up front if the directory search throws, so an error looks like a
     * user with no groups.
     */
    public Vector getRoleFromAD(String userName){
        Vector roleName = new Vector();
        try{
            LDAPAccess ldap = new LDAPAccess();

            roleName = ldap.searchMemberGroupForAD(userName);
        }catch (Exception e){
            e.printStackTrace();
        }

        return roleName;
    }

    /**
     * Takes role names as one "|"-separated string. "A||B" yields [A, B], since StringTokenizer
     * skips empty tokens; null or "" leaves the list empty and the role lookup gets no names.
     */
    public String getObjectInRoleByRoleList(String roleNameList){
      String result = "";
      Vector roleName = new Vector();
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();

          if(roleNameList!=null && !"".equals(roleNameList)){
              StringTokenizer stToken = new StringTokenizer(roleNameList,"|");
              if(stToken!=null){
                  while(stToken.hasMoreTokens()){
                      roleName.add(stToken.nextToken());
                  }
              }
          }

          Vector vObjects = new Vector();
          // From here on it is the same gather-and-deduplicate path as getObjectInRole.
          Vector roleIDs = userManager.getRoleIDsEJB(roleName);

          for(int i=0;i<roleIDs.size();i++){
              Vector vTemps = userManager.LoadObjectByRoleIDEJB((String)roleIDs.get(i));
              for(int j=0;j<vTemps.size();j++){
                  vObjects.addElement(vTemps.get(j));
              }
          }
          IamFormUtil util = IamFormUtil.getInstance();
          Vector vResults = util.getNotDupObject(vObjects);
          result = beantoxml.generateXML(vResults);
      }catch (Exception e){
          e.printStackTrace();
      }
      return result;
  }

  /**
   * Same as getObjectInRole, but the role names come from the user's directory groups instead of
   * from the caller.
   */
  public String getObjectInRoleByUserName(String userName){
      String result = "";
      try {
          LDAPAccess ldap = new LDAPAccess();

          Vector roleName = ldap.searchMemberGroupForAD(userName);

          UserDetailManager userManager = this.getUserDetailManager();
          BeanToXMLGenerator beantoxml = new BeanToXMLGenerator();

          Vector vObjects = new Vector();
          Vector roleIDs = userManager.getRoleIDsEJB(roleName);

          for(int i=0;i<roleIDs.size();i++){
              Vector vTemps = userManager.LoadObjectByRoleIDEJB((String)roleIDs.get(i));
              for(int j=0;j<vTemps.size();j++){
                  vObjects.addElement(vTemps.get(j));
              }
          }
          IamFormUtil util = IamFormUtil.getInstance();
          Vector vResults = util.getNotDupObject(vObjects);
          result = beantoxml.generateXML(vResults);
      }catch (Exception e){
          e.printStackTrace();
      }
      return result;
  }

  /**
   * Counts failed logons through the DAO in two cases: a user not found in the directory, and a
   * wrong password. Both give the same message, so a caller cannot tell which happened. Starting
   * from 0, failures one to three store 1, 2 and 3; the fourth reads 3 and sets status "D" without
   * raising the count.
   */
  public String getAuthenticationForAD(String userName,String password){
      try {
          UserDetailManager userManager = this.getUserDetailManager();
          LDAPAccess ldap = new LDAPAccess();
          // The member check comes first, so an unknown name is counted without trying its
          // password.
          if(ldap.findMember(userName)){
              if(!ldap.authenticateUserForAD(userName,password)){
                  // failed logons are counted; from the third one on the user is set to status "D"
                  M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
                  int count = dao.getCountLog(userName);
                  // At the limit the count stays as it is; only the status changes.
                  if(count >= 3){
                      userManager.updateStatusByUserName(userName,"D");
                      return "Logon Fail, invalid user name or password";
                  }else{
                      count++;
                      userManager.updateCountLogByUserName(userName,count);
                      return "Logon Fail, invalid user name or password";
                  }

              }else{
                  return userManager.getAuthenticationUser(userName,password);
              }
          }else{
              // Same counting as a wrong password, keyed on the given name even though the
              // directory does not know it.
              M_UserDAO dao = IAMDAOFactory.getM_UserDAO();
              int count = dao.getCountLog(userName);
              if(count >= 3){
                  userManager.updateStatusByUserName(userName,"D");
              }else{
                  count++;
                  userManager.updateCountLogByUserName(userName,count);
              }
              return "Logon Fail, invalid user name or password";
          }

      }catch (Exception e){
          // a system error is no failed logon, so it is not counted
          e.printStackTrace();
          return "Logon Fail, invalid user name or password";
      }
  }

  /**
   * Sets the user's logout flag to "N"; "FAIL" means only that the bean lookup or the update
   * threw.
   */
  public String updateLogonStatus(String userName){
      String result = "SUCCESS";
      try {
        UserDetailManager userManager = this.getUserDetailManager();
        userManager.updateLogoutFlagByUserName(userName,"N");

      }catch (Exception ex){
        ex.printStackTrace();
        result = "FAIL";
      }
      return result;
  }

}
