<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.manteniment"/>: <s:text name="menu.tfestius"/></h2>
<s:actionerror/>
<form method="post" action="ptfesti<s:property value="id > 0 ? 'U' : 'A'"/>">
	<s:if test="id > 0"><s:hidden name="id"/></s:if>
<table>
	<tr><td><s:text name="taules.tbl.descripcio"/></td><td><s:textfield name="vtfstdescr" size="50" maxlength="50"/></td></tr>
	<tr><td><s:text name="taules.tbl.color"/></td><td><s:textfield name="vtfstcolor" size="7" maxlength="7"/> #RRGGBB</td></tr>
</table>
	<s:submit value="%{getText('taules.label.desar')}"/>
</form>
<a href="ptfesti"><s:text name="label.tornar"/></a>
</body>
</html>
