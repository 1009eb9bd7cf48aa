<%-- OBJECT_DELETE_SCREEN: confirm the deletion of the objects chosen on the search screen. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamObjectFormHandler,com.obbera.model.ObjectM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamObjectFormHandler form = (IamObjectFormHandler) session.getAttribute("iamForm");
%>
<p>Delete these objects?</p>
<ul>
<b:ForEach array="<%=list(form.getObjects())%>"><% ObjectM m = (ObjectM) element; %>
<li><%=h(m.getObjectCode())%> <%=h(m.getObjectName())%></li>
</b:ForEach>
</ul>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<button name="action" value="DeleteObject">Delete</button>
<a href="FrontController?action=SearchObjectForm">Cancel</a>
</form>
