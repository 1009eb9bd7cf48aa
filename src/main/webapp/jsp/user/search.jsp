<%-- USER_SEARCH_SCREEN: userForm search with its results. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamUserFormHandler,com.obbera.model.UserM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamUserFormHandler form = (IamUserFormHandler) session.getAttribute("iamForm");
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
User name <input name="txtSeachUser">
Name <input name="txtSeachName">
Department <input name="txtSeachDepartment">
Status <select name="txtSeachStatus"><option value="">all</option><option value="E">enabled</option><option value="D">disabled</option></select>
<button name="action" value="SearchUserForm">Search</button>
<a href="FrontController?action=LoadUserForm&amp;formFlag=userForm&amp;activityType=action&amp;nextAction=ListRoles">New user</a>
<table border="1">
<tr><th></th><th>User name</th><th>Name</th><th>Department</th><th>Status</th></tr>
<b:ForEach array="<%=rows(session, form.getUsers())%>"><% UserM m = (UserM) element; %>
<tr><td><input type="checkbox" name="chbUser" value="<%=h(m.getUserName())%>"></td>
<td><a href="FrontController?action=PreEditUser&amp;status=View&amp;editId=<%=u(m.getUserName())%>"><%=h(m.getUserName())%></a></td>
<td><%=h(m.getEngFirstName())%> <%=h(m.getEngLastName())%> <a href="jsp/popup.jsp?type=user&amp;id=<%=u(m.getUserName())%>" target="_blank">(detail)</a></td>
<td><%=h(m.getDepartment())%></td><td><%=h(m.getStatus())%></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getUsers())%>
<br><button name="action" value="PreDeleteUser">Delete the selected users</button>
</form>
