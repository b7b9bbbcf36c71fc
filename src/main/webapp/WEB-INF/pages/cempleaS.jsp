<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cemplea.titol"/></h2>
<table>
	<tr><td><s:text name="eemplea.label.nom"/></td><td><s:property value="vnom"/></td></tr>
	<tr><td><s:text name="eemplea.label.pcg"/></td><td><s:property value="vpcg"/></td></tr>
	<tr><td><s:text name="eemplea.label.scg"/></td><td><s:property value="vscg"/></td></tr>
	<tr><td><s:text name="eemplea.label.ide"/></td><td><s:property value="vide"/></td></tr>
	<tr><td><s:text name="eemplea.label.nif"/></td><td><s:property value="vnif"/></td></tr>
	<tr><td><s:text name="eemplea.label.tel"/></td><td><s:property value="vtel"/></td></tr>
	<tr><td><s:text name="eemplea.label.cor"/></td><td><s:property value="vcor"/></td></tr>
	<tr><td><s:text name="eemplea.tbl.din"/></td><td><s:date name="vdin" format="yyyy-MM-dd"/></td></tr>
	<tr><td><s:text name="eemplea.tbl.dba"/></td><td><s:date name="vdba" format="yyyy-MM-dd"/></td></tr>
</table>
<a href="cempleaT"><s:text name="label.tornar"/></a>
</body>
</html>
