<%-- Error page: FrontController sends a session over its size limit here (AVA_ERR_SIZE, AVA_ERR_ACTION). --%>
<%@ page contentType="text/html; charset=UTF-8" isErrorPage="true" %>
<html>
<head><title>IAM - Error</title></head>
<body>
<h2>Error</h2>
<% if (session.getAttribute("AVA_ERR_SIZE") != null) { %>
<p>AVA-00001: the session grew over its limit (<%=session.getAttribute("AVA_ERR_SIZE")%> KB) in action
<%=String.valueOf(session.getAttribute("AVA_ERR_ACTION")).replace("<", "&lt;")%>.</p>
<% } else if (exception != null) { %>
<p><%=String.valueOf(exception).replace("<", "&lt;")%></p>
<% } else { %>
<p>An error occurred.</p>
<% } %>
<p><a href="<%=request.getContextPath()%>/FrontController?page=INDEX_SCREEN">Sign in again</a></p>
</body>
</html>
