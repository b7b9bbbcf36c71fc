<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="efestiu.label.del"/></h2>
<table>
	<tr><td><s:text name="eturnos.label.dataini"/></td><td><s:date name="fdataini" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eturnos.label.datafi"/></td><td><s:date name="fdatafin" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="efestiu.label.tipus"/></td><td><s:property value="ftfestiu"/></td></tr>
</table>
<s:form action="efestiuB">
	<input type="hidden" name="fdataini" value="<s:date name="fdataini" format="yyyy-MM-dd"/>"/>
	<s:text name="efestiu.label.conf"/> <s:submit key="efestiu.label.del"/>
</s:form>
<a href="efestiuL"><s:text name="label.tornar"/></a>
</body>
</html>
