<%-- OBJTYPE_FORM_SCREEN: create (no id yet), view, or edit (displayMode EDIT) one object type. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamObjectTypeFormHandler,com.obbera.model.ObjectTypeM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamObjectTypeFormHandler form = (IamObjectTypeFormHandler) session.getAttribute("iamForm");
	ObjectTypeM m = form.getObjTypeM();
%>
<b:Switch value="<%=form.getDisplayMode()%>">
<b:Case value="VIEW">
<b:If value='<%="CreateCmf".equals(form.getStatus())%>'><p>The object type is created.</p></b:If>
<b:If value='<%="EditCmf".equals(form.getStatus())%>'><p>The object type is saved.</p></b:If>
<table border="1">
<tr><td>ID</td><td><%=h(m.getObjectTypeId())%></td></tr>
<tr><td>Name</td><td><%=h(m.getObjectTypeName())%></td></tr>
</table>
<a href="FrontController?action=ChangeDisplayMode">Edit</a>
</b:Case>
<b:Case value="EDIT">
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<table>
<tr><td>ID</td><td><%=h(m.getObjectTypeId())%></td></tr>
<tr><td>Name</td><td><input name="txtObjTypeName" value="<%=h(m.getObjectTypeName())%>"></td></tr>
</table>
<button name="action" value="<%=m.getObjectTypeId() == null ? "CreateObjectType" : "EditObjectType"%>">Save</button>
</form>
</b:Case>
</b:Switch>
