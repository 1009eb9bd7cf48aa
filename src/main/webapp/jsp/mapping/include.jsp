<%-- MAPPING_INCLUDE_SCREEN: give a user an access to an object outside the roles; list and delete
     those (chbUser "object|access|user"). --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.IamMappingFormHandler,com.obbera.model.*,com.obbera.model.helper.ManageUserM" %>
<%
	FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm");
	IamMappingFormHandler form = (IamMappingFormHandler) session.getAttribute("iamForm");
%>
<%@ include file="/jsp/mapping/select.jspf" %>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
Access <select name="txtAccessName"><option value="">-</option>
<b:ForEach array="<%=list(form.getAccesses())%>"><% ObjectAccessM a = (ObjectAccessM) element; %>
<option value="<%=h(a.getAccessID())%>"<%=sel(a.getAccessID().equals(form.getSelectedAccess()))%>><%=h(a.getAccessName())%></option>
</b:ForEach></select>
User name <input name="txtSeachUser" value="<%=h(form.getSearchUser())%>">
<button name="action" value="SearchUserInclude">Find users</button>
<button name="action" value="SearchListObjAccessUser">List the included users</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="Y">
<b:ForEach array="<%=list(form.getUsers())%>"><% String name = element instanceof UserM ? ((UserM) element).getUserName() : String.valueOf(element); %>
<input type="radio" name="txtUserName" value="<%=h(name)%>"><%=h(name)%><br>
</b:ForEach>
<button name="action" value="AddMapIncludeUser">Include the chosen user</button>
</form>
<form method="post" action="FrontController">
<input type="hidden" name="handleForm" value="N">
<table border="1">
<tr><th></th><th>Object</th><th>Access</th><th>User</th></tr>
<b:ForEach array="<%=rows(session, form.getListObjects())%>"><% ManageUserM x = (ManageUserM) element; %>
<tr><td><input type="checkbox" name="chbUser" value="<%=h(x.getObjectId() + "|" + x.getAccessId() + "|" + x.getUserName())%>"></td>
<td><%=h(x.getObjectName())%></td><td><%=h(x.getAccessName())%></td><td><%=h(x.getUserName())%></td></tr>
</b:ForEach>
</table>
<%=pages(session, form.getListObjects())%>
<br><button name="action" value="DeleteMapIncludeUser">Delete the checked inclusions</button>
</form>
