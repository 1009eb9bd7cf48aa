<%-- Messages a web action left in the session: hasActionError / actionErrorMessage (many are Thai texts
     held as TIS-620 bytes) and the password warning. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%
	Boolean hasError = (Boolean) session.getAttribute("hasActionError");
	String warning = (String) session.getAttribute("pwdWarnning");
%>
<b:If value="<%=hasError != null && hasError.booleanValue()%>">
<p><b><%=h(thai((String) session.getAttribute("actionErrorMessage")))%></b></p>
</b:If>
<b:If value="<%=warning != null && warning.length() > 0%>">
<p><i><%=h(warning)%></i></p>
</b:If>
