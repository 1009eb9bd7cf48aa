<%-- ACCESS_DELETE_SCREEN: confirm the deletion of the accesses chosen on the search screen. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamAccessFormHandler,com.obbera.model.ObjectAccessM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamAccessFormHandler form = (IamAccessFormHandler) session.getAttribute("iamForm");
%>
<p>Delete these accesses?</p>
<ul>
<b:ForEach array="<%=list(form.getAccesses())%>"><% ObjectAccessM m = (ObjectAccessM) element; %>
<li><%=h(m.getAccessID())%> <%=h(m.getAccessName())%></li>
</b:ForEach>
</ul>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<button name="action" value="DeleteAccess">Delete</button>
<a href="FrontController?action=SearchAccessForm">Cancel</a>
</form>
