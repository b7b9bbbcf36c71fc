<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cemplea.titol"/></h2>
<table border="1">
	<tr><th><s:text name="eemplea.tbl.nif"/></th><th><s:text name="eemplea.tbl.nom"/></th><th><s:text name="eemplea.tbl.telefon"/></th>
		<th><s:text name="eemplea.tbl.correu"/></th><th><s:text name="eemplea.tbl.din"/></th><th><s:text name="eemplea.tbl.dba"/></th>
		<th><s:text name="eemplea.tbl.accio"/></th></tr>
	<s:iterator value="cempleaDisp">
	<tr><td><s:property value="NIdentificacio"/></td><td><s:property value="nom"/></td><td><s:property value="telefon"/></td>
		<td><s:property value="correu"/></td><td><s:date name="dataIncorporacio" format="yyyy-MM-dd"/></td>
		<td><s:date name="dataBaixa" format="yyyy-MM-dd"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
</body>
</html>
