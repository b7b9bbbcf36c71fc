<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="eincide.titol"/>: <s:property value="idEmp"/>, <s:property value="any"/></h2>
<a href="eincideR"><s:text name="eincide.label.anterior"/></a> | <a href="eincideY"><s:text name="eincide.label.seguent"/></a> |
<a href="eincideL"><s:text name="eincide.label.llista"/></a> | <a href="eincideN"><s:text name="eincide.label.nova"/></a> |
<a href="eincideT"><s:text name="label.tornar"/></a>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
