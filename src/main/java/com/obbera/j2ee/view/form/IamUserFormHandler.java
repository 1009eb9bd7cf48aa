/*
 * Copies the parameters of one submitted user-maintenance request onto the UserM held by this
 * handler, and stores the search criteria from the same request. Only setProperties has logic: it
 * parses role selections and dates, maps status words to codes, and writes each value through
 * getUserM(). validateForm accepts every request, postProcessForm and clearForm do nothing, and
 * validInSessionScope is fixed at false. The roles, users and status fields are set and read only
 * through their accessors; setProperties uses local variables with the same names and writes roles
 * onto userM instead.
 */
package com.obbera.j2ee.view.form;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.FormHandler;
import com.obbera.model.RoleM;
import com.obbera.model.UserM;

import java.io.Serializable;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IamUserFormHandler extends FormHandler implements Serializable {
	/**
	 * Starts in edit mode; only setDisplayMode changes it.
	 */
	private String displayMode = DisplayFormatUtil.DISPLAY_MODE_EDIT;
	private UserM userM = new UserM();
	/**
	 * Not filled by setProperties, whose local roles vector shadows this field and goes into
	 * userM.
	 */
	private Vector roles = new Vector();
	private Vector users = new Vector();
	/**
	 * Set only through setStatus; the request's activeStatus parameter goes to userM, not here.
	 */
	private String status;
	private String searchRole;
	private String searchUsername;
	private String searchStatus;
	private String searchName;
	private String searchDepartment;
	
	public IamUserFormHandler() {
	}
	@Override
	public boolean validInSessionScope() {
		
		// Fixed value for every instance; nothing in this class changes it.
		return false;
	}

	@Override
	public boolean validateForm(HttpServletRequest request) {
		// No checks run here, so blank or malformed fields are handled only by the guards in
		// setProperties.
		return true;
	}

	@Override
	public void postProcessForm(HttpServletRequest request) {
		
	}

	@Override
	public void setProperties(HttpServletRequest request) {
		// Most fields are written only when present and non-empty, so values already on userM
		// survive a blank input.
		String userName = request.getParameter("txtUserName");
		String expiredDate = request.getParameter("txtExpiredDate");
		String password = request.getParameter("txtPassword");
		String rePassword = request.getParameter("txtRePassword");
		String status = request.getParameter("activeStatus");
		String expiredDatePwd = request.getParameter("txtExpiredDatePwd");
		String engName = request.getParameter("txtEngName");
		String engSurName = request.getParameter("txtEngSurName");
		String thaiName = request.getParameter("txtThaiName");
		String thaiSurName = request.getParameter("txtThaiSurName");
		String department = request.getParameter("txtDepartment");
		String position = request.getParameter("txtPosition");
		String adminStatus = request.getParameter("adminStatus");
		// Each value has the form "id|name", for example "R01|Admin" gives id R01 and name Admin;
		// a value with no '|' makes substring throw StringIndexOutOfBoundsException.
		String selectedRoles[] = request.getParameterValues("selectedRoles");
		Vector roles = new Vector();
		if(selectedRoles != null){
			for(int i=0;i<selectedRoles.length;i++){
				String roleStr = selectedRoles[i];
				String roleId = roleStr.substring(0,roleStr.indexOf("|"));
				// The name is everything after the first '|', so "R01|A|B" yields the name "A|B".
				String roleName = roleStr.substring(roleStr.indexOf("|")+1,roleStr.length());
				RoleM roleM = new RoleM();
				roleM.setRoleName(roleName);
				roleM.setRoleID(roleId);
				roles.add(roleM);
			}
		}
		
		// Both date fields use this day/month/year pattern with default lenient parsing, so an
		// out-of-range day rolls over into the next month.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date expDate = null;
		if (expiredDate!=null && !expiredDate.equals("")) {
			try{
				// On a ParseException the stack trace is printed and expDate stays null, so the
				// stored expiry is left unchanged.
				expDate = new Date(dateFormat.parse(expiredDate).getTime());
			}catch(ParseException ee){
				ee.printStackTrace();
			}
		}
		Date expPwdDate = null;
		if (expiredDatePwd!=null && !expiredDatePwd.equals("")) {
			try{
				expPwdDate = new Date(dateFormat.parse(expiredDatePwd).getTime());
			}catch(ParseException ee){
				ee.printStackTrace();
			}
		}
		
		// ENABLE maps to "E" and DISABLE to "D"; any other value leaves the current status
		// untouched.
		if (status != null) {
			if (status.equals("ENABLE")) 
				getUserM().setStatus("E");
			else if (status.equals("DISABLE")) 
				getUserM().setStatus("D");
		}
		if (adminStatus != null) {
			if (adminStatus.equals("ENABLE")) 
				getUserM().setAdminStatus("E");
			else if (adminStatus.equals("DISABLE")) 
				getUserM().setAdminStatus("D");
		}
		if (userName!=null && !userName.equals("")) {
			getUserM().setUserName(userName);
		}
		if (expDate!=null) {
			getUserM().setExpiredDate(expDate);
		}
		if (password!=null && !password.equals("")) {
			getUserM().setPassword(password);
		}
		if (rePassword!=null && !rePassword.equals("")) {
			getUserM().setRePassword(rePassword);
		}
		if (expPwdDate!=null) {
			getUserM().setExpireDateOfPassword(expPwdDate);
		}
		if (engName!=null && !engName.equals("")) {
			getUserM().setEngFirstName(engName);
		}
		
		if (engSurName!=null && !engSurName.equals("")) {
			getUserM().setEngLastName(engSurName);
		}
		if (thaiName!=null && !thaiName.equals("")) {
			getUserM().setThaiFirstName(thaiName);
		}
		if (thaiSurName!=null && !thaiSurName.equals("")) {
			getUserM().setThaiLastName(thaiSurName);
		}
		// Department and position take empty strings too, unlike the name fields, so an empty
		// input clears them.
		if (department!=null) {
			getUserM().setDepartment(department);
		}
		if (position!=null) {
			getUserM().setPosition(position);
		}
		// The local vector is never null, so userM's roles are replaced on every call, with an
		// empty vector when nothing is selected.
		if (roles!=null) {
			getUserM().setRoles(roles);
		}
		
		// Taken from the session attribute "userName" and set even when it is null.
		String createdBy = (String)request.getSession().getAttribute("userName");
		getUserM().setCreatedBy(createdBy);
		
		//for search
		String searchRoleStr = request.getParameter("txtSeachRole");
		// Each search value is stored only when its parameter is present, so earlier criteria
		// survive a request that omits them.
		if(searchRoleStr != null)
			setSearchRole(searchRoleStr);
		String searchUserStr = request.getParameter("txtSeachUser");
		if(searchUserStr != null)
			setSearchUsername(searchUserStr);
		String searchStatusStr = request.getParameter("txtSeachStatus");
		if(searchStatusStr != null)
			setSearchStatus(searchStatusStr);
		String searchNameStr = request.getParameter("txtSeachName");
		if(searchNameStr != null)
			setSearchName(searchNameStr);
		String searchDepartmentStr = request.getParameter("txtSeachDepartment");
		if(searchDepartmentStr != null)
			setSearchDepartment(searchDepartmentStr);
		
	}

	@Override
	public void clearForm() {
		
	}
	public String getDisplayMode() {
		return displayMode;
	}
	public Vector getRoles() {
		return roles;
	}
	public String getSearchDepartment() {
		return searchDepartment;
	}
	public String getSearchName() {
		return searchName;
	}
	public String getSearchRole() {
		return searchRole;
	}
	public String getSearchStatus() {
		return searchStatus;
	}
	public String getSearchUsername() {
		return searchUsername;
	}
	/**
	 * setProperties writes through this getter, so a UserM passed to setUserM beforehand is the
	 * object that gets filled.
	 */
	public UserM getUserM() {
		return userM;
	}
	public Vector getUsers() {
		return users;
	}
	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}
	public void setRoles(Vector roles) {
		this.roles = roles;
	}
	public void setSearchDepartment(String searchDepartment) {
		this.searchDepartment = searchDepartment;
	}
	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	public void setSearchRole(String searchRole) {
		this.searchRole = searchRole;
	}
	public void setSearchStatus(String searchStatus) {
		this.searchStatus = searchStatus;
	}
	public void setSearchUsername(String searchUsername) {
		this.searchUsername = searchUsername;
	}
	public void setUserM(UserM userM) {
		this.userM = userM;
	}
	public void setUsers(Vector users) {
		this.users = users;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
