<%-- SYSTEM_SEARCH_SCREEN: systemForm search with its results. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamSystemFormHandler,com.obbera.model.SystemM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamSystemFormHandler form = (IamSystemFormHandler) session.getAttribute("iamForm");
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
System name <input name="txtSeachSystem" value="<%=h(form.getSearchSystem())%>">
<button name="action" value="SearchSystemForm">Search</button>
<a href="FrontController?action=LoadSystemForm&amp;formFlag=systemForm">New system</a>
<table border="1">
<tr><th></th><th>ID</th><th>Name</th></tr>
<b:ForEach array="<%=rows(session, form.getSystems())%>"><% SystemM m = (SystemM) element; %>
<tr><td><input type="checkbox" name="chbSystem" value="<%=h(m.getSystemId())%>"></td>
<td><a href="FrontController?action=PreEditSystem&amp;editId=<%=u(m.getSystemId())%>"><%=h(m.getSystemId())%></a></td>
<td><%=h(m.getSystemName())%> <a href="jsp/popup.jsp?type=system&amp;id=<%=u(m.getSystemId())%>" target="_blank">(detail)</a></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getSystems())%>
<br><button name="action" value="PreDeleteSystem">Delete the selected systems</button>
</form>
