<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<h2><s:text name="login.titol"/></h2>
<s:actionerror/>
<s:form action="loginF">
	<s:text name="login.label.usuari"/> <s:textfield name="usuari"/><br/>
	<s:text name="login.label.claudpas"/> <s:password name="claudpas"/><br/>
	<s:submit key="login.label.entrar"/>
</s:form>
<a href="loginP"><s:text name="login.label.canvi"/></a>
</body>
</html>
