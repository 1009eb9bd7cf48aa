/*
 * Checks a user's password against an LDAP directory by trying a bind with the user's
 * distinguished name and printing the outcome; main runs one such check.
 */
package com.obbera;

import java.util.Properties;

import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

public class TestLDAP {

	public static void main(String[] args) {
		TestLDAP t = new TestLDAP();
		try {
			t.authenticateUserForAD("testuser", "<PASSWORD>");
		} catch (NamingException e) {
			e.printStackTrace();
		}

	}
	
	public boolean authenticateUserForAD(String userID, String password) throws NamingException {
		try {
			// an empty password would result in an anonymous bind that always succeeds
			if (password == null || password.length() == 0) {
				System.out.println( "Authenticate fail");
				return false;
			}
			Properties env = new Properties();
			env.put("java.naming.factory.url.pkgs", "com.ibm.jndi");
			env.put("java.naming.factory.initial","com.sun.jndi.ldap.LdapCtxFactory");
			// The server comes from the ldap.provider.url system property and defaults to
			// localhost on port 10389.
			env.put("java.naming.provider.url", System.getProperty("ldap.provider.url", "ldap://localhost:10389"));
			
			// Escaping keeps characters such as a comma or plus in the ID from changing the DN; a
			// null ID becomes the text "null".
			String escapedUserID = userID == null ? null : Rdn.escapeValue(userID);
			env.put("java.naming.security.principal", "cn=" + escapedUserID + "," + "CN=Users,DC=CORP,DC=EXAMPLE");
			env.put("java.naming.security.credentials", password);
			
			// binding succeeds only with valid credentials
			new InitialDirContext(env).close();
			System.out.println( "Authenticate Completed");
			return true;
			
		} catch (Exception e) {
			System.out.println( "Authenticate fail");
			System.out.println( e.getMessage());
			return false;		
		} 
	}
 

}
