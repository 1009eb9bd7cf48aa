<%-- ROLE_SEARCH_SCREEN: roleForm search with its results. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamRoleFormHandler,com.obbera.model.RoleM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamRoleFormHandler form = (IamRoleFormHandler) session.getAttribute("iamForm");
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
Role name <input name="txtSeachRole" value="<%=h(form.getSearchRole())%>">
<button name="action" value="SearchRoleForm">Search</button>
<a href="FrontController?action=LoadRoleForm&amp;formFlag=roleForm&amp;activityType=action&amp;nextAction=ListRoles%7CListUsers%7CListSystems">New role</a>
<table border="1">
<tr><th></th><th>ID</th><th>Name</th><th>Description</th></tr>
<b:ForEach array="<%=rows(session, form.getRoles())%>"><% RoleM m = (RoleM) element; %>
<tr><td><input type="checkbox" name="chbRole" value="<%=h(m.getRoleID())%>"></td>
<td><a href="FrontController?action=PreEditRole&amp;editId=<%=u(m.getRoleID())%>"><%=h(m.getRoleID())%></a></td>
<td><%=h(m.getRoleName())%> <a href="jsp/popup.jsp?type=role&amp;id=<%=u(m.getRoleID())%>" target="_blank">(detail)</a></td>
<td><%=h(m.getRoleDesc())%></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getRoles())%>
<br><button name="action" value="PreDeleteRole">Delete the selected roles</button>
</form>
