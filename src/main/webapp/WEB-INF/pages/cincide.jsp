<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="cincide.titol"/></h2>
<table border="1">
	<tr><th><s:text name="eincide.tbl.id"/></th><th><s:text name="eincide.tbl.nif"/></th><th><s:text name="eincide.tbl.nom"/></th>
		<th><s:text name="eincide.tbl.tel"/></th><th><s:text name="eincide.tbl.correu"/></th><th><s:text name="eincide.tbl.alta"/></th>
		<th><s:text name="eincide.tbl.baixa"/></th><th><s:text name="eincide.tbl.accions"/></th></tr>
	<s:iterator value="ecempleDisp">
	<tr><td><s:property value="idEmpleat"/></td><td><s:property value="NIdentificacio"/></td><td><s:property value="nom"/></td>
		<td><s:property value="telefon"/></td><td><s:property value="correu"/></td><td><s:date name="dataIncorporacio" format="dd/MM/yyyy"/></td>
		<td><s:date name="dataBaixa" format="dd/MM/yyyy"/></td><td><s:property value="accio" escapeHtml="false"/></td></tr>
	</s:iterator>
</table>
</body>
</html>
