<%-- OBJECT_SEARCH_SCREEN: objectForm search with its results. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamObjectFormHandler,com.obbera.model.ObjectM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamObjectFormHandler form = (IamObjectFormHandler) session.getAttribute("iamForm");
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
Object name <input name="txtSeachObject" value="<%=h(form.getSearchObject())%>">
<button name="action" value="SearchObjectForm">Search</button>
<a href="FrontController?action=LoadObjectForm&amp;formFlag=objectForm&amp;activityType=action&amp;nextAction=ListSystems%7CListObjectTypes%7CListAccesses">New object</a>
<table border="1">
<tr><th></th><th>Code</th><th>Name</th><th>Description</th><th>System</th><th>Type</th></tr>
<b:ForEach array="<%=rows(session, form.getObjects())%>"><% ObjectM m = (ObjectM) element; %>
<tr><td><input type="checkbox" name="chbObject" value="<%=h(m.getObjectCode())%>"></td>
<td><a href="FrontController?action=PreEditObject&amp;editId=<%=u(m.getObjectCode())%>"><%=h(m.getObjectCode())%></a></td>
<td><%=h(m.getObjectName())%> <a href="jsp/popup.jsp?type=object&amp;id=<%=u(m.getObjectCode())%>" target="_blank">(detail)</a></td>
<td><%=h(m.getObjectDesc())%></td><td><%=h(m.getSystemID())%></td><td><%=h(m.getObjectType())%></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getObjects())%>
<br><button name="action" value="PreDeleteObject">Delete the selected objects</button>
</form>
