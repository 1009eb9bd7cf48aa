/*
 * Imports users from a delimited text file into an LDAP directory. main takes the file path from
 * the resource bundle and calls importData. importData reads each line into a UserM through
 * parseDataToModel and validate, then passes the list to importToLDAP. importToLDAP updates each
 * user an LDAP search finds and creates any it does not. Afterwards main moves the data file; a
 * failed move is only logged.
 */
package com.obbera.service.userImport;

import com.obbera.model.UserM;
import com.obbera.util.userImport.FileUtil;
import com.obbera.util.userImport.LDAPAccessDataImport;
import com.obbera.util.userImport.ResourceBundleUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class UserDataImport{
	private static Logger logger = Logger.getLogger(UserDataImport.class);
	
	public UserDataImport() {
		PropertyConfigurator.configure("log4j.properties");
	}

	public static void main(String[] args) {
		
		String filePath = ResourceBundleUtil.getString("import-data.file-location");

		PropertyConfigurator.configure("log4j.properties");
		
		UserDataImport userDataImport = new UserDataImport();
		
		// A blank or missing path skips both the import and the file move.
		if(filePath != null && filePath.trim().length() != 0) {
			userDataImport.importData(filePath);
			// Logged whenever the path is non-blank, because importData reports no failure to its
			// caller.
			logger.info("Import data file success.");
		
			try {
				FileUtil.moveFile(filePath);
				logger.info("Move data file success.");
			} catch (IOException e) {
				logger.error("Move data file failed : "+e.getMessage());
			}
		}
	}
	
	/**
	 * This method reads data from a file and imports to LDAP
	 * 
	 * @param filePath
	 */
	
	public void importData(String filePath) {

		if(filePath != null && filePath.trim().length() != 0) {
			Vector userList = readData(filePath);
			
			// A null or empty list, such as from an unopenable file or a file of only invalid
			// lines, skips the LDAP step, so no LDAP access object is built.
			if(userList != null && userList.size() != 0) {
				importToLDAP(userList);
			}
		}
	}
	
	/**
	 * This method reads data from a file, parses the data from the file and
	 * create userM and return userMList for all data in file 
	 * 
	 * @param filePath
	 * @return Vector
	 */
	private Vector readData(String filePath) {
		
		// Stays null only when the file cannot be opened. Once created, the vector is returned
		// holding the users parsed before any failure.
		Vector users = null;
		int countUser = 0;
		int countInvalid = 0;
		UserM userTmp = null;
		
		try {
			FileInputStream fin = new FileInputStream(filePath);
			InputStreamReader reader = new InputStreamReader(fin);

			BufferedReader buffer = new BufferedReader(reader);
			String readStr = "";
			try {
				users = new Vector();
				// Each line yields either one valid user or one invalid count. For example,
				// "jdoe|pw" lacks a first name, so it adds 1 to countInvalid.
				while ((readStr = buffer.readLine()) != null) {
					userTmp = parseDataToModel(readStr);
					if(userTmp != null) {
						users.add(userTmp);
						countUser++;
					} else {
						countInvalid++;
					}
				}
			} catch (IOException e) {
				logger.error("Error occur in method ImportData : "+e.getMessage());
			} finally {
				// Closing the BufferedReader also closes the wrapped reader and file stream.
				buffer.close();
			}
		} catch (FileNotFoundException e) {
			logger.error("Error occur in method ImportData : "+e.getMessage());

		} catch (Exception e) {
			// Also catches an Exception thrown by parseDataToModel, which ends reading at that
			// line but keeps the users already added.
			logger.error("Error occur in method ImportData : "+e.getMessage());
		}
		
		logger.info("Import data total "+countUser+" users. \n Invalid import data total "+countInvalid+" users.");
		
		return users;
	}

	/**
	 * This method imports data to LDAP server
	 * 
	 * @param userList
	 */
	private void importToLDAP(Vector userList) {
		
		UserM user = null;
		
		// The connection settings are read from the resource bundle on every call, before the list
		// is checked.
		String serverName = ResourceBundleUtil.getString("ldap.server-name");
		String root = ResourceBundleUtil.getString("ldap.root");
		String root_pwd = ResourceBundleUtil.getString("ldap.root-password");
		String initialContextFactory = ResourceBundleUtil.getString("ldap.initial-context-factory");
		String domain = ResourceBundleUtil.getString("ldap.domain");
		
		if(userList != null) {
			LDAPAccessDataImport ldap = new LDAPAccessDataImport(serverName,root,
					root_pwd, initialContextFactory, domain);
			
			for (int i = 0; i < userList.size(); i++) {
				user = (UserM) userList.elementAt(i);

				if(user != null) {
					// Looks the user up by user name; the result decides between update and
					// create.
					NamingEnumeration results = ldap.searchAttribute(user.getUserName());
					
					try {
						// A user the search finds is updated; one it does not find (or a search
						// that failed and returned null) is created.
						if (results != null && results.hasMore()) {
							if (results.hasMore()) {
								logger.info("Updating LDAP with user : "+user.getUserName());
								// A false return from the update is logged, and the exception
								// thrown right after is caught at once, so the loop goes on to the
								// next user.
								if(!ldap.updateUserLdap(user.getUserName(), user.getPassword(),
										user.getEngFirstName(),user.getEngLastName(), "IAM", "")) {
									try {							
										logger.error("Can't update user : "+user.getUserName());
										throw new Exception("Can't update user into LDAP");
									}catch(Exception e) {}
								}
								
							}
						} else {
							logger.info("Creating LDAP with user : "+user.getUserName());
							try {								
								ldap.createUserLdap(user.getUserName(), user.getPassword(),
									user.getEngFirstName(),user.getEngLastName(), "IAM");
							}catch (Exception e) {
								logger.error("Can't create user : "+user.getUserName());
								// Rethrown so the outer handler logs this message with the user
								// name; the loop then continues with the next user.
								throw new Exception("Can't create user into LDAP");
							}
						}
					} catch (NamingException e) {
						logger.error("NamingException Can't operate LDAP with user : "+user.getUserName()+"\n Error : "+e.getMessage());
					}catch (Exception e) {
						logger.error("Can't operate LDAP with user : "+user.getUserName()+"\n Error : "+e.getMessage());
					}
				}
			}
		}
	}
	
	/**
	 * for parser data from file that format is text 
	 * 
	 * @param data
	 * @return
	 * @throws Exception 
	 */
	private UserM parseDataToModel(String data) throws Exception{
		
		UserM userM = null;
		
		// The delimiter is looked up again for every line.
		String fieldDelimiter = ResourceBundleUtil.getString("import-data.field-delimiter");
		try{
			// StringTokenizer treats each delimiter character as a separator and skips empty
			// fields. With "|", for example, "jdoe||John|Doe" sets the password to John and the
			// first name to Doe.
			StringTokenizer token = new StringTokenizer(data, fieldDelimiter);
			userM = new UserM();

			int iCol = 0;
			while (token.hasMoreTokens()) {
				iCol++; 
				String str = token.nextToken();				
				// Tokens after the fourth are read but ignored.
				switch (iCol) {
					case 1: userM.setUserName(str); break;
					case 2: userM.setPassword(str); break;
					case 3: userM.setEngFirstName(str); break;
					case 4: userM.setEngLastName(str); break;
				}
			}
			
		} catch(NoSuchElementException ex){
			logger.error("Error occur in method parseDataToModel : "+ex.getMessage());
			throw new Exception("Error occur in method parseDataToModel"+ex.getMessage());
		}
		
		// An invalid line returns null, which readData counts as invalid instead of adding it.
		if(validate(userM)) {
			return userM;
		} else {
			return null;
		}
	}

	/**
	 * validate user name, password and first name
	 * @param userM
	 * @return
	 */
	private boolean validate(UserM userM) {
		
		// Requires a non-blank user name, password and English first name; the last name is
		// optional.
		boolean isValidated = false;
		
		if(userM != null) {
			if(userM.getUserName() != null && userM.getUserName().trim().length() != 0){
				if(userM.getPassword() != null && userM.getPassword().trim().length() != 0){
					if(userM.getEngFirstName() != null && userM.getEngFirstName().trim().length() != 0){
						isValidated = true;
					}
				}
			}
		}
		return isValidated;
	}
}
