<%-- OBJECT_FORM_SCREEN: create (no code yet), view, or edit (displayMode EDIT) one object with its
     system, type and accesses. Values of txtSystem, txtObjType and selectedAccesses are "id|name". --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamObjectFormHandler,com.obbera.model.*" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamObjectFormHandler form = (IamObjectFormHandler) session.getAttribute("iamForm");
	ObjectM m = form.getObjectM();
%>
<b:Switch value="<%=form.getDisplayMode()%>">
<b:Case value="VIEW">
<b:If value='<%="CreateCmf".equals(form.getStatus())%>'><p>The object is created.</p></b:If>
<b:If value='<%="EditCmf".equals(form.getStatus())%>'><p>The object is saved.</p></b:If>
<table border="1">
<tr><td>Code</td><td><%=h(m.getObjectCode())%></td></tr>
<tr><td>Name</td><td><%=h(m.getObjectName())%></td></tr>
<tr><td>Description</td><td><%=h(m.getObjectDesc())%></td></tr>
<tr><td>System</td><td><%=h(m.getSystemID())%> <%=h(form.getSystemName())%></td></tr>
<tr><td>Type</td><td><%=h(m.getObjectType())%> <%=h(form.getObjTypeName())%></td></tr>
<tr><td>Accesses</td><td>
<b:ForEach array="<%=list(m.getObjectAccess())%>"><% ObjectAccessM a = (ObjectAccessM) element; %>
<%=h(a.getAccessName())%><br>
</b:ForEach></td></tr>
</table>
<a href="FrontController?action=ChangeDisplayMode&amp;activityType=action&amp;nextAction=ListSystems%7CListObjectTypes%7CListAccesses">Edit</a>
</b:Case>
<b:Case value="EDIT">
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<table>
<tr><td>Code</td><td><%=h(m.getObjectCode())%></td></tr>
<tr><td>System</td><td><select name="txtSystem">
<b:ForEach array="<%=list(form.getSystems())%>"><% SystemM s = (SystemM) element; %>
<option value="<%=h(s.getSystemId() + "|" + s.getSystemName())%>"<%=sel(s.getSystemId().equals(m.getSystemID()))%>><%=h(s.getSystemName())%></option>
</b:ForEach></select></td></tr>
<tr><td>Name</td><td><input name="txtObjName" value="<%=h(m.getObjectName())%>"></td></tr>
<tr><td>Type</td><td><select name="txtObjType">
<b:ForEach array="<%=list(form.getObjectTypes())%>"><% ObjectTypeM t = (ObjectTypeM) element; %>
<option value="<%=h(t.getObjectTypeId() + "|" + t.getObjectTypeName())%>"<%=sel(t.getObjectTypeId().equals(m.getObjectType()))%>><%=h(t.getObjectTypeName())%></option>
</b:ForEach></select></td></tr>
<tr><td>Description</td><td><input name="txtObjDesc" value="<%=h(m.getObjectDesc())%>"></td></tr>
<tr><td>Accesses</td><td>
<b:ForEach array="<%=list(m.getObjectAccess())%>"><% ObjectAccessM a = (ObjectAccessM) element; %>
<input type="checkbox" name="selectedAccesses" value="<%=h(a.getAccessID() + "|" + a.getAccessName())%>" checked><%=h(a.getAccessName())%><br>
</b:ForEach>
<b:ForEach array="<%=list(form.getAccesses())%>"><% ObjectAccessM a = (ObjectAccessM) element; %>
<input type="checkbox" name="selectedAccesses" value="<%=h(a.getAccessID() + "|" + a.getAccessName())%>"><%=h(a.getAccessName())%><br>
</b:ForEach>
<input name="txtSeachAccess" value="<%=h(form.getSearchAccess())%>"> <button name="action" value="ListAccesses">Find accesses</button>
</td></tr>
</table>
<button name="action" value="<%=m.getObjectCode() == null ? "CreateObject" : "EditObject"%>">Save</button>
</form>
</b:Case>
</b:Switch>
