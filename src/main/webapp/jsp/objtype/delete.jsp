<%-- OBJTYPE_DELETE_SCREEN: confirm the deletion of the object types chosen on the search screen. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamObjectTypeFormHandler,com.obbera.model.ObjectTypeM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamObjectTypeFormHandler form = (IamObjectTypeFormHandler) session.getAttribute("iamForm");
%>
<p>Delete these object types?</p>
<ul>
<b:ForEach array="<%=list(form.getObjTypes())%>"><% ObjectTypeM m = (ObjectTypeM) element; %>
<li><%=h(m.getObjectTypeId())%> <%=h(m.getObjectTypeName())%></li>
</b:ForEach>
</ul>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<button name="action" value="DeleteObjectType">Delete</button>
<a href="FrontController?action=SearchObjectTypeForm">Cancel</a>
</form>
