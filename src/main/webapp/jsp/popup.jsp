<%-- Detail popup (opened from the result lists): one user, role, object, system, object type or
     access read through GetPopupFormDetail. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/jsp/common/util.jspf" %>
<%@ page import="com.obbera.j2ee.view.form.util.GetPopupFormDetail,com.obbera.model.*" %>
<%
	String type = request.getParameter("type");
	String id = request.getParameter("id");
	GetPopupFormDetail detail = new GetPopupFormDetail();
	String[][] rows = new String[0][];
	if ("user".equals(type)) {
		UserM m = detail.getUserDetail(id);
		rows = new String[][] {{"User name", m.getUserName()}, {"Name", m.getEngFirstName() + " " + m.getEngLastName()},
			{"Department", m.getDepartment()}, {"Position", m.getPosition()}, {"Status", m.getStatus()},
			{"Expiry date", DisplayFormatUtil.datetoString(m.getExpiredDate())}};
	} else if ("role".equals(type)) {
		RoleM m = detail.getRoleDetail(id);
		rows = new String[][] {{"ID", m.getRoleID()}, {"Name", m.getRoleName()}, {"Description", m.getRoleDesc()}};
	} else if ("object".equals(type)) {
		ObjectM m = detail.getObjectDetail(id);
		rows = new String[][] {{"Code", m.getObjectCode()}, {"Name", m.getObjectName()}, {"Description", m.getObjectDesc()},
			{"System", m.getSystemID()}, {"Type", m.getObjectType()}};
	} else if ("system".equals(type)) {
		SystemM m = detail.getSystemDetail(id);
		rows = new String[][] {{"ID", m.getSystemId()}, {"Name", m.getSystemName()}};
	} else if ("objtype".equals(type)) {
		ObjectTypeM m = detail.getObjectTypeDetail(id);
		rows = new String[][] {{"ID", m.getObjectTypeId()}, {"Name", m.getObjectTypeName()}};
	} else if ("access".equals(type)) {
		ObjectAccessM m = detail.getAccessDetail(id);
		rows = new String[][] {{"ID", m.getAccessID()}, {"Name", m.getAccessName()}};
	}
%>
<html>
<head><title>IAM - detail</title></head>
<body>
<table border="1">
<b:ForEach array="<%=rows%>"><% String[] r = (String[]) element; %>
<tr><td><%=h(r[0])%></td><td><%=h(r[1])%></td></tr>
</b:ForEach>
</table>
</body>
</html>
