<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:property value="idEmp"/>: <s:text name="cemplea.label.any"/> <s:property value="any"/></h2>
<a href="cempleaR"><s:text name="cemplea.label.anterior"/></a> | <a href="cempleaY"><s:text name="cemplea.label.seguent"/></a> |
<a href="cempleaP"><s:text name="cemplea.label.historial"/></a> | <a href="cempleaT"><s:text name="label.tornar"/></a>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
