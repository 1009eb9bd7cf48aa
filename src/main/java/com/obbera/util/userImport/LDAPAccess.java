package com.obbera.util.userImport;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

// ***********************************************************************
//
// Program.....: LDAPAccess
// Description.....: To access anything in ldap include authentication by public user
// contain method are  add, delete, update, search
// ***********************************************************************

public class LDAPAccess
{
	String LDAPServerName;
	String LDAPRoot;
	String LDAPRootpassword;
	String initialContextFactory;
	String domain;
	
	
   /**
    * constructor to initialize all properties variable
    */		
	public LDAPAccess(String LDAPServerName, String LDAPRoot, String LDAPRootpassword, String initialContextFactory, String domain)
	{
		this.LDAPServerName = LDAPServerName;
		this.LDAPRoot = LDAPRoot;
		this.LDAPRootpassword = LDAPRootpassword;
		this.initialContextFactory = initialContextFactory;
		this.domain = domain;		
	}
	
   /**
    * Method is used to add record in the ldap
    * @param uid  user id or user login information
    * @param password Password of the user account
    * @param firstName First name of the account
    * @param lastName Last name of the account
    * @return boolean true if success false if not success
   */
	public boolean addAttribute(String uid, String password, String firstName, String lastName)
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
			
			Attribute objclasses = new BasicAttribute("objectclass");
                        objclasses.add("top");
			objclasses.add("person");
			objclasses.add("organizationalPerson");
			objclasses.add("inetOrgPerson");
			objclasses.add("ePerson");
			
			atrs.put(objclasses);

			Attribute cn = new BasicAttribute("cn",uid);
		
			Attribute sn = new BasicAttribute("sn",firstName + " " + lastName);
			
			Attribute pwd = new BasicAttribute("userPassword",password);
			Attribute uidAttr = new BasicAttribute("uid",uid);
			
			atrs.put(cn);
			atrs.put(sn);
			atrs.put(pwd);
			atrs.put(uidAttr);
			if (password != null && password.trim().length()!= 0)
			   ctx.createSubcontext(dn,atrs);
			else
			   return false;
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
	 * @param uid String UserId
	 * @param password String Password
	 * @param firstName String first name
	 * @param lastName String last name
	 * @param groupName String Group Name
	 * @return boolean True if success create user into LDAP
	 */
	public boolean createUserLdap(String uid, String password, String firstName, String lastName, String groupName)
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
			if (password != null && password.trim().length()!= 0)
			{
			   ctx.createSubcontext(dn,atrs);
			   //if group is not exist in the ldap, create it.
			   if (!findGroup(groupName))
			   {
			      createGroupLdap(groupName);	
			   }
			   //update member in group
			   updateMemberGroup(dn,groupName);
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
	 * Method is user to create group name in the LDAP
	 * @param groupName Group name to be created
	 * @return boolean true if success otherwise false if fail
	 */
	public boolean createGroupLdap(String groupName)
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
			String dn = "cn=" + groupName + ",cn=groups," + domain;
			Attributes atrs = new BasicAttributes();

			Attribute objclasses = new BasicAttribute("objectclass");
                        objclasses.add("top");
			objclasses.add("groupOfUniqueNames");

			atrs.put(objclasses);

			Attribute cn = new BasicAttribute("cn",groupName);

			atrs.put(cn);
			ctx.createSubcontext(dn,atrs);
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
    * Method is used to delete record in the ldap
    * @param uid  user id or user login information
    * @return boolean true if success false if not success
   */
	public boolean deleteAttribute(String uid)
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
			ctx.destroySubcontext(dn);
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
	  * @param uid String UserID
	  * @param password String New Password for update
	  * @param firstName String First Name to be update
	  * @param lastName String Last name to update
	  * @return boolean true if success otherwise false 
	  */
	 public boolean updateAttribute(String uid, String password, String firstName, String lastName)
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
			
			if (password != null && password.trim().length()!= 0)
			{
			   Attribute pwd = new BasicAttribute("userPassword",password);
			   atrs.put(pwd);
			}
			atrs.put(sn);
			ctx.modifyAttributes(dn,DirContext.REPLACE_ATTRIBUTE,atrs);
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
	 public boolean updateMemberGroup(String dn, String groupName)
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
	 /**
	  * Method is used to return group in which the users is involved
	  *  in the ldap
	  * @param userID user id
	  * @return HashMap Contain group id in which the users involved
	  */
	 public HashMap searchMemberGroup(String userID)
	 {
		//default initial context
		Properties env = new Properties( );
		// LDAP context factory
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		//LDAP Server URL ie; LDAP//ldap.example:123
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		//Security principal for access ldap 
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		//Security credential for access ldap
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
		String  groupMember = "";
		HashMap groups = new HashMap();
		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			//base root where the search is going to start from
			String base = domain;
			//search filter user in which group the user involve
			String filter = "(|(uid="+escapeFilter(userID)+"))";
			//SearchControls
			SearchControls constraints = new SearchControls();
			//scope of the search -- object, onelevel or subtree of  the base
			constraints.setSearchScope(constraints.SUBTREE_SCOPE);
			//result of the search
			NamingEnumeration results = ctx.search( base, filter, constraints );

			if (results.hasMore())
			{
			   while ( results.hasMore() )
			   {
			   	SearchResult sr = (SearchResult) results.next();

			  	Attributes attrs = sr.getAttributes();
					
					if ( attrs != null )
					{
				   	NamingEnumeration ae = attrs.getAll();
				   	while (ae.hasMore() )
				   	{
					Attribute attr = (Attribute) ae.next();
					String id = attr.getID();
					//get all group names from ou
					if (id != null && id.equals("ou"))
					{
					   Enumeration vals = attr.getAll();
					   while (vals.hasMoreElements())
					   {
					   	groupMember = (String) vals.nextElement();
					   	groups.put(groupMember,groupMember);
					   }
					}
				      }
					}
				}	
			}	
		}
		catch( Exception  e)
         	{
         		e.printStackTrace();
		   return new HashMap();
	   	}  
		finally
		{
			closeContext(ctx);
		}
	   return groups;
	 }
	 /**
	 * @param groupName String group name to be search member
	 * @return boolean true if the group is exist otherwise false
	 */
	public boolean findGroup(String groupName)
	{
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
		boolean isExist = false;
		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			String base = domain;

			String filter = "(|(cn="+escapeFilter(groupName)+"))";
			SearchControls constraints = new SearchControls();
			constraints.setSearchScope(constraints.SUBTREE_SCOPE);

			NamingEnumeration results = ctx.search( base, filter, constraints );
			
			if (results.hasMore()){
			
			   while ( results.hasMore() )
			   {
			   	SearchResult sr = (SearchResult) results.next();
				
				Attributes attrs = sr.getAttributes();
					
				if ( attrs != null )
				{
					isExist = true;
					break;
				}
			   }	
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
	   return isExist;
	}
	 /**
	  * Method is used to return member in group
	  * @param groupName group name
	  * @return HashMap List of member
	  */
	 public HashMap getMembersInGroup(String groupName)
	 {
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory" );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
		
		String  member = "";
		HashMap membersHashMap =  new HashMap();
		DirContext ctx = null;
		try
		{
			ctx = new InitialDirContext( env );
			String base = domain;

			String filter = "(|(cn="+escapeFilter(groupName)+"))";
			SearchControls constraints = new SearchControls();
			constraints.setSearchScope(constraints.SUBTREE_SCOPE);

			NamingEnumeration results = ctx.search( base, filter, constraints );
			
			if (results.hasMore()){
			
			   while ( results.hasMore() )
			   {
			   	SearchResult sr = (SearchResult) results.next();
			  	Attributes attrs = sr.getAttributes();
					
				if ( attrs != null )
				{
				   	NamingEnumeration ae = attrs.getAll();
				   	while (ae.hasMore() )
				   	{
					Attribute attr = (Attribute) ae.next();
					String id = attr.getID();
					//get all member cn from  uniquemember
					if (id != null && id.equals("uniquemember"))
					{
					   Enumeration vals = attr.getAll();
					   while (vals.hasMoreElements())
					   {
					   	member = (String) vals.nextElement();
					   	membersHashMap.put(member, member);
					   }
					}
				      }
					}
				}	
			}	
		}
		catch( Exception  e)
         	{
         		e.printStackTrace();
		   return new HashMap();	
	   	}  
		finally
		{
			closeContext(ctx);
		}
	   return membersHashMap;
	        				        
	 }
		
   /**
    * Method is used to authenticate LDAP User base login
    * to get access information from Directory
    * @param userID User identification if account valid.
    * @param password User password account for login
    * @return boolean true success otherwise false fail
   */
        public boolean authenticateUser(String userID, String password) throws NamingException
        {
           // an empty password would result in an anonymous bind that always succeeds
           if (password == null || password.length() == 0)
           {
           	return false;
           }
           try
           {
           	Properties env = new Properties();
           	env.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
           	env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
           	//bind dn User DN with security authentication simple
         	env.put(Context.SECURITY_PRINCIPAL, "uid="+Rdn.escapeValue(userID)+",cn=users," + domain);
	    	env.put(Context.SECURITY_CREDENTIALS, password);
		env.put("java.naming.factory.url.pkgs","com.ibm.jndi");
	    	//actual process of authenticating user
         	new InitialDirContext( env ).close();
           }
           catch(Exception e)
           {
           	return false;
           }
            return true;
        }
   /**
    * Method is used to search record in the ldap
    * @param uid  user id or user login information
    * @return NamingEnumeration ldap record
   */
	public NamingEnumeration searchAttribute(String uid)
	{
		Properties env = new Properties( );
		env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory );
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		env.put(Context.SECURITY_PRINCIPAL, "cn=" + LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
		env.put("java.naming.factory.url.pkgs","com.ibm.jndi");
		String base = domain;

		String  filter = "cn=" + escapeFilter(uid);
		NamingEnumeration results = null;

		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(constraints.SUBTREE_SCOPE);
		DirContext ctx = null;
		try{
           		ctx = new InitialDirContext( env );
           		results = ctx.search( base, filter, constraints );
	   	}
		catch( Exception e)
           	{
		   e.printStackTrace();
	   	}  
		finally
		{
			closeContext(ctx);
		}
	   	return results;
	}

   /**
	* Method is used to read properties variable from the properties file
	*/
	public LDAPAccess(String pathFile)
  	{
		Properties prop = new Properties ();
		
		try
		{
			FileInputStream fin = new FileInputStream(pathFile);
			prop.load(fin);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		LDAPServerName = prop.getProperty("LDAPServerName").trim();
		LDAPRoot = prop.getProperty("LDAPRoot").trim();
		LDAPRootpassword = prop.getProperty("LDAPRootPassword").trim();
		initialContextFactory = prop.getProperty("initialContextFactory").trim();
		domain = prop.getProperty("domain").trim();
      }

	/**
	 * Closes a context opened by one of the methods above, if it was opened
	 */
	protected static void closeContext(DirContext ctx)
	{
		try
		{
			if (ctx != null)
				ctx.close();
		}
		catch (NamingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Escapes characters that have a special meaning in LDAP search filters
	 */
	private static String escapeFilter(String value)
	{
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
