/*
 * Serializable bean for one user record: login fields, status flags, account and password expiry
 * dates, English and Thai names, department, position and a raw Vector of the roles the user
 * holds. Values are only stored and returned; nothing is validated, compared or derived.
 */
package com.obbera.model;

import java.io.Serializable;
import java.sql.Date;
import java.util.Vector;

/**
 * A user of the IAM database (table M_USER) with the roles it holds (RoleM).
 */
public class UserM implements Serializable {
	private String userName;
	private String password;
	/**
	 * This class has a setter for rePassword but no getter, so the value can be stored but not
	 * read back through the class.
	 */
	private String rePassword;
	private String status;
	private String adminStatus;
	/**
	 * Both expiry fields are java.sql.Date, which holds a calendar day. They stay null until set.
	 */
	private Date expiredDate;
	private Date expireDateOfPassword;
	/**
	 * A primitive int, so an unset value reads as 0 rather than null.
	 */
	private int extendDate;
	private String engFirstName;
	private String engLastName;
	private String thaiFirstName;
	private String thaiLastName;
	private String department;
	private String position;
	/**
	 * Starts as an empty Vector, so roles can be added without a null check. setRoles stores the
	 * given Vector itself, and getRoles returns that live instance.
	 */
	private Vector roles = new Vector();
	/**
	 * Like rePassword, this field has a setter in this class but no getter.
	 */
	private String createdBy;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRePassword(String rePassword) {
		this.rePassword = rePassword;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAdminStatus() {
		return adminStatus;
	}

	public void setAdminStatus(String adminStatus) {
		this.adminStatus = adminStatus;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}

	public Date getExpireDateOfPassword() {
		return expireDateOfPassword;
	}

	public void setExpireDateOfPassword(Date expireDateOfPassword) {
		this.expireDateOfPassword = expireDateOfPassword;
	}

	public int getExtendDate() {
		return extendDate;
	}

	public void setExtendDate(int extendDate) {
		this.extendDate = extendDate;
	}

	public String getEngFirstName() {
		return engFirstName;
	}

	public void setEngFirstName(String engFirstName) {
		this.engFirstName = engFirstName;
	}

	public String getEngLastName() {
		return engLastName;
	}

	public void setEngLastName(String engLastName) {
		this.engLastName = engLastName;
	}

	public String getThaiFirstName() {
		return thaiFirstName;
	}

	public void setThaiFirstName(String thaiFirstName) {
		this.thaiFirstName = thaiFirstName;
	}

	public String getThaiLastName() {
		return thaiLastName;
	}

	public void setThaiLastName(String thaiLastName) {
		this.thaiLastName = thaiLastName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Vector getRoles() {
		return roles;
	}

	public void setRoles(Vector roles) {
		this.roles = roles;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
}
