<%-- ACCESS_SEARCH_SCREEN: accessForm search with its results. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamAccessFormHandler,com.obbera.model.ObjectAccessM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamAccessFormHandler form = (IamAccessFormHandler) session.getAttribute("iamForm");
%>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
Access name <input name="txtSeachAccess" value="<%=h(form.getSearchAccess())%>">
<button name="action" value="SearchAccessForm">Search</button>
<a href="FrontController?action=LoadAccessForm&amp;formFlag=accessForm">New access</a>
<table border="1">
<tr><th></th><th>ID</th><th>Name</th></tr>
<b:ForEach array="<%=rows(session, form.getAccesses())%>"><% ObjectAccessM m = (ObjectAccessM) element; %>
<tr><td><input type="checkbox" name="chbAccess" value="<%=h(m.getAccessID())%>"></td>
<td><a href="FrontController?action=PreEditAccess&amp;editId=<%=u(m.getAccessID())%>"><%=h(m.getAccessID())%></a></td>
<td><%=h(m.getAccessName())%> <a href="jsp/popup.jsp?type=access&amp;id=<%=u(m.getAccessID())%>" target="_blank">(detail)</a></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getAccesses())%>
<br><button name="action" value="PreDeleteAccess">Delete the selected accesses</button>
</form>
