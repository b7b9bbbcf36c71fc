<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="efestiu.label.nou"/></h2>
<s:actionerror/><s:fielderror/>
<s:if test="ctfestiList == null"><s:action name="efestiuN" var="llistes" ignoreContextParams="true"/></s:if>
<s:form action="efestiuA">
	<s:text name="eturnos.label.dataini"/> <input type="date" name="fdataini" value="<s:date name="fdataini" format="yyyy-MM-dd"/>"/><br/>
	<s:text name="eturnos.label.datafi"/> <input type="date" name="fdatafin" value="<s:date name="fdatafin" format="yyyy-MM-dd"/>"/><br/>
	<s:text name="efestiu.label.tipus"/> <select name="ftfestiu"><option value="0">--</option><s:iterator value="ctfestiList == null ? #llistes.ctfestiList : ctfestiList" status="st">
		<option value="<s:property value="#st.count"/>"<s:if test="idTFestiu == ftfid || (#st.count + '') == ftfestiu"> selected</s:if>><s:property value="descripcio"/></option></s:iterator></select><br/>
	<s:submit key="eturnos.label.desar"/>
</s:form>
<h3><s:text name="efestiu.label.caps"/> <s:property value="any == 0 ? #llistes.any : any"/></h3>
<s:form action="efestiuW">
	<s:checkbox name="csabados"/> <s:text name="efestiu.label.csabados"/>
	<s:checkbox name="cdomings"/> <s:text name="efestiu.label.cdomings"/>
	<s:submit key="efestiu.label.marcar"/>
</s:form>
<a href="efestiuT"><s:text name="label.tornar"/></a>
</body>
</html>
