<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="eincidev.label.del"/>: <s:property value="idEmp"/></h2>
<%@ include file="incidencia.jsp" %>
<p><s:text name="eincide.label.confirma"/></p>
<s:form action="eincideB">
<s:hidden name="idataini" value="%{#vdi}"/><s:hidden name="ihoraini"/>
<s:submit key="eincidev.label.del"/>
</s:form>
<a href="eincideL"><s:text name="label.tornar"/></a>
</body>
</html>
