/*
 * Checks login through loginF and password change through loginC, reading what they put in the
 * session: menu HTML, user, employee name and employee id. It also checks each rejection message
 * and that a user whose employee has a leave date cannot log in. A further check shows the user
 * list redirects to login both without a session and for an employee-profile user. Tests that
 * change the database restore it in a finally block, because the other tests log in as the same
 * users.
 */
package lannoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import lannoren.list.UsuarisTab;

public class LoginTest extends AccionsBase {

	@Test
	public void entraAmbElMenuDelPerfilINoRepeteixElDarrerSubmenu() throws Exception {
		// A successful login stores the profile's menu in the session; the cusuari link appearing
		// only once shows that a submenu is not emitted twice.
		assertEquals("/WEB-INF/pages/home.jsp", pagina(executa("loginF", "usuari", "admin", "claudpas", "admin")));
		String menu = (String) sessio.getAttribute("xmenu");
		assertTrue(menu.contains("<a href=\"ptcncpt\">Conceptes</a>"));
		assertEquals(1, menu.split("href=\"cusuari\"").length - 1);
		assertEquals("Anna Puig", sessio.getAttribute("xnomusu"));
		// admin's user is tied to employee 1.
		assertEquals(1, sessio.getAttribute("xidempl"));
	}

	@Test
	public void cadaErrorDeLoginDonaElSeuMissatge() throws Exception {
		String[][] casos = { { "", "x", "Cal informar l'usuari." }, { "admin", "", "Cal informar la contrasenya." },
				{ "ningu", "x", "L'usuari no existeix." }, { "admin", "dolenta", "La contrasenya no és correcta." } };
		for (String[] c : casos) {
			assertEquals("/WEB-INF/pages/login.jsp", pagina(executa("loginF", "usuari", c[0], "claudpas", c[1])));
			assertEquals(c[2], error());
			// A failed login leaves no user in the session.
			assertNull(sessio.getAttribute("xusuari"));
		}
	}

	@Test
	public void unEmpleatDeBaixaNoEntra() throws Exception {
		// Giving employee 2 a past leave date blocks its user, and the finally clears the date
		// again.
		sql("UPDATE empleats SET dataBaixa='2020-01-01' WHERE idEmpleat=2");
		try {
			entra("jordi", "jordi");
			assertEquals("L'empleat de l'usuari ha causat baixa.", error());
		} finally {
			sql("UPDATE empleats SET dataBaixa=NULL WHERE idEmpleat=2");
		}
	}

	@Test
	public void canviDeContrasenya() throws Exception {
		// Each case holds the new password and its repeat; the last one reuses the current
		// password.
		String[][] casos = { { "", "", "Cal informar la contrasenya nova." }, { "nova", "", "Cal repetir la contrasenya nova." },
				{ "nova", "altra", "Les dues contrasenyes noves no coincideixen." },
				{ "jordi", "jordi", "La contrasenya nova ha de ser diferent de l'actual." } };
		for (String[] c : casos) {
			assertEquals("/WEB-INF/pages/chngpass.jsp", pagina(executa("loginC", "usuari", "jordi", "claudpas", "jordi",
					"claudpas1", c[0], "claudpas2", c[1])));
			assertEquals(c[2], error());
		}
		try {
			assertEquals("/WEB-INF/pages/home.jsp", pagina(executa("loginC", "usuari", "jordi", "claudpas", "jordi",
					"claudpas1", "nova", "claudpas2", "nova")));
			// A fresh session makes the next logins start without the user stored by loginC.
			sessio = new org.springframework.mock.web.MockHttpSession();
			entra("jordi", "jordi");
			// The old password now fails, and the new one works.
			assertEquals("La contrasenya no és correcta.", error());
			assertEquals("/WEB-INF/pages/home.jsp", pagina(executa("loginF", "usuari", "jordi", "claudpas", "nova")));
		} finally {
			sql("UPDATE usuaris SET claudPas='jordi' WHERE usuari='jordi'");
		}
	}

	@Test
	public void senseSessioOSenseNavegacioVaAlLogin() throws Exception {
		// Without a session the user list redirects to login, and it still does for a user logged
		// in with an employee profile.
		assertEquals("redirect:/login.action", pagina(executa("cusuari")));
		entra("jordi", "jordi");
		assertEquals("jordi", sessio.getAttribute("xusuari"));
		assertEquals("redirect:/login.action", pagina(executa("cusuari")));
	}

	@Test
	public void llistaIDetallDUsuaris() throws Exception {
		entra("admin", "admin");
		assertEquals("/WEB-INF/pages/cusuari.jsp", pagina(executa("cusuari")));
		@SuppressWarnings("unchecked")
		List<UsuarisTab> usuaris = (List<UsuarisTab>) valor("cusuariDisp");
		// Two users are listed, each with the employee's full name and a link to its detail by
		// user name.
		assertEquals(2, usuaris.size());
		assertEquals("Jordi Vila Mas", usuaris.get(1).getNom());
		assertEquals("<a href=\"cusuariS?id=jordi\">Veure</a>", usuaris.get(1).getAccio());
		assertEquals("/WEB-INF/pages/cusuariS.jsp", pagina(executa("cusuariS", "id", "jordi")));
		assertEquals("Empleat", valor("vusuperfil"));
		assertEquals("jordi.vila@lannoren.cat", valor("vusumail"));
		// cusuariT returns to the list.
		assertEquals("redirect:/cusuari.action", pagina(executa("cusuariT")));
	}
}
