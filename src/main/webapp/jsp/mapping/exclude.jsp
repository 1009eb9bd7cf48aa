<%-- MAPPING_EXCLUDE_SCREEN: users kept from an object whatever their roles grant: the users found
     ("users") can be excluded, the excluded ones ("selectedUsers") taken back. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamMappingFormHandler,com.obbera.model.*" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamMappingFormHandler form = (IamMappingFormHandler) session.getAttribute("iamForm");
%>
<%@ include file="/jsp/mapping/select.jspf" %>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
Role <select name="txtRoleName"><option value="">-</option>
<b:ForEach array="<%=list(form.getRoles())%>"><% RoleM r = (RoleM) element; %>
<option value="<%=h(r.getRoleID())%>"<%=sel(r.getRoleID().equals(form.getSelectedRole()))%>><%=h(r.getRoleName())%></option>
</b:ForEach></select>
User name <input name="txtSeachUser" value="<%=h(form.getSearchUser())%>">
<button name="action" value="SearchListExcludeUser">Find users</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<p>Users of the object:</p>
<b:ForEach array="<%=list(form.getUsers())%>"><% String name = element instanceof UserM ? ((UserM) element).getUserName() : String.valueOf(element); %>
<input type="checkbox" name="users" value="<%=h(name)%>"><%=h(name)%><br>
</b:ForEach>
<button name="action" value="AddMapExcludeUser">Exclude the checked users</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<p>Excluded users:</p>
<b:ForEach array="<%=list(form.getSelectedUsers())%>">
<input type="checkbox" name="selectedUsers" value="<%=h(element)%>"><%=h(element)%><br>
</b:ForEach>
<button name="action" value="DeleteMapExcludeUser">Take the checked users back</button>
</form>
