<%-- USER_FORM_SCREEN: create (status not set yet), view, or edit (displayMode EDIT) one user with
     its roles (selectedRoles "id|name"). Dates are dd/MM/yyyy. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamUserFormHandler,com.obbera.model.*" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamUserFormHandler form = (IamUserFormHandler) session.getAttribute("iamForm");
	UserM m = form.getUserM();
	boolean isNew = form.getStatus() == null;
	Set chosen = new HashSet();
	for (Iterator i = list(m.getRoles()).iterator(); i.hasNext();) chosen.add(((RoleM) i.next()).getRoleID());
%>
<b:Switch value="<%=form.getDisplayMode()%>">
<b:Case value="VIEW">
<b:If value='<%="CreateCmf".equals(form.getStatus())%>'><p>The user is created.</p></b:If>
<b:If value='<%="EditCmf".equals(form.getStatus())%>'><p>The user is saved.</p></b:If>
<table border="1">
<tr><td>User name</td><td><%=h(m.getUserName())%></td></tr>
<tr><td>Status</td><td><%=h(m.getStatus())%></td></tr>
<tr><td>Expiry date</td><td><%=DisplayFormatUtil.datetoString(m.getExpiredDate())%></td></tr>
<tr><td>Password expiry date</td><td><%=DisplayFormatUtil.datetoString(m.getExpireDateOfPassword())%></td></tr>
<tr><td>Name</td><td><%=h(m.getEngFirstName())%> <%=h(m.getEngLastName())%></td></tr>
<tr><td>Thai name</td><td><%=h(m.getThaiFirstName())%> <%=h(m.getThaiLastName())%></td></tr>
<tr><td>Department</td><td><%=h(m.getDepartment())%></td></tr>
<tr><td>Position</td><td><%=h(m.getPosition())%></td></tr>
<tr><td>Roles</td><td>
<b:ForEach array="<%=list(m.getRoles())%>"><%=h(((RoleM) element).getRoleName())%><br></b:ForEach></td></tr>
</table>
<a href="FrontController?action=ChangeDisplayMode&amp;activityType=action&amp;nextAction=ListRoles">Edit</a> |
<a href="FrontController?page=CHANGE_USER_PASSWORD_SCREEN">Reset the password</a>
</b:Case>
<b:Case value="EDIT">
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<table>
<tr><td>User name</td><td><b:If value="<%=isNew%>"><input name="txtUserName" value="<%=h(m.getUserName())%>"></b:If>
<b:IfNot value="<%=isNew%>"><%=h(m.getUserName())%></b:IfNot></td></tr>
<b:If value="<%=isNew%>">
<tr><td>Password</td><td><input type="password" name="txtPassword"></td></tr>
<tr><td>Password again</td><td><input type="password" name="txtRePassword"></td></tr>
</b:If>
<tr><td>Status</td><td><select name="activeStatus"><option value="ENABLE">enabled</option>
<option value="DISABLE"<%=sel("D".equals(m.getStatus()))%>>disabled</option></select></td></tr>
<tr><td>Administrator</td><td><select name="adminStatus"><option value="DISABLE">no</option>
<option value="ENABLE"<%=sel("E".equals(m.getAdminStatus()))%>>yes</option></select></td></tr>
<tr><td>Expiry date</td><td><input name="txtExpiredDate" value="<%=DisplayFormatUtil.datetoString(m.getExpiredDate())%>"></td></tr>
<tr><td>Password expiry date</td><td><input name="txtExpiredDatePwd" value="<%=DisplayFormatUtil.datetoString(m.getExpireDateOfPassword())%>"></td></tr>
<tr><td>First name</td><td><input name="txtEngName" value="<%=h(m.getEngFirstName())%>"></td></tr>
<tr><td>Last name</td><td><input name="txtEngSurName" value="<%=h(m.getEngLastName())%>"></td></tr>
<tr><td>Thai first name</td><td><input name="txtThaiName" value="<%=h(m.getThaiFirstName())%>"></td></tr>
<tr><td>Thai last name</td><td><input name="txtThaiSurName" value="<%=h(m.getThaiLastName())%>"></td></tr>
<tr><td>Department</td><td><input name="txtDepartment" value="<%=h(m.getDepartment())%>"></td></tr>
<tr><td>Position</td><td><input name="txtPosition" value="<%=h(m.getPosition())%>"></td></tr>
<tr><td>Roles</td><td>
<b:ForEach array="<%=list(m.getRoles())%>"><% RoleM r = (RoleM) element; %>
<input type="checkbox" name="selectedRoles" value="<%=h(r.getRoleID() + "|" + r.getRoleName())%>" checked><%=h(r.getRoleName())%><br>
</b:ForEach>
<b:ForEach array="<%=list(form.getRoles())%>"><% RoleM r = (RoleM) element; %>
<b:IfNot value="<%=chosen.contains(r.getRoleID())%>">
<input type="checkbox" name="selectedRoles" value="<%=h(r.getRoleID() + "|" + r.getRoleName())%>"><%=h(r.getRoleName())%><br>
</b:IfNot></b:ForEach>
<input name="txtSeachRole" value="<%=h(form.getSearchRole())%>"> <button name="action" value="ListRoles">Find roles</button>
</td></tr>
</table>
<button name="action" value="<%=isNew ? "CreateUser" : "EditUser"%>">Save</button>
</form>
</b:Case>
</b:Switch>
