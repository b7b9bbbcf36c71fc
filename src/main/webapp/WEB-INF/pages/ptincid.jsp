<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.manteniment"/>: <s:text name="menu.tincidencies"/></h2>
<a href="ptincidN"><s:text name="taules.label.nou"/></a>
<table border="1">
	<tr><th><s:text name="taules.tbl.id"/></th><th><s:text name="taules.tbl.descripcio"/></th><th><s:text name="taules.tbl.dia"/></th><th><s:text name="taules.tbl.accio"/></th></tr>
	<s:iterator value="ptincidDisp">
	<tr><td><s:property value="idTIncidencia"/></td><td><s:property value="descripcio"/></td><td><s:if test="dia"><s:text name="taules.label.si"/></s:if></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
</body>
</html>
