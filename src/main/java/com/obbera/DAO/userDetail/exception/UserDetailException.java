package com.obbera.DAO.userDetail.exception;

/**
 * Failure of an IAM data operation; the message is shown to the caller (for example "1" when a
 * user name to be created already exists).
 */
public class UserDetailException extends Exception {
	public UserDetailException(String s) {
		super(s);
	}
}
