<%-- ACCESS_FORM_SCREEN: create (no id yet), view, or edit (displayMode EDIT) one access. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamAccessFormHandler,com.obbera.model.ObjectAccessM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamAccessFormHandler form = (IamAccessFormHandler) session.getAttribute("iamForm");
	ObjectAccessM m = form.getAccessM();
%>
<b:Switch value="<%=form.getDisplayMode()%>">
<b:Case value="VIEW">
<b:If value='<%="CreateCmf".equals(form.getStatus())%>'><p>The access is created.</p></b:If>
<b:If value='<%="EditCmf".equals(form.getStatus())%>'><p>The access is saved.</p></b:If>
<table border="1">
<tr><td>ID</td><td><%=h(m.getAccessID())%></td></tr>
<tr><td>Name</td><td><%=h(m.getAccessName())%></td></tr>
</table>
<a href="FrontController?action=ChangeDisplayMode">Edit</a>
</b:Case>
<b:Case value="EDIT">
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<table>
<tr><td>ID</td><td><%=h(m.getAccessID())%></td></tr>
<tr><td>Name</td><td><input name="txtAccessName" value="<%=h(m.getAccessName())%>"></td></tr>
</table>
<button name="action" value="<%=m.getAccessID() == null ? "CreateAccess" : "EditAccess"%>">Save</button>
</form>
</b:Case>
</b:Switch>
