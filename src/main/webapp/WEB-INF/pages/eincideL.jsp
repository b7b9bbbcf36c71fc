<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="eincide.titol"/>: <s:property value="idEmp"/></h2>
<table border="1">
	<tr><th><s:text name="eincide.label.dataini"/></th><th><s:text name="eincide.label.horaini"/></th><th><s:text name="eincide.label.datafin"/></th>
		<th><s:text name="eincide.label.horafin"/></th><th><s:text name="eincide.label.tipus"/></th><th><s:text name="eincide.tbl.accions"/></th></tr>
	<s:iterator value="incidenciaDisp">
	<tr><td><s:date name="incdin" format="dd/MM/yyyy"/></td><td><s:date name="inchin" format="HH:mm:ss"/></td><td><s:date name="incdfi" format="dd/MM/yyyy"/></td>
		<td><s:date name="inchfi" format="HH:mm:ss"/></td><td><s:property value="incdes"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
<a href="eincideN"><s:text name="eincide.label.nova"/></a> | <a href="eincideH"><s:text name="label.tornar"/></a>
</body>
</html>
