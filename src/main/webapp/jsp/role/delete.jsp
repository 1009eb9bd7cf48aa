<%-- ROLE_DELETE_SCREEN: confirm the deletion of the roles chosen on the search screen. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamRoleFormHandler,com.obbera.model.RoleM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamRoleFormHandler form = (IamRoleFormHandler) session.getAttribute("iamForm");
%>
<p>Delete these roles?</p>
<ul>
<b:ForEach array="<%=list(form.getRoles())%>"><% RoleM m = (RoleM) element; %>
<li><%=h(m.getRoleID())%> <%=h(m.getRoleName())%></li>
</b:ForEach>
</ul>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<button name="action" value="DeleteRole">Delete</button>
<a href="FrontController?action=SearchRoleForm">Cancel</a>
</form>
