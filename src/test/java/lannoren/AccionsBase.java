package lannoren;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Collection;

import org.apache.struts2.StrutsJUnit4TestCase;
import org.apache.struts2.dispatcher.mapper.ActionMapper;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.junit.BeforeClass;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStack;
import com.opensymphony.xwork2.util.ValueStackFactory;

/**
 * Runs requests through the real struts.xml, interceptor, actions and managers against MariaDB,
 * as the filter does, keeping one HTTP session per test. Each test class starts from the SQL file.
 */
public abstract class AccionsBase extends StrutsJUnit4TestCase<Object> {

	/**
	 * JUnit makes a new instance per test method, so each test starts with an empty session and
	 * must log in itself.
	 */
	protected MockHttpSession sessio = new MockHttpSession();
	protected ValueStack pila;

	@BeforeClass
	public static void carregaBaseDeDades() throws Exception {
		// Needs the mysql client on the PATH. The SQL path is relative, so tests must run from the
		// project root.
		Process p = new ProcessBuilder("mysql", "-ulannoren", "-plannoren", "lannoren")
				.redirectInput(new File("src/main/sql/lannoren.sql")).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
		// A failed load stops the whole test class before any of its tests runs.
		if (p.waitFor() != 0) throw new IllegalStateException("the SQL file did not load");
	}

	/** Runs SQL with its values as parameters, to set up what a test needs beside the screens it goes through. */
	protected static void sql(String sentencies, Object... valors) throws Exception {
		// allowMultiQueries lets one call carry several statements split by semicolons, as the
		// tests' setup SQL does.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/lannoren?allowMultiQueries=true", "lannoren", "lannoren");
				PreparedStatement p = c.prepareStatement(sentencies)) {
			for (int i = 0; i < valors.length; i++) p.setObject(i + 1, valors[i]);
			p.execute();
		}
	}

	/** Runs the action named in the URL with name/value parameter pairs. */
	protected MockHttpServletResponse executa(String accio, String... params) throws Exception {
		// A fresh value stack, as the filter gives each request: the last one's actions must not chain into this one.
		ActionContext.getContext().setValueStack(container.getInstance(ValueStackFactory.class).createValueStack());
		request = new MockHttpServletRequest(servletContext, "POST", "/" + accio);
		request.setServletPath("/" + accio);
		request.setSession(sessio);
		response = new MockHttpServletResponse();
		// Names and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < params.length; i += 2) request.setParameter(params[i], params[i + 1]);
		ActionMapping mapping = container.getInstance(ActionMapper.class).getMapping(request, configurationManager);
		dispatcher.serviceAction(request, response, mapping);
		// valor() and error() read this stack, so they always see the last request only.
		pila = (ValueStack) request.getAttribute("struts.valueStack");
		return response;
	}

	/** The page the action's result forwarded to, or where it redirected. */
	protected String pagina(MockHttpServletResponse resposta) {
		// With neither a forward nor a redirect this gives "redirect:null".
		return resposta.getForwardedUrl() != null ? resposta.getForwardedUrl() : "redirect:" + resposta.getRedirectedUrl();
	}

	protected Object valor(String expressio) {
		return pila.findValue(expressio);
	}

	/** The first action error the last request gave. */
	protected String error() {
		// Throws if the last request gave no action error.
		return ((Collection<?>) valor("actionErrors")).iterator().next().toString();
	}

	protected void entra(String usuari, String claudpas) throws Exception {
		executa("loginF", "usuari", usuari, "claudpas", claudpas);
	}
}
