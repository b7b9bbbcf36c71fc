<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.eturnos"/>: <s:property value="tipus"/>, <s:property value="any"/></h2>
<p><s:iterator value="ttornList"><span style="background:<s:property value="color"/>">&nbsp;<s:property value="idTTorn"/> <s:property value="descripcio"/>&nbsp;</span> </s:iterator></p>
<p><a href="eturnosR">&lt;&lt; <s:text name="eturnos.label.ant"/></a> | <a href="eturnosF"><s:text name="eturnos.label.seg"/> &gt;&gt;</a>
	| <a href="eturnosL"><s:text name="eturnos.label.periodes"/></a> | <a href="eturnosN"><s:text name="eturnos.label.nou"/></a>
	| <a href="eturnosT"><s:text name="label.tornar"/></a></p>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
