<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="eincide.titol"/>: <s:property value="idEmp"/></h2>
<%@ include file="incidencia.jsp" %>
<a href="eincideM?di=<s:property value="#vdi"/>&hi=<s:property value="ihoraini"/>"><s:text name="eincidev.label.upd"/></a> |
<a href="eincideD?di=<s:property value="#vdi"/>&hi=<s:property value="ihoraini"/>"><s:text name="eincidev.label.del"/></a> |
<a href="eincideH"><s:text name="label.tornar"/></a>
</body>
</html>
