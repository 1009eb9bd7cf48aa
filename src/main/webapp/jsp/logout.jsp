<%-- LOGOUT_SCREEN: what IAMUserWebAction left (errNo 2 expired, 3 disabled, a user who is no
     administrator, no user record) or a plain sign-out; the password warning shows in the messages part. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%
	String errNo = (String) session.getAttribute("errNo");
	String text = "You have signed out.";
	if ("2".equals(errNo)) {
		text = "Your user or your password has expired. Please contact the administrator.";
	} else if ("3".equals(errNo)) {
		text = "Your user is disabled. Please contact the administrator.";
	} else if (session.getAttribute("GEUser") != null && !"E".equals(session.getAttribute("adminStatus"))) {
		text = "Only administrators may use this console.";
	} else if (session.getAttribute("currentUser") != null && session.getAttribute("GEUser") == null) {
		text = "There is no IAM user " + session.getAttribute("currentUser") + ".";
	}
%>
<p><%=h(text)%></p>
<p><a href="FrontController?page=INDEX_SCREEN">Sign in again</a></p>
