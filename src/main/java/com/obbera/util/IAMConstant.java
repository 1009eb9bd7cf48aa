/*
 * Holds shared constants for identity and access management: form and data key names, action
 * codes, operation descriptions, user-facing logon and password messages, expiry kinds, directory
 * paths and logon flags.
 */
package com.obbera.util;

public class IAMConstant {

	/**
	 * Names for form objects, one for each managed kind: user, role, object, object type, system,
	 * access and mapping.
	 */
	public static final String USER_FORM = "userForm";
	
	public static final String ROLE_FORM = "roleForm";
	
	public static final String OBJ_FORM = "objectForm";
	
	public static final String OBJ_TYPE_FORM = "objectTypeForm";
	
	public static final String SYSTEM_FORM = "systemForm";
	
	public static final String ACCESS_FORM = "accessForm";
	
	public static final String MAPPING_FORM = "mappingForm";
	
	/**
	 * Keys for access, role, user and excluded-user data.
	 */
	public static final String ACCESS_KEY = "access";
	
	public static final String ROLE_KEY = "role";	
	
	public static final String USER_KEY = "user";
	
	public static final String EXCLUDE_USER_KEY = "excludeUser";
	
	/**
	 * Action codes in the form L0001 to L0005. UPDATE_ACTION equals
	 * RobotConstant.TransactionLog.UPDATE_ID.
	 */
	public static final String INSERT_ACTION = "L0001";
	
	public static final String UPDATE_ACTION = "L0002";
	
	public static final String DELETE_ACTION = "L0003";
	
	public static final String LOGON_ACTION = "L0004";
	
	public static final String CHANGE_PWD_ACTION = "L0005";
	
	/**
	 * Operation descriptions that all end with a space, so a name can be appended directly. For
	 * example, CREATE_USER + "jdoe" gives "create user jdoe".
	 */
	public static final String CREATE_USER_INCLUDE = "create user include ";
	
	public static final String DELETE_USER_INCLUDE = "delete user include ";
	
	public static final String CREATE_MAPPING_ROLE = "create mapping role ";
	
	public static final String DELETE_MAPPING_ROLE = "delete mapping role ";
	
	public static final String DELETE_METAB_ACCESS = "delete metab access ";
	
	public static final String UPDATE_METAB_ACCESS = "update metab access ";
	
	public static final String CREATE_METAB_ACCESS = "create metab access ";
	
	public static final String CREATE_METAB_OBJECT_TYPE = "create metab object type ";
	
	public static final String UPDATE_METAB_OBJECT_TYPE = "update metab object type ";
	
	public static final String DELETE_METAB_OBJECT_TYPE = "delete metab object type ";
	
	public static final String CREATE_METAB_SYSTEM = "create metab system ";
	
	public static final String UPDATE_METAB_SYSTEM = "update metab system ";
	
	public static final String DELETE_METAB_SYSTEM = "delete metab system ";
	
	public static final String CREATE_OBJECT = "create object ";
	
	public static final String UPDATE_OBJECT = "update object ";
	
	public static final String DELETE_OBJECT = "delete object ";
	
	public static final String CREATE_ROLE = "create role ";
	
	public static final String UPDATE_ROLE = "update role ";
	
	public static final String DELETE_ROLE = "delete role ";
	
	public static final String CREATE_USER = "create user ";
	
	public static final String UPDATE_USER = "update user ";
	
	public static final String DELETE_USER = "delete user ";
	
	public static final String AUTHENTICATE_USER = "authenticate user ";
	
	public static final String CHANGE_PWD = "change password ";
	
	/**
	 * Messages shown to users for password expiry, logon results and password change.
	 */
	public static final String PWD_WARNING = "Your password expires, please change password within extended date.";
	
	public static final String LOGON_SUCCESS = "Logon Success";
	
	public static final String LOGON_NEW_USER_SUCCESS = "Logon Success and got new password, please change your password before.";
	
	public static final String LOGON_FAIL = "Logon Fail, invalid user name or password";
	
	public static final String EXPIRE_FAIL = "Logon Fail, expired user name or password ";
	
	public static final String DISABLE_FAIL = "Logon Fail, disable username";
	
	public static final String SYSTEM_FAIL = "Logon Fail, please contact administrator.";
	
	public static final String LOGON_FAIL_DUPLICATE = "Logon Fail, This username has been logged into system";
	
	public static final String LOGON_FAIL_ROLE_NOT_AUTHORIZED = "Logon Fail, You are not authorized to use this application";
	
	public static final String CHANGE_PASSWORD_FAIL = "Change Password Fail.";
	
	public static final String CHANGE_PASSWORD_SUCCESS = "Change Password Success.";
	
	public static final String ADMIN_ROLE = "Administrator";
	
	/**
	 * Codes for the three expiry kinds: user, password and initial password, numbered 1 to 3.
	 */
	public static final int USER_EXPIRE = 1;
	
	public static final int PWD_EXPIRE = 2;
	
	public static final int INIT_PWD_EXPIRE = 3;
	
	/**
	 * Same text as the message that NextPage_ValueListWebAction.doFail writes into the session.
	 */
	public static final String ERR_MSG = "Error occurs, please contact administrator.";
	
	/**
	 * The path where users are created and the base searched, both written in LDAP
	 * distinguished-name syntax.
	 */
	public static final String PATH_CREATE_USER = "OU=IAD,OU=TTECH,OU=Org";
	
	public static final String BASE_DN_FOR_SEARCH = "OU=Org,DC=bankgroup,DC=example";
	
	/**
	 * Values for the flag marking whether a user is currently logged on.
	 */
	public static final String CURRENT_USER_LOGON_FLAG = "Y";
	
	public static final String NO_USER_LOGON_FLAG = "N";
	
}
