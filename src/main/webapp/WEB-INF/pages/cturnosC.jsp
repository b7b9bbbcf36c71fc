<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.cturnos"/>: <s:property value="tipus"/>, <s:property value="any"/></h2>
<p><s:iterator value="ttornList"><span style="background:<s:property value="color"/>">&nbsp;<s:property value="idTTorn"/> <s:property value="descripcio"/>&nbsp;</span> </s:iterator></p>
<p><a href="cturnosR">&lt;&lt; <s:text name="eturnos.label.ant"/></a> | <a href="cturnosF"><s:text name="eturnos.label.seg"/> &gt;&gt;</a>
	| <a href="cturnosT"><s:text name="label.tornar"/></a></p>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
