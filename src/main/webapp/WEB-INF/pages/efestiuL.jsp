<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="efestiu.label.llista"/>: <s:property value="any"/></h2>
<table border="1">
	<tr><th><s:text name="eturnos.label.dataini"/></th><th><s:text name="eturnos.label.datafi"/></th><th><s:text name="efestiu.label.tipus"/></th><th><s:text name="eturnos.tbl.accio"/></th></tr>
	<s:iterator value="festesDisp">
	<tr><td><s:date name="fddataInici" format="dd/MM/yyyy"/></td><td><s:date name="fddataFi" format="dd/MM/yyyy"/></td><td><s:property value="fdtFestiu"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
<p><a href="efestiuN"><s:text name="efestiu.label.nou"/></a> | <a href="efestiuT"><s:text name="label.tornar"/></a></p>
</body>
</html>
