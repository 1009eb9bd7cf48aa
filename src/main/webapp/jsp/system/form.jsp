<%-- SYSTEM_FORM_SCREEN: create (no id yet), view, or edit (displayMode EDIT) one system. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamSystemFormHandler,com.obbera.model.SystemM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamSystemFormHandler form = (IamSystemFormHandler) session.getAttribute("iamForm");
	SystemM m = form.getSystemM();
%>
<b:Switch value="<%=form.getDisplayMode()%>">
<b:Case value="VIEW">
<b:If value='<%="CreateCmf".equals(form.getStatus())%>'><p>The system is created.</p></b:If>
<b:If value='<%="EditCmf".equals(form.getStatus())%>'><p>The system is saved.</p></b:If>
<table border="1">
<tr><td>ID</td><td><%=h(m.getSystemId())%></td></tr>
<tr><td>Name</td><td><%=h(m.getSystemName())%></td></tr>
</table>
<a href="FrontController?action=ChangeDisplayMode">Edit</a>
</b:Case>
<b:Case value="EDIT">
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<table>
<tr><td>ID</td><td><%=h(m.getSystemId())%></td></tr>
<tr><td>Name</td><td><input name="txtSystemName" value="<%=h(m.getSystemName())%>"></td></tr>
</table>
<button name="action" value="<%=m.getSystemId() == null ? "CreateSystem" : "EditSystem"%>">Save</button>
</form>
</b:Case>
</b:Switch>
