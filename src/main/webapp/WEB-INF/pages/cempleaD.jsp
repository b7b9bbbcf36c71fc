<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:property value="idEmp"/>: <s:property value="df"/></h2>
<table>
	<tr><td><s:text name="cemplea.label.calend"/></td><td><s:property value="ftcalds"/></td></tr>
	<tr><td><s:text name="cemplea.label.dataini"/></td><td><s:date name="fdataini" format="yyyy-MM-dd"/></td></tr>
	<tr><td><s:text name="cemplea.label.datafi"/></td><td><s:date name="fdatafin" format="yyyy-MM-dd"/></td></tr>
	<tr><td><s:text name="cemplea.label.torn"/></td><td><s:property value="fttrn"/></td></tr>
</table>
<a href="cempleaV"><s:text name="label.tornar"/></a>
</body>
</html>
