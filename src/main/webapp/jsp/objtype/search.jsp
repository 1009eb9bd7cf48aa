<%-- OBJTYPE_SEARCH_SCREEN: objectTypeForm search with its results. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamObjectTypeFormHandler,com.obbera.model.ObjectTypeM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamObjectTypeFormHandler form = (IamObjectTypeFormHandler) session.getAttribute("iamForm");
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
Object type name <input name="txtSeachObjType" value="<%=h(form.getSearchObjType())%>">
<button name="action" value="SearchObjectTypeForm">Search</button>
<a href="FrontController?action=LoadObjTypeForm&amp;formFlag=objectTypeForm">New object type</a>
<table border="1">
<tr><th></th><th>ID</th><th>Name</th></tr>
<b:ForEach array="<%=rows(session, form.getObjTypes())%>"><% ObjectTypeM m = (ObjectTypeM) element; %>
<tr><td><input type="checkbox" name="chbObjType" value="<%=h(m.getObjectTypeId())%>"></td>
<td><a href="FrontController?action=PreEditObjectType&amp;editId=<%=u(m.getObjectTypeId())%>"><%=h(m.getObjectTypeId())%></a></td>
<td><%=h(m.getObjectTypeName())%> <a href="jsp/popup.jsp?type=objtype&amp;id=<%=u(m.getObjectTypeId())%>" target="_blank">(detail)</a></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getObjTypes())%>
<br><button name="action" value="PreDeleteObjectType">Delete the selected object types</button>
</form>
