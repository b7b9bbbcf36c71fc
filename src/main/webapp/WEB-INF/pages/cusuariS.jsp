<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cusuari.titol"/>: <s:property value="id"/></h2>
<table>
	<tr><td><s:text name="cusuari.label.nom"/></td><td><s:property value="vusunom"/></td></tr>
	<tr><td><s:text name="cusuari.label.pcg"/></td><td><s:property value="vusupcg"/></td></tr>
	<tr><td><s:text name="cusuari.label.scg"/></td><td><s:property value="vususcg"/></td></tr>
	<tr><td><s:text name="cusuari.label.perfil"/></td><td><s:property value="vusuperfil"/></td></tr>
	<tr><td><s:text name="cusuari.label.telf"/></td><td><s:property value="vusutelf"/></td></tr>
	<tr><td><s:text name="cusuari.label.mail"/></td><td><s:property value="vusumail"/></td></tr>
</table>
<a href="cusuariT"><s:text name="label.tornar"/></a>
</body>
</html>
