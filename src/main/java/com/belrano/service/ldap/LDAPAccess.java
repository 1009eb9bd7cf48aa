/*
 * Wraps JNDI calls that create, change, delete, search and bind entries on an LDAP directory,
 * using the server name, admin account, password, context factory and base domain held in this
 * object's fields. Every method builds its own environment from those fields, opens a fresh
 * directory context, does one job, and reports failure by catching the exception and returning
 * false, an empty collection or null instead of throwing. The directory-server methods address
 * users as uid entries under cn=users and groups as cn entries under cn=groups, both below the
 * domain field. The ForAD variants, the bind methods and findMember address entries by cn instead.
 * createUserLdap chains several methods: it writes the user entry, then findGroup, createGroupLdap
 * when needed, and updateMemberGroup.
 */
package com.belrano.service.ldap;

import com.belrano.j2ee.pattern.control.FrontController;
import com.obbera.service.IamConstants;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.Rdn;

import org.apache.log4j.Logger;

/**
 * Holds only connection settings plus one search result, so an instance can be reused for many
 * calls; the settings are fixed once a constructor has run.
 */
public class LDAPAccess {
	private Logger log = Logger.getLogger(this.getClass());
	/**
	 * Read only by the methods that take the factory from configuration (createUserLdapForAD,
	 * searchMemberGroupForAD, both authenticate methods, searchAttribute and findMember); the
	 * other methods name a factory class directly in their own code.
	 */
	String initialContextFactory;
	String LDAPRoot;
	String LDAPRootpassword;
	String LDAPServerName;
    String domain;
    /**
     * Written only by findMember, which stores the last distinguishedName value it reads; a call
     * that finds nothing leaves the earlier value in place.
     */
    String distinguishedName = "";

	/**
	 * Takes all five settings from IamConstants, so every instance built this way talks to the
	 * same server with the same admin account.
	 */
	public LDAPAccess() {
		LDAPServerName = IamConstants.LDAP_SERVER;
		LDAPRoot = IamConstants.LDAP_USER;
		LDAPRootpassword = IamConstants.LDAP_PASSWORD;
		initialContextFactory = IamConstants.LDAP_CONTEXT_FACTORY;
		domain = IamConstants.LDAP_USER_DOMAIN;
	}

	// Escapes the special characters of an LDAP search filter value
	private static String escapeFilterValue(String value) {
		// A null value passes through as null, and string concatenation in the callers then puts
		// the text "null" into the filter.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Replaces each filter metacharacter with a backslash and its two hex digits, so for
		// example a*(b becomes a\2a\28b and the value can only match literally, never as a
		// wildcard or a nested clause.
		for (char c : value.toCharArray()) {
			switch (c) {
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

	/**
	 * Binds as the admin account and reads the attributes of the context root; the arguments are
	 * not used by this code, and the result only says whether the bind and the read worked.
	 */
	public boolean addAttribute(String uid, String password, String firstName, String lastName) {
		    Properties env = new Properties();
			// The following is used to connect to the LDAP server.
		    env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
    		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
    		env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
    		
    		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
    		try {
                // Create the initial directory context
                DirContext ctx = new InitialDirContext(env);

                // Ask for all attributes of the object
                Attributes attr = ctx.getAttributes("");

                // When the root has no "name" attribute, get returns null and the call on it
                // throws; the catch turns that into false.
                System.out.println("Domain name: " + attr.get("name").get());
                
                
			}
			catch (Exception e) {		
				log.error("Error add attribute " + e.getMessage());
				return false;
			}
			return true;
		}
	
	/**
	 * Creates an inetOrgPerson entry at uid=<uid>,cn=users,<domain>, then makes sure the group
	 * exists and adds the user to it; each helper opens its own connection.
	 */
	public boolean createUserLdap(String uid, String password, String firstName, String lastName, String groupName) {
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            // The distinguished name of the new entry.
            String dn = "uid=" + uid +",cn=users," + domain;
            // The attributes of the new entry.
            Attributes atrs = new BasicAttributes();
            // objectclass gets two values on one attribute, so the entry carries both top and
            // inetOrgPerson.
            Attribute objclasses = new BasicAttribute("objectclass");
            objclasses.add("top");
            objclasses.add("inetOrgPerson");
            atrs.put(objclasses);
            // cn holds the login id, while sn holds the full name; for example firstName Ann and
            // lastName Lee give sn "Ann Lee", the same format updateAttribute writes.
            Attribute cn = new BasicAttribute("cn", uid ); //cn
            Attribute sn = new BasicAttribute("sn", firstName + " " + lastName); //sn
            
            Attribute pwd = new BasicAttribute("userPassword", password); //userpassword
            Attribute ou = new BasicAttribute("ou", groupName); //ou
            atrs.put(cn);
            atrs.put(sn);
            atrs.put(pwd);
            atrs.put(ou);
            
            // create the user, create its group if missing and add the user to the group
            if (password!= null && password.trim().length()!=0) {
	            // The user entry has to exist before its DN is added to the group; when the
	            // password is null or blank, nothing at all is written and the method still
	            // returns true.
	            ctx.createSubcontext(dn, atrs);
	            // findGroup looks for any entry with this cn anywhere under the domain, not only
	            // under cn=groups, so a matching user or other entry also counts as an existing
	            // group.
	            if(!this.findGroup(groupName)){
	            	this.createGroupLdap(groupName);
	            }
	            // Passes the user's full DN, which updateMemberGroup stores as a uniquemember
	            // value of cn=<groupName>,cn=groups,<domain>.
	            updateMemberGroup(dn, groupName);
            }
        }
        catch (Exception e) {       
            log.error("Error createUserLdap" + e.getMessage());
            return false;
        }
        return true;
    }
	
	/**
	 * Creates a user object in two steps: first as a disabled account with no password, then a
	 * second modify sets the password and enables it, and last it adds the user to a group; the
	 * group step may fail without failing the method.
	 */
	public boolean createUserLdapForAD(String uid, String password, String firstName, String lastName, String groupName) {
        System.out.println("0000000000");
        Properties env = new Properties();
        env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi"); 
        env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory);
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        System.out.println("11111111111");
        // Turns the plain group name into a full DN under BASE_DN_FOR_SEARCH, because the member
        // modify further down needs a DN; for example "Sales" becomes cn=Sales,<base>.
        groupName = "cn=" + groupName + "," + IamConstants.BASE_DN_FOR_SEARCH;
        System.out.println("groupName1 : " + groupName );
        try {
            // Create the initial directory context
            LdapContext ctx = new InitialLdapContext(env,null);
            
            // The distinguished name of the new entry.
            String dn = "cn=" + uid +"," + FrontController.getValue("PATH_CREATE_USER") + "," + domain;
            // The attributes of the new entry.
            Attributes attrs = new BasicAttributes();
            // The user DN is cn=<uid> under the PATH_CREATE_USER path read from FrontController,
            // below the domain, and samAccountName is also set to the uid.
            attrs.put("objectClass", "user");
            attrs.put("samAccountName", uid );
            attrs.put("cn", uid);
            attrs.put("givenname", firstName);
            attrs.put("sn", lastName);
            attrs.put("displayName", firstName + " " + lastName);

            // userAccountControl flags
            int UF_ACCOUNTDISABLE = 0x0002;
            int UF_PASSWD_NOTREQD = 0x0020;
            int UF_PASSWD_CANT_CHANGE = 0x0040;
            int UF_NORMAL_ACCOUNT = 0x0200;
            int UF_DONT_EXPIRE_PASSWD = 0x10000;
            int UF_PASSWORD_EXPIRED = 0x800000;

            // The flags are added as distinct bits: 0x200 + 0x20 + 0x800000 + 0x2 = 0x800222,
            // which is 8389154, so the object starts disabled with no password required.
            attrs.put("userAccountControl", Integer.toString(UF_NORMAL_ACCOUNT + UF_PASSWD_NOTREQD + UF_PASSWORD_EXPIRED + UF_ACCOUNTDISABLE));

            // create the user object
            ctx.createSubcontext(dn, attrs);
            System.out.println("Created disabled account for: " + dn);

            // must format in quotes and encode as UTF-16

            String newQuotedPassword = "\"" + password + "\"";
            // The password is wrapped in double quotes before encoding, so for example abc becomes
            // "abc", five characters that encode to ten UTF-16LE bytes for unicodePwd.
            byte[] newUnicodePassword = newQuotedPassword.getBytes("UTF-16LE");

            //enable user
            ModificationItem[] mods = new ModificationItem[2];
            // Both modifications go in one modifyAttributes call; the new control value 0x200 +
            // 0x800000 = 8389120 drops the disable and no-password bits once the password is in
            // place.
            mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE
                    , new BasicAttribute("unicodePwd", newUnicodePassword));
            mods[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE
                    , new BasicAttribute("userAccountControl", Integer.toString(UF_NORMAL_ACCOUNT + UF_PASSWORD_EXPIRED)));
            ctx.modifyAttributes(dn, mods);
            System.out.println("Set password & updated userccountControl");
          
            //add security groups
            try {
    	        // Has its own try, so a failed group add is only printed to stderr and the method
    	        // still closes the context and returns true.
    	        ModificationItem member[] = new ModificationItem[1];
    	        member[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("member", dn));
    	        // Adds the user's DN as a member value on the group entry itself, so the group DN
    	        // built above must already exist.
    	        ctx.modifyAttributes(groupName, member);
    	        System.out.println("Added user to group: " + groupName);
    	    } catch (NamingException e) {
    	        System.err.println("Problem adding user to group: " + e);
    	    }

            // Reached only when every earlier step worked; when an exception jumps to the outer
            // catch, this close is skipped.
            ctx.close();
            System.out.println("Successfully created User: " + dn);
        }
        catch (Exception e) {       
            log.error("Error createUserLdap" + e.getMessage());
            return false;
        }
        return true;
    }
	
	
	/***********************************/
	/**create group on ldap server*/
	/***********************************/
	public boolean createGroupLdap(String groupName) {
        // Creates a groupOfUniqueNames entry at cn=<groupName>,cn=groups,<domain> that has only
        // objectclass and cn, with no members; updateMemberGroup adds members later.
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            // The distinguished name of the new entry.
            String dn = "cn=" + groupName + ",cn=groups," + domain;
            // The attributes of the new entry.
            Attributes atrs = new BasicAttributes();
            // This cn=groups location matches the DN that updateMemberGroup writes to, so a group
            // made here can take members right away.
            Attribute objclasses = new BasicAttribute("objectclass");
            objclasses.add("top");
            objclasses.add("groupOfUniqueNames");
            atrs.put(objclasses);
            Attribute cn = new BasicAttribute("cn", groupName ); //cn
            atrs.put(cn);
            ctx.createSubcontext(dn, atrs);
        }
        catch (Exception e) {       
            log.error("Error add attribute " + e.getMessage());
            return false;
        }
        return true;
    }
	
	
	/***********************************/
	/**delete user on ldap server*/
	/***********************************/
	public boolean deleteAttribute(String uid) {
        // Removes the user entry at uid=<uid>,cn=users,<domain>, the same DN that createUserLdap
        // builds; any failure, such as a missing entry, gives false.
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            // The distinguished name of the entry to delete.
            String dn = "uid=" + uid +",cn=users," + domain;
            // destroySubcontext removes only this one entry; the user's DN stays as a uniquemember
            // value in any group that lists it.
            ctx.destroySubcontext(dn);
        }
        catch (Exception e) {       
            log.error("Error delete attribute " + e.getMessage());
            return false;
        }
        return true;
    }
	
	
    /***********************************/
	/**update user on ldap server*/
	/***********************************/
	public boolean updateAttribute(String uid, String password, String firstName, String lastName) {
        // Replaces sn with the full name in every case, and userPassword only when a non-blank
        // password is given.
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            // The distinguished name of the entry.
            String dn = "uid=" + uid +",cn=users," + domain;
            
            // The attributes to replace.
            Attributes atrs = new BasicAttributes();
            // sn is always rebuilt from both names, so null names come through as the text "null",
            // for example "null Lee".
            Attribute sn = new BasicAttribute("sn", firstName + " " + lastName); //sn
            // A null or blank password leaves userPassword out of the attribute set, so REPLACE
            // keeps the stored password unchanged.
            if (password!= null && password.trim().length()!=0) {
	            Attribute pwd = new BasicAttribute("userPassword", password); //userpassword
	            atrs.put(pwd);
            }
           
            atrs.put(sn);
            // REPLACE_ATTRIBUTE applies to each attribute in the set, so sn ends up with exactly
            // one value, replacing any old ones.
            ctx.modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, atrs);
        }
        catch (Exception e) {       
            log.error("Error update attribute " + e.getMessage());
            return false;
        }
        return true;
    }
	
	 /**
	  * Adds one DN to the uniquemember values of the group cn=<groupName>,cn=groups,<domain>; the
	  * caller passes the member's full DN.
	  */
	 public boolean updateMemberGroup(String dn, String groupName) {
	        Properties env = new Properties();
	        // The following is used to connect to the LDAP server.
	        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
	        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
	        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
	        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
	        try {
	            // Create the initial directory context
	            DirContext ctx = new InitialDirContext(env);

	            
	            // The attributes to add to the group.
	            Attributes atrs = new BasicAttributes();
	            
	            // The attribute name is written in lower case; LDAP attribute names are matched
	            // without regard to case.
	            Attribute member = new BasicAttribute("uniquemember");
	            member.add(dn);
	            
	            atrs.put(member);
	            
	            // ADD_ATTRIBUTE keeps the existing members; if the DN is already listed, the
	            // server rejects the add, and the exception becomes false.
	            ctx.modifyAttributes("cn=" + groupName + ",cn=groups,"+domain, DirContext.ADD_ATTRIBUTE, atrs);
	        }
	        catch (Exception e) {       
	            log.error("Error update attribute " + e.getMessage());
	            return false;
	        }
	        return true;
	    }
	/***********************************/
	/**search member group on ldap server*/
	/***********************************/
	public HashMap searchMemberGroup(String userID) {
        // Looks up entries whose uid equals userID anywhere under the domain and gathers every ou
        // value they hold, with each value used as both key and value of the returned map.
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        String groupMember = "";
        HashMap groups= new HashMap();
        System.out.println("userID -->" + userID);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            String base = domain;
            // A one-term OR works the same as (uid=...); for example userID jdoe gives
            // (|(uid=jdoe)).
            String filter = "(|(uid=" + escapeFilterValue(userID) + "))";
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration results = ctx.search(base, filter, constraints);
            // An empty search result only prints a message, and the empty map is returned.
            if (results.hasMore()) {
                // loop through the results
                while (results.hasMore()){
                    SearchResult sr = (SearchResult) results.next();
                    System.out.println("Name = " + sr.getName());
                    // examine all the attributes for each search result
                    Attributes attrs = sr.getAttributes();
                    // Entries with no attributes are skipped, and the other matches are still
                    // read.
                    if (attrs == null) {
                        System.out.println("No attributes");
                        continue;
                    }


                    NamingEnumeration ae = attrs.getAll();
                    while (ae.hasMore()) {
                        Attribute attr = (Attribute) ae.next();
                        String id = attr.getID();
                        // collect the values of the "ou" attribute
                        if (id != null && id.equals("ou") ) {
                        	// ou is multi-valued, so a user with ou values A and B gives the map
                        	// {A=A, B=B}; repeated values across matches collapse into one key.
                        	Enumeration vals = attr.getAll();
                        	while (vals.hasMoreElements()) {
                        		groupMember = (String)vals.nextElement();
                        		groups.put(groupMember, groupMember);
                                System.out.println("groupMember --->" + groupMember);
                        	}
                        }
                    }

                }
            } else {
                System.out.println("Nothing found.");
            }
        }
        catch (Exception e) {       
            log.error("Error searchMemberGroup " + e.getMessage());
            // Returns a new empty map on error, so callers cannot tell a failed search from a user
            // with no ou values.
            return new HashMap();
        }
        return groups;
    }
	
	/***********************************/
	/**search member group on ldap server for AD*/
	/***********************************/
	public Vector searchMemberGroupForAD(String userID) {
			// Searches for entries whose cn equals userID under BASE_DN_FOR_SEARCH and returns the
			// first RDN value of each memberOf DN, in the order the server returns them.
			System.out.println("searchMemberGroupForAD --- > ");
	        Properties env = new Properties();
	        // The following is used to connect to the LDAP server.
	        System.out.println("LDAPRoot: " + LDAPRoot);
	        env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi"); 
	        env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory);
	        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
	        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
	        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
	        Vector result = new Vector();
	        System.out.println("userID -->" + userID);
	        try {
	            // Create the initial directory context
	            DirContext ctx = new InitialDirContext(env);

	            // Uses the configured search base rather than the domain field, which is the same
	            // base createUserLdapForAD appends to group names.
	            String base = IamConstants.BASE_DN_FOR_SEARCH;
	            // The id is escaped for the filter, for example a*b becomes a\2ab, so it cannot
	            // widen the search.
	            String filter = "(|(cn=" + escapeFilterValue(userID) + "))";
	            SearchControls constraints = new SearchControls();
	            constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
	            NamingEnumeration results = ctx.search(base, filter, constraints);
	            if (results.hasMore()) {
	                // loop through the results
	                while (results.hasMore()){
	                    SearchResult sr = (SearchResult) results.next();
	                    System.out.println("Name = " + sr.getName());
	                    // examine all the attributes for each search result
	                    Attributes attrs = sr.getAttributes();
	                    if (attrs == null) {
	                        System.out.println("No attributes");
	                        continue;
	                    }


	                    NamingEnumeration ae = attrs.getAll();
	                    while (ae.hasMore()) {
	                        Attribute attr = (Attribute) ae.next();
	                        String id = attr.getID();
	                        // collect the first RDN value of each "memberOf" entry
	                        if (id != null && id.equals("memberOf") ) {
	                        	Enumeration vals = attr.getAll();
	                        	while (vals.hasMoreElements()) {
		                        	String memberOfDN = (String)vals.nextElement();
		                            System.out.println("memberOf --->" + memberOfDN);
		                            // Takes the text between the first '=' and the next ','; for
		                            // example CN=Admins,OU=Groups,DC=x splits on '=' into CN,
		                            // "Admins,OU", "Groups,DC", x, and the second piece cut at ','
		                            // gives Admins.
		                            String[] rdnParts =  memberOfDN.split("=");
		                            String[] rdnValueParts =  rdnParts[1].split(",");
		                            // Vector allows duplicates, so a group reached through two
		                            // matching entries shows up twice.
		                            result.add(rdnValueParts[0]);
	                        	}
	                        }
	                    }

	                }
	            } else {
	                System.out.println("Nothing found.");
	            }
	            System.out.println("groupMember --->" + result);
	        }
	        catch (Exception e) {       
	            log.error("Error searchMemberGroup " + e.getMessage());
	            return new Vector();
	        }
	        return result;
	    }
	
	
	/***********************************/
	/**check group on ldap server*/
	/***********************************/
    public boolean findGroup(String groupName) {
        // Returns true as soon as any entry under the domain has a cn equal to groupName and has
        // attributes, and false when no entry matches or the search fails.
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        boolean isExist = false;
        System.out.println("groupName -->" + groupName);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            String base = domain;
            // The match is on cn only, with no objectclass check, so it reports any entry whose cn
            // equals the name.
            String filter = "(|(cn=" + escapeFilterValue(groupName) + "))";
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration results = ctx.search(base, filter, constraints);
            if (results.hasMore()) {
                // loop through the results
                while (results.hasMore()){
                    SearchResult sr = (SearchResult) results.next();
                    System.out.println("Name = " + sr.getName());
                    // examine all the attributes for each search result
                    Attributes attrs = sr.getAttributes();
                    // The first result with attributes ends the search right away and returns
                    // true; later results are never read.
                    if (attrs != null) {
                    	 System.out.println("found Group" );
                         isExist = true;
                         return isExist;
                    } else {
                    	 System.out.println("Not found Group" );
                    }
                }
            } else {
                System.out.println("Nothing found.");
            }
        }
        catch (Exception e) {       
            log.error("Error findGroup " + e.getMessage());
            return false;
        }
        return isExist;
    }
	
	
	/***********************************/
	/**get member on ldap server*/
	/***********************************/
	public HashMap getMembersInGroup(String groupName) {
        
        // Gathers the uniquemember values of every entry whose cn equals groupName under the
        // domain, with each member DN used as both key and value.
        Properties env = new Properties();
        // The following is used to connect to the LDAP server.
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
        String member = "";
    	HashMap membersHashMap = new HashMap();
        System.out.println("groupName -->" + groupName);
        try {
            // Create the initial directory context
            DirContext ctx = new InitialDirContext(env);

            String base = domain;
            // Every matching entry adds to the one map, so two entries with the same cn merge
            // their member lists.
            String filter = "(|(cn=" + escapeFilterValue(groupName) + "))";
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration results = ctx.search(base, filter, constraints);
            if (results.hasMore()) {
                // loop through the results
                while (results.hasMore()){
                    SearchResult sr = (SearchResult) results.next();
                    System.out.println("Name = " + sr.getName());
                    // examine all the attributes for each search result
                    Attributes attrs = sr.getAttributes();
                    if (attrs == null) {
                        System.out.println("No attributes");
                        continue;
                    }
                    NamingEnumeration ae = attrs.getAll();
                    while (ae.hasMore()) {
                        Attribute attr = (Attribute) ae.next();
                        String id = attr.getID();
                        // collect the values of the "uniquemember" attribute
                        if (id != null && id.equals("uniquemember") ) {
                            // The ID check uses String.equals, so only an attribute ID returned
                            // exactly as "uniquemember" is read; other capitalizations are
                            // skipped.
                            Enumeration vals = attr.getAll();
                            while (vals.hasMoreElements()) {
                                member = (String)vals.nextElement();
                                membersHashMap.put(member, member);
                                System.out.println("member --->" + member);
                            }
                        }
                    }

                }
            } else {
                System.out.println("Nothing found.");
            }
        }
        catch (Exception e) {       
            log.error("Error getMembersInGroup");
            // The log line leaves out the exception message, and the caller gets an empty map the
            // same as for a group with no members.
            return new HashMap();
        }
        return membersHashMap;
    }
	
	/**
	 * Checks the login by binding as the user: a successful InitialDirContext means the server
	 * accepted the credentials; any failure, including a rejected password, is caught and turned
	 * into false, so the declared NamingException never reaches the caller.
	 */
	public boolean authenticateUser(String userID, String password) throws NamingException {
		 try {
			//Create the initiial context
			 System.out.println("Before Authenticate 11111: ");
				System.out.println("Before authenticateUserForAD : ");
				System.out.println("initialContextFactory: " + initialContextFactory);
				System.out.println("LDAPServerName: " + LDAPServerName);
				System.out.println("LDAPServerName userID : " + userID);
				System.out.println("LDAPServerName password : ******");
				// an empty password would result in an unauthenticated bind
				if (password == null || password.length() == 0) {
					return false;
				}
				Properties env = new Properties();
				
				env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi"); 
		        env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory);
		        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
				// The bind DN puts the escaped id under a fixed base written in the code rather
				// than under the domain field; Rdn.escapeValue escapes DN specials, so for example
				// Smith, J becomes Smith\, J.
				env.put(Context.SECURITY_PRINCIPAL, "cn=" +   Rdn.escapeValue(userID)+",DC=examplegroup,DC=example");
				env.put(Context.SECURITY_CREDENTIALS, password);
				
				// The context is only needed for the bind; no operation is run on it.
				DirContext ctx = new InitialDirContext(env);
				
				System.out.println("Authenticate Completed");
	            return true;
	    } catch (Exception e) {
	    	 log.error(e.getMessage());
	    	 return false;
	    }
	}
	
	/**
	 * Same bind check as authenticateUser, but the bind DN is cn=<escaped id> under the configured
	 * domain; failures are printed to standard output instead of logged.
	 */
	public boolean authenticateUserForAD(String userID, String password) throws NamingException {
		 try {
			//Create the initiial context
				System.out.println("Before authenticateUserForAD : ");
				System.out.println("initialContextFactory: " + initialContextFactory);
				System.out.println("LDAPServerName: " + LDAPServerName);
				System.out.println("LDAPServerName userID : " + userID);
				System.out.println("LDAPServerName password : ******");
				System.out.println("domain: " + domain);
				// an empty password would result in an unauthenticated bind
				if (password == null || password.length() == 0) {
					return false;
				}
				Properties env = new Properties();
				env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi"); 
		        env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory);
		        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
		        
		        // With domain DC=a,DC=b and id jdoe, the principal is cn=jdoe,DC=a,DC=b; the id
		        // must be the entry's cn, not its login name.
		        env.put(Context.SECURITY_PRINCIPAL, "cn=" + Rdn.escapeValue(userID) + "," + domain);
				env.put(Context.SECURITY_CREDENTIALS, password);
				
				DirContext ctx = new InitialDirContext(env);
				
				System.out.println("Authenticate Completed");
	            return true;
	    } catch (Exception e) {
	    	System.out.println("Authenticate fail");
	    	System.out.println(e.getMessage());
	    	return false;
	    }
	}

	// Searches the entries whose sn matches the given value
	public NamingEnumeration searchAttribute(String uid) {
		// Searches the domain subtree for entries whose sn equals uid and hands back the live
		// result enumeration, so the caller reads the entries.
		Properties env = new Properties();
		env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi"); 
		env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory);
		env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName );
		env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
		env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
		String base = domain;
		// The filter has no outer parentheses; for example uid Lee gives sn=Lee.
		String filter = "sn=" + escapeFilterValue(uid);
		NamingEnumeration results = null;
		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(SearchControls.SUBTREE_SCOPE); 
		 
		try {
			DirContext ctx = new InitialDirContext(env);
			results = ctx.search(base, filter, constraints);
		}
		catch (Exception e) {
			log.error("Error accessing LDAP Server " + e.getMessage());
		}
		// Null when the connection or search failed, so callers must check for null before reading
		// results.
		return results;		 
	}
	
	/**
	 * Loads settings from a properties file; the keys LDAPServerName, LDAPRoot, LDAPRootPassword,
	 * initialContextFactory and domain are each required, since each value is trimmed right away.
	 */
	public LDAPAccess(String pathFile) {
		Properties prop = new Properties();
		try {
			FileInputStream fin = new FileInputStream(pathFile);
			prop.load(fin);
		}
		catch (Exception e) {
			log.error("Error in LDAP Access " + e.getMessage());
		}
	
		// If the file could not be read, prop is empty here, getProperty returns null, and the
		// trim throws out of the constructor.
		LDAPServerName = prop.getProperty("LDAPServerName").trim();
		LDAPRoot = prop.getProperty("LDAPRoot").trim();
		LDAPRootpassword = prop.getProperty("LDAPRootPassword").trim();
		initialContextFactory = prop.getProperty("initialContextFactory").trim();
		domain = prop.getProperty("domain").trim();
	}
	
	public boolean updatePassword(String uid, String password) {
		 
	        // Uses a different context factory class from the other uid-based methods, while it
	        // builds the same uid=<uid>,cn=users,<domain> DN.
	        Properties env = new Properties();
	        // The following is used to connect to the LDAP server.
	        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
	        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
	        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
	        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
	        try {
	            // Create the initial directory context
	            DirContext ctx = new InitialDirContext(env);
	            
	            // The distinguished name of the entry.
	            String dn = "uid=" + uid +",cn=users," + domain;
	            
	            // The attributes to replace.
	            Attributes atrs = new BasicAttributes();
	            // A null or blank password leaves the attribute set empty, so the modify changes
	            // nothing and the method still returns true when the server accepts it.
	            if (password!= null && password.trim().length()!=0) {
		            Attribute pwd = new BasicAttribute("userPassword", password); //userpassword
		            atrs.put(pwd);
	            }
	           
	            // REPLACE_ATTRIBUTE swaps every existing userPassword value for the single new
	            // one.
	            ctx.modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, atrs);
	            System.out.println("Update Completed");
	            return true;
	        }
	        catch (Exception e) {       
	            log.error("Error update attribute " + e.getMessage());	            
	            return false;
	        }
	       	            
	 }
	
	
	/***********************************/
	/**search member on LDAP server*/
	/***********************************/
	public boolean findMember(String userID) {
		    // Checks whether an entry with cn equal to userID exists under a fixed organization
		    // base written in the code, and stores its distinguishedName in the field of the same
		    // name.
		    System.out.println("searchMemberGroupNew --- > ");
	        Properties env = new Properties();
	        // The following is used to connect to the LDAP server.
	        env.put(Context.URL_PKG_PREFIXES, "com.ibm.jndi"); 
	        env.put(Context.INITIAL_CONTEXT_FACTORY,initialContextFactory);
	        env.put(Context.PROVIDER_URL, "ldap://" + LDAPServerName);
	        env.put(Context.SECURITY_PRINCIPAL, LDAPRoot);
	        env.put(Context.SECURITY_CREDENTIALS, LDAPRootpassword);
	        boolean returnResult = false;
	        System.out.println("userID -->" + userID);
	        try {
	            // Create the initial directory context
	            DirContext ctx = new InitialDirContext(env);

	            // This base is a literal string rather than the domain field or
	            // BASE_DN_FOR_SEARCH, so this method always searches the same subtree whatever the
	            // configuration says.
	            String base = "OU=Org,DC=examplegroup,DC=example";
	            String filter = "(|(cn=" + escapeFilterValue(userID) + "))";
	            SearchControls constraints = new SearchControls();
	            constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
	            NamingEnumeration results = ctx.search(base, filter, constraints);
	            if (results.hasMore()) {
	                // loop through the results
	                while (results.hasMore()){
	                    SearchResult sr = (SearchResult) results.next();
	                    System.out.println("Name = " + sr.getName());
	                    // examine all the attributes for each search result
	                    Attributes attrs = sr.getAttributes();
	                    // Any match without attributes ends the whole call with false, even when
	                    // an earlier match has already set the field.
	                    if (attrs == null) {
	                        System.out.println("No attributes");
	                        return false;
	                    }
	                    NamingEnumeration ae = attrs.getAll();
	                    while (ae.hasMore()) {
	                        Attribute attr = (Attribute) ae.next();
	                        String id = attr.getID();
	                        // keep the value of the "distinguishedName" attribute
	                        if (id != null && id.equals("distinguishedName") ) {
	                        	Enumeration vals = attr.getAll();
	                        	if (vals.hasMoreElements()) {
	                        		// Only the first value is read; with several matching entries,
	                        		// the field ends up holding the DN of the last one that has
	                        		// the attribute.
	                        		distinguishedName = (String)vals.nextElement();
		                            System.out.println("distinguishedName --->" + distinguishedName);
		                            returnResult = true;
	                        	}
	                        }
	                    }
	                }
	                // True only when at least one match carried a distinguishedName value; a match
	                // without one still leaves the result false.
	                return returnResult;
	            } else {
	                System.out.println("Nothing found.");
	                return false;
	            }
	        }
	        catch (Exception e) {       
	            log.error("Error findMember " + e.getMessage());
	            return false;
	        }
	        
	    }
}
