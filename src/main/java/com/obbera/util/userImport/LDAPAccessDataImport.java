/*
 * Extends LDAPAccess with the update and create steps of a user import. updateUserLdap rewrites an
 * existing user's sn, ou and, if one is given, password. createUserLdap adds a new inetOrgPerson
 * entry. Both then make sure the named group entry exists and add the user's DN to its
 * uniquemember values. Each method opens its own DirContext bound as the admin principal from the
 * inherited fields and closes it in finally, so nested calls use separate connections. Failures
 * print a stack trace and return false instead of throwing.
 */
package com.obbera.util.userImport;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

public class LDAPAccessDataImport extends LDAPAccess
{
	public LDAPAccessDataImport(String LDAPServerName, String LDAPRoot, String LDAPRootpassword, String initialContextFactory, String domain)
	{
		super(LDAPServerName, LDAPRoot, LDAPRootpassword, initialContextFactory, domain);
	}
		
	/**
	 * Constructor of the LDAPDataImport
	 * @param pathFile Path file contain environment property
	 */
	public LDAPAccessDataImport(String pathFile)
	{
		// The parent constructor reads the connection settings from the properties file at this
		// path.
		super(pathFile);
	}

	/**
	 * The dn comes from the escaped uid, so a uid of a,b becomes uid=a\,b,cn=users, followed by
	 * the domain.
	 */
	public boolean updateUserLdap(String uid, String password, String firstName, String lastName, String groupName, String expiredDate)
	{
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);

		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			String dn = "uid=" + Rdn.escapeValue(uid) + ",cn=users," + domain;
			Attributes atrs = new BasicAttributes();
			Attribute sn = new BasicAttribute("sn",firstName + " " + lastName);
			
			// A null or blank password is left out, so REPLACE_ATTRIBUTE keeps the stored password
			// while sn and ou change.
			if (password != null && password.trim().length()!= 0)
			{
			   Attribute pwd = new BasicAttribute("userPassword",password);
			   atrs.put(pwd);
			}
			atrs.put(sn);
			// With REPLACE_ATTRIBUTE this single value replaces every earlier ou value, so
			// searchMemberGroup afterwards reports only this group.
			Attribute ou = new BasicAttribute("ou",groupName);
			atrs.put(ou);
			
			// The group must exist before its uniquemember can be modified, because a modify on a
			// missing entry fails.
			if (!findGroup(groupName))
			{
			   createGroupLdap(groupName);	
			}
			// The overridden updateMemberGroup is used here, so a user who is already a member
			// does not stop the update.
			updateMemberGroup(dn,groupName);
			ctx.modifyAttributes(dn,DirContext.REPLACE_ATTRIBUTE,atrs);
		}
		catch( Exception  e)
           	{
           		// Any failure lands here, including a user entry that does not exist.
           		e.printStackTrace();
           		return false;
	   	}   
		finally
		{
			closeContext(ctx);
		}
	   	return true;
	}
	

	/**
	 *
	 * @param uid String UserId
	 * @param password String Password
	 * @param firstName String first name
	 * @param lastName String last name
	 * @param groupName String Group Name
	 * @return boolean True if success create user into LDAP
	 */
	@Override
	public boolean createUserLdap(String uid, String password, String firstName, String lastName, String groupName)
	{
		// Differs from the parent's version only in adding membership through
		// updateNewMemberGroup.
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);

		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			String dn = "uid=" + Rdn.escapeValue(uid) + ",cn=users," + domain;
			Attributes atrs = new BasicAttributes();

			Attribute objclasses = new BasicAttribute("objectclass");
                        objclasses.add("top");
			objclasses.add("inetOrgPerson");

			atrs.put(objclasses);

			Attribute cn = new BasicAttribute("cn",uid);

			Attribute sn = new BasicAttribute("sn",firstName + " " + lastName);

			Attribute pwd = new BasicAttribute("userPassword",password);
			Attribute ou = new BasicAttribute("ou",groupName);
		
			atrs.put(cn);
			atrs.put(sn);
			atrs.put(pwd);
			atrs.put(ou);
			// With a blank password nothing is written and false is returned; the context opened
			// above is still closed in finally.
			if (password != null && password.trim().length()!= 0)
			{
			   // If the entry already exists this throws, and the catch returns false before any
			   // group work.
			   ctx.createSubcontext(dn,atrs);
			   //if group is not exist in the ldap, create it.
			   if (!findGroup(groupName))
			   {
			      createGroupLdap(groupName);	
			   }
			   //update member in group
			   updateNewMemberGroup(dn,groupName);
			}
			else
			{
			   return false;
			}
		}
		catch( Exception  e)
           	{
           		e.printStackTrace();
           		return false;
	   	}   
		finally
		{
			closeContext(ctx);
		}
	   	return true;
	}
	
	 /**
	  *
	  * @param dn String User record to be update
	  * @param groupName String Group name that will append to member group in the ldap
	  * @return boolean True if update otherwise false if cannot
	  */
	@Override
	public boolean updateMemberGroup(String dn, String groupName)
	{
		// Unlike the parent's version, this treats a DN that is already listed as a member as
		// success.
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);

		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			Attributes atrs = new BasicAttributes();
		
			Attribute member = new BasicAttribute("uniquemember");
			member.add(dn);
			atrs.put(member);
			// The group DN is cn= plus the groupName as given, then cn=groups and the domain.
			ctx.modifyAttributes("cn=" + groupName + ",cn=groups,"+domain,DirContext.ADD_ATTRIBUTE,atrs);
		}
		catch( AttributeInUseException  e)
		{
		   // the user is already a member of the group
		}
		catch( Exception  e)
           	{
           		e.printStackTrace();
           		return false;
	   	}   
		finally
		{
			closeContext(ctx);
		}
	   	return true;
	}
	
	/**
	 * Same add as the parent's updateMemberGroup, so a DN that is already a member makes this
	 * return false.
	 */
	public boolean updateNewMemberGroup(String dn, String groupName)
	{
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);

		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			Attributes atrs = new BasicAttributes();
		
			Attribute member = new BasicAttribute("uniquemember");
			member.add(dn);
			atrs.put(member);
			ctx.modifyAttributes("cn=" + groupName + ",cn=groups,"+domain,DirContext.ADD_ATTRIBUTE,atrs);
		}
		catch( Exception  e)
           	{
           		e.printStackTrace();
           		return false;
	   	}   
		finally
		{
			closeContext(ctx);
		}
	   	return true;
	}
}
