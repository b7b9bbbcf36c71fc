<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<h2><s:text name="chngpass.titol"/></h2>
<s:actionerror/>
<s:form action="loginC">
	<s:text name="login.label.usuari"/> <s:textfield name="usuari"/><br/>
	<s:text name="login.label.claudpas"/> <s:password name="claudpas"/><br/>
	<s:text name="chngpass.label.claudpas1"/> <s:password name="claudpas1"/><br/>
	<s:text name="chngpass.label.claudpas2"/> <s:password name="claudpas2"/><br/>
	<s:submit key="chngpass.label.canviar"/>
</s:form>
</body>
</html>
