<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:property value="idEmp"/>: <s:text name="cemplea.label.historial"/></h2>
<table border="1">
	<tr><th><s:text name="cemplea.label.calend"/></th><th><s:text name="cemplea.label.dataini"/></th><th><s:text name="cemplea.label.datafi"/></th></tr>
	<s:iterator value="historialDisp">
	<tr><td><s:property value="hstnom"/></td><td><s:date name="hstdin" format="yyyy-MM-dd"/></td><td><s:date name="hstdfi" format="yyyy-MM-dd"/></td></tr>
	</s:iterator>
</table>
<a href="cempleaV"><s:text name="label.tornar"/></a>
</body>
</html>
