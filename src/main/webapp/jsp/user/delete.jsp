<%-- USER_DELETE_SCREEN: confirm the deletion of the users chosen on the search screen. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamUserFormHandler,com.obbera.model.UserM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamUserFormHandler form = (IamUserFormHandler) session.getAttribute("iamForm");
%>
<p>Delete these users?</p>
<ul>
<b:ForEach array="<%=list(form.getUsers())%>"><% UserM m = (UserM) element; %>
<li><%=h(m.getUserName())%> <%=h(m.getEngFirstName())%> <%=h(m.getEngLastName())%></li>
</b:ForEach>
</ul>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<button name="action" value="DeleteUser">Delete</button>
<a href="FrontController?action=SearchUserForm">Cancel</a>
</form>
