<%-- ROLE_FORM_SCREEN: create (no id yet), view, or edit (displayMode EDIT) one role: child roles
     (selectedRoles "id|name"), users (selectedUsers), and objects with accesses granted to it (pick a
     system, then an object, then an access). The hidden roles / users keep the lists found so far. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamRoleFormHandler,com.obbera.model.*" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamRoleFormHandler form = (IamRoleFormHandler) session.getAttribute("iamForm");
	RoleM m = form.getRoleM();
	Set chosen = new HashSet();
	for (Iterator i = list(m.getGroupRole()).iterator(); i.hasNext();) chosen.add(((RoleM) i.next()).getRoleID());
	for (Iterator i = list(m.getUser()).iterator(); i.hasNext();) chosen.add("user:" + ((UserM) i.next()).getUserName());
%>
<b:Switch value="<%=form.getDisplayMode()%>">
<b:Case value="VIEW">
<b:If value='<%="CreateCmf".equals(form.getStatus())%>'><p>The role is created.</p></b:If>
<b:If value='<%="EditCmf".equals(form.getStatus())%>'><p>The role is saved.</p></b:If>
<table border="1">
<tr><td>ID</td><td><%=h(m.getRoleID())%></td></tr>
<tr><td>Name</td><td><%=h(m.getRoleName())%></td></tr>
<tr><td>Description</td><td><%=h(m.getRoleDesc())%></td></tr>
<tr><td>Merge role</td><td><%=m.isMergeRole() ? "Y" : "N"%></td></tr>
<tr><td>Child roles</td><td>
<b:ForEach array="<%=list(m.getGroupRole())%>"><%=h(((RoleM) element).getRoleName())%><br></b:ForEach></td></tr>
<tr><td>Users</td><td>
<b:ForEach array="<%=list(m.getUser())%>"><%=h(((UserM) element).getUserName())%><br></b:ForEach></td></tr>
<tr><td>Objects</td><td>
<b:ForEach array="<%=list(m.getObject())%>"><% ObjectM o = (ObjectM) element; %><%=h(o.getObjectName())%>:
<% for (Iterator i = list(o.getObjectAccess()).iterator(); i.hasNext();) { %> <%=h(((ObjectAccessM) i.next()).getAccessName())%><% } %><br>
</b:ForEach></td></tr>
</table>
<a href="FrontController?action=ChangeDisplayMode&amp;activityType=action&amp;nextAction=ListRoles%7CListUsers%7CListSystems">Edit</a>
</b:Case>
<b:Case value="EDIT">
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
System <select name="selectedValue">
<b:ForEach array="<%=list(form.getSystems())%>"><% SystemM s = (SystemM) element; %>
<option value="<%=h(s.getSystemId())%>"<%=sel(s.getSystemId().equals(form.getObjM().getSystemID()))%>><%=h(s.getSystemName())%></option>
</b:ForEach></select>
<button name="action" value="SelectObjectFromSystem">Show its objects</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
Object <select name="selectedValue">
<b:ForEach array="<%=list(form.getObjects())%>"><% ObjectM o = (ObjectM) element; %>
<option value="<%=h(o.getObjectCode())%>"<%=sel(o.getObjectCode().equals(form.getObjM().getObjectCode()))%>><%=h(o.getObjectName())%></option>
</b:ForEach></select>
<button name="action" value="SelectAccessFromObject">Show its accesses</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<input type="hidden" name="txtObjectName" value="<%=h(form.getObjM().getObjectCode())%>">
Access <select name="txtAccessName">
<b:ForEach array="<%=list(form.getAccesses())%>"><% ObjectAccessM a = (ObjectAccessM) element; %>
<option value="<%=h(a.getAccessID())%>"><%=h(a.getAccessName())%></option>
</b:ForEach></select>
<button name="action" value="AddMapRoleObj">Grant the object with this access</button>
<table>
<tr><td>ID</td><td><%=h(m.getRoleID())%></td></tr>
<tr><td>Name</td><td><input name="txtRoleName" value="<%=h(m.getRoleName())%>"></td></tr>
<tr><td>Description</td><td><input name="txtRoleDesc" value="<%=h(m.getRoleDesc())%>"></td></tr>
<tr><td>Merge role</td><td><input type="checkbox" name="chkMergeRole" value="Y"<%=chk(m.isMergeRole())%>></td></tr>
<tr><td>Child roles</td><td>
<b:ForEach array="<%=list(m.getGroupRole())%>"><% RoleM r = (RoleM) element; %>
<input type="checkbox" name="selectedRoles" value="<%=h(r.getRoleID() + "|" + r.getRoleName())%>" checked><%=h(r.getRoleName())%><br>
</b:ForEach>
<b:ForEach array="<%=list(form.getRoles())%>"><% RoleM r = (RoleM) element; %>
<input type="hidden" name="roles" value="<%=h(r.getRoleID() + "|" + r.getRoleName())%>">
<b:IfNot value="<%=chosen.contains(r.getRoleID())%>">
<input type="checkbox" name="selectedRoles" value="<%=h(r.getRoleID() + "|" + r.getRoleName())%>"><%=h(r.getRoleName())%><br>
</b:IfNot></b:ForEach>
<input name="txtSeachRole" value="<%=h(form.getSearchRole())%>"> <button name="action" value="ListRoles">Find roles</button>
</td></tr>
<tr><td>Users</td><td>
<b:ForEach array="<%=list(m.getUser())%>"><% UserM x = (UserM) element; %>
<input type="checkbox" name="selectedUsers" value="<%=h(x.getUserName())%>" checked><%=h(x.getUserName())%><br>
</b:ForEach>
<b:ForEach array="<%=list(form.getUsers())%>"><% UserM x = (UserM) element; %>
<input type="hidden" name="users" value="<%=h(x.getUserName())%>">
<b:IfNot value='<%=chosen.contains("user:" + x.getUserName())%>'>
<input type="checkbox" name="selectedUsers" value="<%=h(x.getUserName())%>"><%=h(x.getUserName())%><br>
</b:IfNot></b:ForEach>
<input name="txtSeachUser" value="<%=h(form.getSearchUser())%>"> <button name="action" value="ListUsers">Find users</button>
</td></tr>
<tr><td>Objects</td><td>
<b:ForEach array="<%=list(m.getObject())%>"><% ObjectM o = (ObjectM) element; %>
<input type="checkbox" name="chbObj" value="<%=h(o.getObjectCode())%>"><%=h(o.getObjectName())%>:
<% for (Iterator i = list(o.getObjectAccess()).iterator(); i.hasNext();) { ObjectAccessM a = (ObjectAccessM) i.next(); %>
<input type="checkbox" name="chbAcs" value="<%=h(o.getObjectCode() + "|" + a.getAccessID())%>"><%=h(a.getAccessName())%>
<% } %><br>
</b:ForEach>
<button name="action" value="DeleteMapRoleObj">Remove the checked objects / accesses</button>
</td></tr>
</table>
<button name="action" value="<%=m.getRoleID() == null ? "CreateRole" : "EditRole"%>">Save</button>
</form>
</b:Case>
</b:Switch>
