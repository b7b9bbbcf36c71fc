<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.consulta"/>: <s:text name="menu.ttorns"/></h2>
<table border="1">
	<tr><th><s:text name="taules.tbl.id"/></th><th><s:text name="taules.tbl.descripcio"/></th><th><s:text name="taules.tbl.hini"/></th><th><s:text name="taules.tbl.hfin"/></th><th><s:text name="taules.tbl.color"/></th></tr>
	<s:iterator value="ctturnoList">
	<tr><td><s:property value="idTTorn"/></td><td><s:property value="descripcio"/></td><td><s:date name="horaInici" format="HH:mm:ss"/></td><td><s:date name="horaFi" format="HH:mm:ss"/></td><td style="background-color:<s:property value="color"/>"><s:property value="color"/></td></tr>
	</s:iterator>
</table>
</body>
</html>
