<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:text name="menu.cfestiu"/>: <s:property value="any"/></h2>
<p><s:iterator value="ctfestiList"><span style="background:<s:property value="color"/>">&nbsp;<s:property value="descripcio"/>&nbsp;</span> </s:iterator></p>
<p><a href="cfestiuR">&lt;&lt; <s:text name="eturnos.label.ant"/></a> | <a href="cfestiuF"><s:text name="eturnos.label.seg"/> &gt;&gt;</a>
</p>
<s:property value="almanaque" escapeHtml="false"/>
</body>
</html>
