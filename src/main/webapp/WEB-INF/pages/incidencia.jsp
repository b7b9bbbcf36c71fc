<%-- The incident that ver loaded, read-only; included by the day and confirmation pages. --%>
<s:date name="idataini" format="yyyy-MM-dd" var="vdi"/>
<table>
	<tr><td><s:text name="eincide.label.dataini"/></td><td><s:date name="idataini" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eincide.label.horaini"/></td><td><s:property value="ihoraini"/></td></tr>
	<tr><td><s:text name="eincide.label.datafin"/></td><td><s:date name="idatafin" format="dd/MM/yyyy"/></td></tr>
	<tr><td><s:text name="eincide.label.horafin"/></td><td><s:property value="ihorafin"/></td></tr>
	<tr><td><s:text name="eincide.label.tipus"/></td><td><s:property value="itincds"/></td></tr>
</table>
