<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.eturnos"/></h2>
<table border="1">
	<tr><th><s:text name="eturnos.tbl.codi"/></th><th><s:text name="eturnos.tbl.calendari"/></th><th><s:text name="eturnos.tbl.accio"/></th></tr>
	<s:iterator value="tcalDisp">
	<tr><td><s:property value="idTCalendari"/></td><td><s:property value="descripcio"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
<p><a href="eturnosP"><s:text name="eturnos.label.gen"/></a></p>
</body>
</html>
