<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.cturnos"/>: <s:property value="tipus"/>, <s:property value="df"/></h2>
<table>
	<tr><td><s:text name="eturnos.label.dataini"/></td><td><s:date name="fdataini" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eturnos.label.datafi"/></td><td><s:date name="fdatafin" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eturnos.label.torn"/></td><td><s:property value="fttorn"/></td></tr>
</table>
<a href="cturnosC"><s:text name="label.tornar"/></a>
</body>
</html>
