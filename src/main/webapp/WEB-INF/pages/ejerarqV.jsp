<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title><s:text name="app.titol"/></title><link rel="stylesheet" href="css/lannoren.css"/></head>
<body>
<%@ include file="menu.jsp" %>
<h2><s:property value="gnom"/>: <s:text name="ejerarq.label.det"/></h2>
<p><a href="ejerarqN"><s:text name="ejerarq.label.nou"/></a></p>
<table border="1">
	<tr><th><s:text name="ejerarq.label.rsp"/></th><th><s:text name="cemplea.label.dataini"/></th><th><s:text name="ejerarq.label.dfi"/></th></tr>
	<s:iterator value="respDisp">
	<tr><td><s:property value="rspnom"/></td><td><s:date name="rspdin" format="yyyy-MM-dd"/></td><td><s:date name="rspdfi" format="yyyy-MM-dd"/></td></tr>
	</s:iterator>
</table>
<a href="ejerarq"><s:text name="label.tornar"/></a>
</body>
</html>
