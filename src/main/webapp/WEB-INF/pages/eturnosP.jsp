<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="eturnosg.titol"/></h2>
<s:actionerror/><s:fielderror/>
<s:if test="listTcal == null"><s:action name="eturnosP" var="llistes" ignoreContextParams="true"/></s:if>
<s:form action="eturnosG">
	<s:text name="eturnos.tbl.calendari"/> <s:select name="vclid" list="listTcal == null ? #llistes.listTcal : listTcal" listKey="idTCalendari" listValue="descripcio" headerKey="" headerValue="--"/><br/>
	<s:text name="eturnosg.label.seq"/> <s:textfield name="vclsq"/><br/>
	<s:text name="eturnosg.label.any"/> <s:textfield name="vclan" value="%{vclan == 0 ? '' : vclan + ''}"/><br/>
	<s:checkbox name="vclfs"/> <s:text name="eturnosg.label.festius"/><br/>
	<s:submit key="eturnosg.label.generar"/>
</s:form>
<a href="eturnos"><s:text name="label.tornar"/></a>
</body>
</html>
