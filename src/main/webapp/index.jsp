<%-- Renders the current screen: the ScreenFlowManager in session "screenFlowManager" names it, its
     ScreenDefinition (WEB-INF/struts-config.xml, loaded by LoadXML) names its parts. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.belrano.j2ee.pattern.view.screen.*,com.belrano.service.xml.LoadXML" %>
<%@ taglib uri="/WEB-INF/tld/belrano.tld" prefix="b" %>
<%
	ScreenFlowManager flow = (ScreenFlowManager) session.getAttribute("screenFlowManager");
	String screen = flow == null ? ScreenFlowManager.INDEX_SCREEN : flow.getCurrentScreen();
	ScreenDefinition def = (ScreenDefinition) LoadXML.getScreenDefinitionMap().get(screen);
	if (def == null) {
		def = (ScreenDefinition) LoadXML.getScreenDefinitionMap().get(ScreenFlowManager.INDEX_SCREEN);
	}
	if (def == null) {
		def = new ScreenDefinition();
		def.setHtmlTitle("IAM: WEB-INF/struts-config.xml is not loaded");
	}
%>
<b:Parameter parameter="HtmlTitle" value="<%=def.getHtmlTitle()%>"/>
<b:Parameter parameter="TopNav" value="<%=def.getTopNav()%>"/>
<b:Parameter parameter="SubHeader" value="<%=def.getSubHeader()%>"/>
<b:Parameter parameter="HtmlBody" value="<%=def.getHtmlBody()%>"/>
<html>
<head><title>IAM - <b:Insert parameter="HtmlTitle" direct="true"/></title></head>
<body>
<b:Insert parameter="TopNav"/>
<h2><b:Insert parameter="HtmlTitle" direct="true"/></h2>
<b:Insert parameter="SubHeader"/>
<b:Insert parameter="HtmlBody"/>
</body>
</html>
