<%-- Sign-in stand-in: a plain stand-in for the sign-in service (the login script) that, in production,
     signs the user in and puts the user name in session "currentUser". Shown as the INDEX_SCREEN body,
     it posts to itself: the user name and password are checked against the directory with
     LDAPAccess.authenticateUserForAD; on success a new session gets "currentUser" and the console goes
     on with action=IAMUserLogon, on failure the form is shown again with a message. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.belrano.service.ldap.LDAPAccess" %>
<%
	if (request.getAttribute("javax.servlet.include.request_uri") == null && "POST".equals(request.getMethod())) {
		String user = request.getParameter("user");
		if (user != null && user.length() > 0 && new LDAPAccess().authenticateUserForAD(user, request.getParameter("password"))) {
			session.invalidate();
			request.getSession(true).setAttribute("currentUser", user);
			response.sendRedirect(request.getContextPath() + "/FrontController?action=IAMUserLogon");
		} else {
			session.setAttribute("signInMessage", "Sign-in failed: wrong user name or password.");
			response.sendRedirect(request.getContextPath() + "/FrontController?page=INDEX_SCREEN");
		}
		return;
	}
	String message = (String) session.getAttribute("signInMessage");
	session.removeAttribute("signInMessage");
%>
<p><b><%=h(message)%></b></p>
<form method="post" action="<%=request.getContextPath()%>/jsp/signin.jsp">
<table>
<tr><td>User name</td><td><input name="user"></td></tr>
<tr><td>Password</td><td><input type="password" name="password"></td></tr>
</table>
<input type="submit" value="Sign in">
</form>
