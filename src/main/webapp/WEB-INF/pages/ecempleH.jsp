<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:property value="idEmp"/>: <s:text name="cemplea.label.any"/> <s:property value="any"/></h2>
<a href="ecempleR"><s:text name="cemplea.label.anterior"/></a> | <a href="ecempleY"><s:text name="cemplea.label.seguent"/></a> |
<a href="ecempleP"><s:text name="cemplea.label.historial"/></a> | <a href="ecempleN"><s:text name="ecemple.label.nou"/></a> | <a href="ecempleT"><s:text name="label.tornar"/></a>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
