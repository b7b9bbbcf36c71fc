<%-- Header of every page after login: the user's name and the menu built at login. --%>
<div id="cap">
	<span class="usuari"><s:property value="#session.xnomusu"/></span>
	<s:property value="#session.xmenu" escapeHtml="false"/>
</div>
