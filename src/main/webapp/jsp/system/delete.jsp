<%-- SYSTEM_DELETE_SCREEN: confirm the deletion of the systems chosen on the search screen. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamSystemFormHandler,com.obbera.model.SystemM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamSystemFormHandler form = (IamSystemFormHandler) session.getAttribute("iamForm");
%>
<p>Delete these systems?</p>
<ul>
<b:ForEach array="<%=list(form.getSystems())%>"><% SystemM m = (SystemM) element; %>
<li><%=h(m.getSystemId())%> <%=h(m.getSystemName())%></li>
</b:ForEach>
</ul>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<button name="action" value="DeleteSystem">Delete</button>
<a href="FrontController?action=SearchSystemForm">Cancel</a>
</form>
