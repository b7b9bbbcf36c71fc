<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<%-- After a date that fails conversion (input) the method has not run: the list comes from the blank form. --%>
<s:if test="tcalList == null"><s:action name="ecempleN" var="llistes" ignoreContextParams="true"/></s:if>
<h2><s:property value="idEmp == null ? #llistes.idEmp : idEmp"/>: <s:text name="ecemple.label.nou"/></h2>
<s:actionerror/><s:fielderror/>
<form method="post" action="ecempleA">
<table>
	<tr><td><s:text name="ecemple.label.tcal"/></td><td><s:select name="ftcal" list="tcalList != null ? tcalList : #llistes.tcalList" listKey="idTCalendari" listValue="descripcio" headerKey="0" headerValue=""/></td></tr>
	<tr><td><s:text name="ecemple.label.dataini"/></td><td><input type="text" name="fdataini" value="<s:date name="fdataini" format="yyyy-MM-dd"/>"/></td></tr>
	<tr><td><s:text name="ecemple.label.datafi"/></td><td><input type="text" name="fdatafin" value="<s:date name="fdatafin" format="yyyy-MM-dd"/>"/></td></tr>
</table>
<input type="submit" value="<s:text name="eemplea.label.desar"/>"/> <a href="ecempleH"><s:text name="label.tornar"/></a>
</form>
</body>
</html>
