<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<s:if test="idEmp == null"><s:action name="ecempleN" var="llistes" ignoreContextParams="true"/></s:if>
<h2><s:property value="idEmp == null ? #llistes.idEmp : idEmp"/>: <s:property value="ftcalds"/></h2>
<s:actionerror/><s:fielderror/>
<form method="post" action="ecempleU">
<input type="hidden" name="fdataini" value="<s:date name="fdataini" format="yyyy-MM-dd"/>"/>
<input type="hidden" name="ftcal" value="<s:property value="ftcalid"/>"/>
<s:hidden name="ftcalid"/><s:hidden name="ftcalds"/>
<table>
	<tr><td><s:text name="cemplea.label.dataini"/></td><td><s:date name="fdataini" format="yyyy-MM-dd"/></td></tr>
	<tr><td><s:text name="ecemple.label.datafi"/></td><td><input type="text" name="fdatafin" value="<s:date name="fdatafin" format="yyyy-MM-dd"/>"/></td></tr>
</table>
<input type="submit" value="<s:text name="eemplea.label.desar"/>"/> <a href="ecempleP"><s:text name="label.tornar"/></a>
</form>
</body>
</html>
