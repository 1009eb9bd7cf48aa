<%-- CHANGE_PASSWORD_SCREEN: the signed-in user changes the own password (ChangePasswordWebAction). --%>
<%@ include file="/jsp/common/util.jspf" %>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<table>
<tr><td>User name</td><td><%=h(session.getAttribute("userName"))%></td></tr>
<tr><td>Old password</td><td><input type="password" name="oldPassword"></td></tr>
<tr><td>New password</td><td><input type="password" name="newPassword"></td></tr>
<tr><td>New password again</td><td><input type="password" name="confirmPassword"></td></tr>
</table>
<button name="action" value="ChangePassword">Change the password</button>
</form>
