<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:property value="idEmp"/>: <s:text name="cemplea.label.historial"/></h2>
<p><a href="ecempleN"><s:text name="ecemple.label.nou"/></a></p>
<table border="1">
	<tr><th><s:text name="cemplea.label.calend"/></th><th><s:text name="cemplea.label.dataini"/></th><th><s:text name="cemplea.label.datafi"/></th><th><s:text name="eemplea.tbl.accio"/></th></tr>
	<s:iterator value="historialDisp">
	<tr><td><s:property value="hstnom"/></td><td><s:date name="hstdin" format="yyyy-MM-dd"/></td><td><s:date name="hstdfi" format="yyyy-MM-dd"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
<a href="ecempleH"><s:text name="label.tornar"/></a>
</body>
</html>
