<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<s:if test="tipus == null"><s:action name="eturnosN" var="llistes" ignoreContextParams="true"/></s:if>
<h2><s:text name="eturnosv.label.upd"/>: <s:property value="tipus == null ? #llistes.tipus : tipus"/></h2>
<s:actionerror/><s:fielderror/>
<s:form action="eturnosU">
	<input type="hidden" name="fdataini" value="<s:date name="fdataini" format="yyyy-MM-dd"/>"/>
	<s:text name="eturnos.label.dataini"/> <s:date name="fdataini" format="dd/MM/yyyy"/><br/>
	<s:text name="eturnos.label.datafi"/> <input type="date" name="fdatafin" value="<s:date name="fdatafin" format="yyyy-MM-dd"/>"/><br/>
	<s:text name="eturnos.label.torn"/> <s:select name="fttorn" list="ttornList == null ? #llistes.ttornList : ttornList" listKey="idTTorn" listValue="descripcio" headerKey="0" headerValue="--" value="%{fttid == 0 ? fttorn : fttid}"/><br/>
	<s:submit key="eturnos.label.desar"/>
</s:form>
<a href="eturnosL"><s:text name="label.tornar"/></a>
</body>
</html>
