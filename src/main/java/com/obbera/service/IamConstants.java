package com.obbera.service;

/**
 * Settings of the IAM services: the session bean's home, the naming server it is looked up in,
 * the default system of the web service and the directory (the stand-in in stubs/ on this machine).
 */
public class IamConstants {
	public static final String USER_MANAGER_EJB = "com.obbera.EJB.userDetail.UserDetailManagerHome";
	public static final String PROVIDER_URL = "corbaloc:iiop:localhost:2899";
	public static final String LOOK_UP_PATH = "cell/nodes/localhost/servers/server1/";
	public static final String SYSTEM_NAME = "IAM";

	public static final String LDAP_SERVER = "localhost:10389";
	public static final String LDAP_USER = "cn=iamservice,cn=users,ou=Org,dc=examplegroup,dc=example";
	public static final String LDAP_PASSWORD = "iamservice1";
	public static final String LDAP_CONTEXT_FACTORY = "com.ibm.jndi.LDAPCtxFactory";
	public static final String LDAP_USER_DOMAIN = "ou=Org,dc=examplegroup,dc=example";
	public static final String BASE_DN_FOR_SEARCH = "ou=Org,dc=examplegroup,dc=example";
}
