/*
 * Groups constants in nested static classes by topic: the logging configuration path, event and
 * user status codes, date format, match cases, expiry reason, file-import defaults, LDAP
 * connection defaults, the resource file name and transaction-log text.
 */
package com.obbera.util;

public class RobotConstant {

	/**
	 * Logger edit log4j properties paths here(relative path to project path)
	 * 
	 * 
	 */
	public static class Logger {
		public static final String LOG4J = "log4j.properties";
	}

	/**
	 * 
	 * Status Constants
	 * 
	 */
	public static class EventStatus {
		/**
		 * Success is 1 and failure is 0.
		 */
		public static final int SUCCESS = 1;

		public static final int FAILED = 0;
	}

	public static class UserStatus {
		public static final String ENABLE = "E";
		public static final String DISABLE = "D";
	}

	public static class DataFormat {
		/**
		 * SimpleDateFormat pattern: two-digit day, two-digit month and four-digit year, separated
		 * by slashes.
		 */
		public static final String DATE_FORMAT = "dd/MM/yyyy";
	}

	public static class MatchCase {
		public static final int CASE_01 = 1;
		public static final int CASE_02 = 2;
		public static final int CASE_03 = 3;
		public static final int CASE_04 = 4;
	}

	public static class ExpiredReason {
		/**
		 * Its value matches the "case LASTUPDATE" wording in TransactionLog.UPDATE_DESC_CASE01.
		 */
		public static final String CASE_01 = "LASTUPDATE";
	}

	public static class FileImport {
		public static final String FILE_LOCATION = "D:/Training/testData.txt";
		public static final String FIELD_DELIMITER = "|";
	}

	public static class LDAP {
		public static final String SERVER_NAME = "192.168.0.199:389";
		public static final String ROOT = "root";
		public static final String ROOT_PASSWORD = "<LDAP_ROOT_PASSWORD>";
		public static final String INITIAL_CONTEXT_FACTORY = "com.ibm.jndi.LDAPCtxFactory";
		public static final String DOMAIN = "dc=finco;dc=example";
	}
	
	public static class ResourceFile {
		public static final String RESOURCE_FILENAME = "resources_en_US.properties";
	}
	
	public static class TransactionLog {
		public static final String ADMIN = "admin";
		/**
		 * Same code as IAMConstant.UPDATE_ACTION.
		 */
		public static final String UPDATE_ID = "L0002";
		/**
		 * Descriptions for the inactive-update cases 01, 02 and 04, each naming its reason in
		 * parentheses.
		 */
		public static final String UPDATE_DESC_CASE01 = "update user inactive ( case LASTUPDATE )";
		public static final String UPDATE_DESC_CASE02 = "update user inactive ( case EXPIRED_DATE_OF_PASSWORD )";
		public static final String UPDATE_DESC_CASE04 = "update user inactive ( case EXPIRED_DATE )";
	}
}
