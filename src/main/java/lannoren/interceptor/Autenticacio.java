package lannoren.interceptor;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.util.Map;

import lannoren.control.NavegacioManager;
import lannoren.model.Navegacio;

/**
 * Admits an action only when a user is logged in and that user has a Navegacio entry for the menu.
 */
public class Autenticacio implements Interceptor{
	private static final long serialVersionUID = 1L;

	private NavegacioManager linkNavegacio = new NavegacioManager();

	public String intercept(ActionInvocation invocation) throws Exception {

		//Obtener variable de sesion
		Map session = invocation.getInvocationContext().getSession(); 
		//Comprobacion del login
		if (session.get("xusuari")== null) {
			// No user in the session, so the request goes back to the login page.
			return Action.LOGIN;
		}
		//Comprobación si el menú es accesible (nombre del menú extraído de la acción)
		Navegacio navegacio=linkNavegacio.get((String)session.get("xusuari"), invocation.getAction().toString().substring(14,21).toLowerCase());
		// No navigation entry means the user may not open this menu.
		if (navegacio==null) {
			return Action.LOGIN;
		}
		//Ejecutar la accion
		return invocation.invoke();
	}

	public void destroy() {

		System.out.println("Destroying MyLoggingInterceptor...");

	}

	public void init() {

		System.out.println("Initializing MyLoggingInterceptor...");

	}

}
