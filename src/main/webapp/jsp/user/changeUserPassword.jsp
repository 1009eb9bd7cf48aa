<%-- CHANGE_USER_PASSWORD_SCREEN: the administrator sets a new password for a user
     (ChangeUserPasswordWebAction); the user name comes from the user form when one is open. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamUserFormHandler" %>
<%
	Object form = session.getAttribute("iamForm");
	String userName = form instanceof IamUserFormHandler ? ((IamUserFormHandler) form).getUserM().getUserName() : null;
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<table>
<tr><td>User name</td><td><input name="userName" value="<%=h(userName)%>"></td></tr>
<tr><td>New password</td><td><input type="password" name="newPassword"></td></tr>
<tr><td>New password again</td><td><input type="password" name="confirmPassword"></td></tr>
</table>
<button name="action" value="ChangeUserPassword">Set the password</button>
</form>
