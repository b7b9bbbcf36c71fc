<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cusuari.titol"/></h2>
<table border="1">
	<tr><th><s:text name="cusuari.tbl.usuari"/></th><th><s:text name="cusuari.tbl.empleat"/></th><th><s:text name="cusuari.tbl.nom"/></th>
		<th><s:text name="cusuari.tbl.perfil"/></th><th><s:text name="cusuari.tbl.accio"/></th></tr>
	<s:iterator value="cusuariDisp">
	<tr><td><s:property value="usuari"/></td><td><s:property value="idEmpleat"/></td><td><s:property value="nom"/></td>
		<td><s:property value="perfil"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
</body>
</html>
