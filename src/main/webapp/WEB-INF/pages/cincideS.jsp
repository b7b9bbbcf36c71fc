<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cincide.titol"/>: <s:property value="idEmp"/></h2>
<%@ include file="incidencia.jsp" %>
<a href="cincideH"><s:text name="label.tornar"/></a>
</body>
</html>
