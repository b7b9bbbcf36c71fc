<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.efestiu"/>: <s:property value="id"/></h2>
<table>
	<tr><td><s:text name="eturnos.label.dataini"/></td><td><s:date name="fdataini" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eturnos.label.datafi"/></td><td><s:date name="fdatafin" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="efestiu.label.tipus"/></td><td><s:property value="ftfestiu"/></td></tr>
</table>
<a href="efestiuT"><s:text name="label.tornar"/></a>
</body>
</html>
