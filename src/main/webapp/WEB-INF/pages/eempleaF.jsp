<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="eemplea.titol"/></h2>
<s:actionerror/><s:fielderror/>
<%-- After a date that fails conversion (input) the method has not run: the list comes from the blank form. --%>
<s:if test="identifList == null"><s:action name="eempleaN" var="llistes" ignoreContextParams="true"/></s:if>
<form method="post" action="<s:if test="id == 0">eempleaA</s:if><s:else>eempleaU</s:else>">
<s:hidden name="id"/>
<table>
	<tr><td><s:text name="eemplea.label.nom"/></td><td><s:textfield name="vnom"/></td></tr>
	<tr><td><s:text name="eemplea.label.pcg"/></td><td><s:textfield name="vpcg"/></td></tr>
	<tr><td><s:text name="eemplea.label.scg"/></td><td><s:textfield name="vscg"/></td></tr>
	<tr><td><s:text name="eemplea.label.ide"/></td><td><s:select name="vide" list="identifList != null ? identifList : #llistes.identifList" listKey="idIdentificatiu" listValue="descripcio"
		headerKey="0" headerValue="" value="%{videid != 0 ? videid : vide}"/></td></tr>
	<tr><td><s:text name="eemplea.label.nif"/></td><td><s:textfield name="vnif"/></td></tr>
	<tr><td><s:text name="eemplea.label.tel"/></td><td><s:textfield name="vtel"/></td></tr>
	<tr><td><s:text name="eemplea.label.cor"/></td><td><s:textfield name="vcor"/></td></tr>
	<tr><td><s:text name="eemplea.label.dna"/></td><td><input type="text" name="vdna" value="<s:date name="vdna" format="yyyy-MM-dd"/>"/></td></tr>
	<tr><td><s:text name="eemplea.label.din"/></td><td><input type="text" name="vdin" value="<s:date name="vdin" format="yyyy-MM-dd"/>"/></td></tr>
	<tr><td><s:text name="eemplea.label.dba"/></td><td><input type="text" name="vdba" value="<s:date name="vdba" format="yyyy-MM-dd"/>"/></td></tr>
</table>
<input type="submit" value="<s:text name="eemplea.label.desar"/>"/> <a href="eemplea"><s:text name="label.tornar"/></a>
</form>
</body>
</html>
