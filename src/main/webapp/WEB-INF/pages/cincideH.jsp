<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cincide.titol"/>: <s:property value="idEmp"/>, <s:property value="any"/></h2>
<a href="cincideR"><s:text name="eincide.label.anterior"/></a> | <a href="cincideY"><s:text name="eincide.label.seguent"/></a> |
<a href="cincideT"><s:text name="label.tornar"/></a>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
