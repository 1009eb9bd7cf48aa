<%-- MAPPING_ROLE_SCREEN: grant a role an access to an object; list and delete those mappings
     (chbRole "object|role|access"). --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamMappingFormHandler,com.obbera.model.*,com.obbera.model.helper.ManageUserM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamMappingFormHandler form = (IamMappingFormHandler) session.getAttribute("iamForm");
%>
<%@ include file="/jsp/mapping/select.jspf" %>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
Access <select name="txtAccessName"><option value="">-</option>
<b:ForEach array="<%=list(form.getAccesses())%>"><% ObjectAccessM a = (ObjectAccessM) element; %>
<option value="<%=h(a.getAccessID())%>"<%=sel(a.getAccessID().equals(form.getSelectedAccess()))%>><%=h(a.getAccessName())%></option>
</b:ForEach></select>
Role <select name="txtRoleName"><option value="">-</option>
<b:ForEach array="<%=list(form.getRoles())%>"><% RoleM r = (RoleM) element; %>
<option value="<%=h(r.getRoleID())%>"<%=sel(r.getRoleID().equals(form.getSelectedRole()))%>><%=h(r.getRoleName())%></option>
</b:ForEach></select>
<button name="action" value="AddMapObjRoleAccess">Add the mapping</button>
<button name="action" value="SearchListObjRoleAccess">List the mappings</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<table border="1">
<tr><th></th><th>Object</th><th>Role</th><th>Access</th></tr>
<b:ForEach array="<%=rows(session, form.getListObjects())%>"><% ManageUserM x = (ManageUserM) element; %>
<tr><td><input type="checkbox" name="chbRole" value="<%=h(x.getObjectId() + "|" + x.getRoleId() + "|" + x.getAccessId())%>"></td>
<td><%=h(x.getObjectName())%></td><td><%=h(x.getRoleName())%></td><td><%=h(x.getAccessName())%></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getListObjects())%>
<br><button name="action" value="DeleteMapObjRoleAccess">Delete the checked mappings</button>
</form>
