<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<%-- After a date that fails conversion (input) the method has not run: the list comes from the blank form. --%>
<s:if test="respSel.isEmpty()"><s:action name="ejerarqN" var="llistes" ignoreContextParams="true"/></s:if>
<h2><s:property value="gnom == null ? #llistes.gnom : gnom"/>: <s:text name="ejerarq.label.nou"/></h2>
<s:actionerror/><s:fielderror/>
<form method="post" action="ejerarqA">
<table>
	<tr><td><s:text name="ejerarq.label.rsp"/></td><td><s:select name="vrsp" list="respSel.isEmpty() ? #llistes.respSel : respSel" listKey="rspid" listValue="rspnom" headerKey="0" headerValue=""/></td></tr>
	<tr><td><s:text name="ejerarq.label.din"/></td><td><input type="text" name="vdin" value="<s:date name="vdin" format="yyyy-MM-dd"/>"/></td></tr>
</table>
<input type="submit" value="<s:text name="eemplea.label.desar"/>"/> <a href="ejerarqV"><s:text name="label.tornar"/></a>
</form>
</body>
</html>
