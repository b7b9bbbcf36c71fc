<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.efestiu"/>: <s:property value="any"/></h2>
<p><s:iterator value="ctfestiList"><span style="background:<s:property value="color"/>">&nbsp;<s:property value="descripcio"/>&nbsp;</span> </s:iterator></p>
<p><a href="efestiuR">&lt;&lt; <s:text name="eturnos.label.ant"/></a> | <a href="efestiuF"><s:text name="eturnos.label.seg"/> &gt;&gt;</a>
	| <a href="efestiuL"><s:text name="efestiu.label.llista"/></a> | <a href="efestiuN"><s:text name="efestiu.label.nou"/></a>
</p>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
