<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<s:if test="tincList == null"><s:action name="eincideN" var="llistes" ignoreContextParams="true"/></s:if>
<h2><s:text name="eincidev.label.upd"/>: <s:property value="idEmp == null ? #llistes.idEmp : idEmp"/></h2>
<s:actionerror/><s:fielderror/>
<s:date name="idataini" format="yyyy-MM-dd" var="vdi"/><s:date name="idatafin" format="yyyy-MM-dd" var="vdf"/>
<s:form action="eincideU">
<s:hidden name="idataini" value="%{#vdi}"/><s:hidden name="ihoraini"/>
<table>
	<tr><td><s:text name="eincide.label.dataini"/></td><td><s:date name="idataini" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eincide.label.horaini"/></td><td><s:property value="ihoraini"/></td></tr>
	<tr><td><s:text name="eincide.label.datafin"/></td><td><s:textfield name="idatafin" value="%{#vdf}"/> <s:text name="eincide.label.fdata"/></td></tr>
	<tr><td><s:text name="eincide.label.horafin"/></td><td><s:textfield name="ihorafin"/> <s:text name="eincide.label.fhora"/></td></tr>
	<tr><td><s:text name="eincide.label.tipus"/></td><td><s:select name="itinc" list="tincList == null ? #llistes.tincList : tincList" listKey="idTIncidencia"
		listValue="descripcio" headerKey="0" headerValue="%{getText('eincide.label.tria')}" value="%{itincid == 0 ? itinc : itincid}"/></td></tr>
</table>
<s:submit key="eincide.label.desar"/>
</s:form>
<a href="eincideL"><s:text name="label.tornar"/></a>
</body>
</html>
