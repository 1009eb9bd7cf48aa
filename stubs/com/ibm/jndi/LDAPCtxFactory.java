package com.ibm.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for IBM's JNDI LDAP provider (not available here): each context is handed over to the
 * JDK's LDAP provider, com.sun.jndi.ldap.LdapCtxFactory, with the same environment.
 */
public class LDAPCtxFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		Hashtable env = (Hashtable) environment.clone();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		// connection controls given to an InitialLdapContext travel in the environment
		return new InitialLdapContext(env, null);
	}
}
