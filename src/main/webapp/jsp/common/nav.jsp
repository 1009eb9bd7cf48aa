<%-- Navigation: links to every form once signed in. --%>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.belrano.j2ee.pattern.view.screen.ScreenFlowManager" %>
<%
	ScreenFlowManager flow = (ScreenFlowManager) session.getAttribute("screenFlowManager");
	String screen = flow == null ? "" : flow.getCurrentScreen();
	String f = "FrontController?action=";
%>
<b:IfNot value='<%=session.getAttribute("userName") == null || "INDEX_SCREEN".equals(screen) || "LOGOUT_SCREEN".equals(screen)%>'>
<p>Signed in as <%=h(session.getAttribute("userName"))%> |
<a href="<%=f%>LoadSystemSearchForm&amp;formFlag=systemForm&amp;activityType=action&amp;nextAction=SearchSystemForm">Systems</a>
<a href="<%=f%>LoadSystemForm&amp;formFlag=systemForm">(new)</a> |
<a href="<%=f%>LoadObjTypeSearchForm&amp;formFlag=objectTypeForm&amp;activityType=action&amp;nextAction=SearchObjectTypeForm">Object types</a>
<a href="<%=f%>LoadObjTypeForm&amp;formFlag=objectTypeForm">(new)</a> |
<a href="<%=f%>LoadAccessSearchForm&amp;formFlag=accessForm&amp;activityType=action&amp;nextAction=SearchAccessForm">Accesses</a>
<a href="<%=f%>LoadAccessForm&amp;formFlag=accessForm">(new)</a> |
<a href="<%=f%>LoadObjectSearchForm&amp;formFlag=objectForm&amp;activityType=action&amp;nextAction=SearchObjectForm">Objects</a>
<a href="<%=f%>LoadObjectForm&amp;formFlag=objectForm&amp;activityType=action&amp;nextAction=ListSystems%7CListObjectTypes%7CListAccesses">(new)</a> |
<a href="<%=f%>LoadRoleSearchForm&amp;formFlag=roleForm&amp;activityType=action&amp;nextAction=SearchRoleForm">Roles</a>
<a href="<%=f%>LoadRoleForm&amp;formFlag=roleForm&amp;activityType=action&amp;nextAction=ListRoles%7CListUsers%7CListSystems">(new)</a> |
<a href="<%=f%>LoadUserSearchForm&amp;formFlag=userForm&amp;activityType=action&amp;nextAction=SearchUserForm">Users</a>
<a href="<%=f%>LoadUserForm&amp;formFlag=userForm&amp;activityType=action&amp;nextAction=ListRoles">(new)</a>
<br>
<a href="<%=f%>LoadMappingForm&amp;formFlag=mappingForm&amp;activityType=action&amp;nextAction=SearchSystemMapRoleForm%7CSearchRoleMapRoleForm">Role mappings</a> |
<a href="<%=f%>LoadMappingForm&amp;formFlag=mappingForm&amp;activityType=action&amp;nextAction=SearchSystemMapIncludeForm">Include users</a> |
<a href="<%=f%>LoadMappingForm&amp;formFlag=mappingForm&amp;activityType=action&amp;nextAction=SearchSystemMapExcludeForm%7CSearchRoleExcludeForm">Exclude users</a> |
<a href="<%=f%>LoadChangePasswordForm&amp;formFlag=userForm">Change my password</a> |
<a href="<%=f%>LoadChangeUserPasswordForm&amp;formFlag=userForm">Reset a user's password</a> |
<a href="<%=f%>logout">Sign out</a></p>
<hr>
</b:IfNot>
