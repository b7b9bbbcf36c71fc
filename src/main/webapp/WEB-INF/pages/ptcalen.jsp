<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.manteniment"/>: <s:text name="menu.tcalendaris"/></h2>
<a href="ptcalenN"><s:text name="taules.label.nou"/></a>
<table border="1">
	<tr><th><s:text name="taules.tbl.id"/></th><th><s:text name="taules.tbl.descripcio"/></th><th><s:text name="taules.tbl.accio"/></th></tr>
	<s:iterator value="ptcalendariDisp">
	<tr><td><s:property value="idTCalendari"/></td><td><s:property value="descripcio"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
</body>
</html>
