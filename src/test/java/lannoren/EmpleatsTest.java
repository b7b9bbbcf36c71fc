/*
 * Drives the employee screens through action calls while logged in as admin. It covers creating,
 * editing, consulting and deleting employees, assigning work calendars and checking the yearly
 * grid they produce, and adding managers to an employee. Each test runs actions by name with
 * name/value pairs, then compares pagina with the expected view or redirect and reads what the
 * action exposed through valor and error. Several actions take no id and act on the employee
 * picked by an earlier call that did pass one, so the order of calls inside a test matters. The
 * helper empleat supplies a valid form, and each case alters one field of it.
 */
package lannoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;


import lannoren.list.EmpleatsTab;
import lannoren.list.HistorialTab;
import lannoren.list.ResponsablesTab;

public class EmpleatsTest extends AccionsBase {

	/**
	 * The view that every employee create or edit action returns when it shows the form, both on
	 * first open and after a validation error.
	 */
	private static final String FORM = "/WEB-INF/pages/eempleaF.jsp";
	/**
	 * Current year when the test object is built; calendar rows and assignment dates are built
	 * from it so the grid checks fall in the year the grid opens on.
	 */
	private final int any = Calendar.getInstance().get(Calendar.YEAR);

	/**
	 * Every test runs logged in as admin, so the actions below see admin's session.
	 */
	@Before
	public void entraComAdmin() throws Exception {
		entra("admin", "admin");
	}

	/**
	 * Casts whatever valor returns for the name to a typed list; the cast is unchecked, so a wrong
	 * element type only fails where an element is used.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> llista(String nom) {
		return (List<T>) valor(nom);
	}

	/** An employee's form fields, valid unless overridden by name/value pairs. */
	private String[] empleat(String nif, String... canvis) {
		// LinkedHashMap keeps the base field order; an override of an existing key replaces its
		// value in place, while a new key such as id is added after the base fields.
		Map<String, String> m = new LinkedHashMap<>();
		String[] base = { "vnom", "Marta", "vpcg", "Roca", "vscg", "Pons", "vide", "1", "vnif", nif, "vtel", "930000003",
				"vcor", "marta@lannoren.cat", "vdna", "1990-05-04", "vdin", "2020-02-01", "vdba", "" };
		// The base holds ten name/value pairs, all valid, with an empty leave date.
		for (int i = 0; i < base.length; i += 2) m.put(base[i], base[i + 1]);
		// Overrides are read in pairs, so canvis needs an even length; an odd one reads past the
		// end and throws. For example empleat(nif, "vnom", "Pere") yields the same twenty strings
		// with only the name changed.
		for (int i = 0; i < canvis.length; i += 2) m.put(canvis[i], canvis[i + 1]);
		// Flattens the map back into alternating name and value strings, the shape executa takes.
		return m.entrySet().stream().flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray(String[]::new);
	}

	/**
	 * Finds an employee's id by identification number through the ejerarq list and returns 0 when
	 * no row matches; it leaves that list as the current value, which callers read afterwards.
	 */
	private int idDe(String nif) throws Exception {
		executa("ejerarq");
		for (EmpleatsTab e : this.<EmpleatsTab>llista("empleatDisp"))
			if (e.getNIdentificacio().equals(nif)) return e.getIdEmpleat();
		return 0;
	}

	/**
	 * Runs the list action and reports whether the named list has a row with that identification
	 * number.
	 */
	private boolean alLlistat(String accio, String llista, String nif) throws Exception {
		executa(accio);
		return this.<EmpleatsTab>llista(llista).stream().anyMatch(e -> e.getNIdentificacio().equals(nif));
	}

	@Test
	public void altaModificacioIBaixaDEmpleats() throws Exception {
		// Opening a new employee form also loads three identification types for its select.
		assertEquals(FORM, pagina(executa("eempleaN")));
		assertEquals(3, llista("identifList").size());
		// A valid add redirects to the list; the second employee differs only in name and number.
		assertEquals("redirect:/eemplea.action", pagina(executa("eempleaA", empleat("30000001A"))));
		assertEquals("redirect:/eemplea.action", pagina(executa("eempleaA", empleat("30000002B", "vnom", "Pere"))));
		assertTrue(alLlistat("eemplea", "empleatDisp", "30000001A"));
		// New employees also appear on the consult list cemplea, not only on the maintenance list.
		assertTrue(alLlistat("cemplea", "cempleaDisp", "30000002B"));
		int marta = idDe("30000001A"), pere = idDe("30000002B");

		// LoginTest shows that admin's user is tied to employee 1; asking to edit employee 1
		// redirects to login instead of opening the form.
		assertEquals("redirect:/login.action", pagina(executa("eempleaM", "id", "1")));
		assertEquals(FORM, pagina(executa("eempleaM", "id", "" + marta)));
		// The form carries the stored identification type id, 1.
		assertEquals(1, valor("videid"));
		// The update keeps the number, changes the second surname and the start date, and sets a
		// leave date.
		assertEquals("redirect:/eemplea.action", pagina(executa("eempleaU",
				empleat("30000001A", "id", "" + marta, "vscg", "Puig", "vdin", "2020-02-15", "vdba", "2099-06-30"))));
		assertEquals("/WEB-INF/pages/cempleaS.jsp", pagina(executa("cempleaS", "id", "" + marta)));
		assertEquals("Puig", valor("vscg"));
		// The consult screen shows the type's description instead of its id.
		assertEquals("DNI", valor("vide"));
		// The leave date saved above also closes the employee's current manager row on that same
		// date.
		executa("ejerarqV", "id", "" + marta);
		assertEquals("2099-06-30", this.<ResponsablesTab>llista("respDisp").get(0).getRspdfi().toString());

		// Deleting removes the employee from the maintenance list while the other one stays.
		assertEquals("redirect:/eemplea.action", pagina(executa("eempleaD", "id", "" + marta)));
		assertFalse(alLlistat("eemplea", "empleatDisp", "30000001A"));
		assertTrue(alLlistat("eemplea", "empleatDisp", "30000002B"));
	}

	@Test
	public void cadaErrorDEmpleatDonaElSeuMissatgeAlFormulari() throws Exception {
		// Each case blanks or breaks one field of an otherwise valid form: a space-only surname
		// counts as missing, 22222222J is a number already in use, the birth date falls after the
		// base start date, and the leave date falls before it.
		String[][] casos = { { "vnom", "", "Cal informar el nom." }, { "vpcg", " ", "Cal informar el primer cognom." },
				{ "vide", "0", "Cal triar el tipus d'identificació." }, { "vnif", "", "Cal informar el número d'identificació." },
				{ "vnif", "22222222J", "Ja hi ha un empleat amb aquest número d'identificació." },
				{ "vtel", "", "Cal informar el telèfon." }, { "vcor", "", "Cal informar el correu." },
				{ "vdna", "", "Cal informar la data de naixement." }, { "vdin", "", "Cal informar la data d'incorporació." },
				{ "vdna", "2021-01-01", "La data de naixement ha de ser anterior a la d'incorporació." },
				{ "vdba", "2019-12-31", "La data de baixa no pot ser anterior a la d'incorporació." } };
		for (String[] c : casos) {
			// The message doubles as the assertion label, so a failure names its case; every error
			// returns to the form.
			assertEquals(c[2], FORM, pagina(executa("eempleaA", empleat("30000009Z", c[0], c[1]))));
			assertEquals(c[2], error());
			// The identification types are loaded again after an error, so the redisplayed form
			// still has its select.
			assertEquals(3, llista("identifList").size());
		}
		// Updating employee 2 with its own number reports only the empty name, so the
		// duplicate-number check skips the record being edited.
		assertEquals(FORM, pagina(executa("eempleaU", empleat("22222222J", "id", "2", "vnom", ""))));
		assertEquals("Cal informar el nom.", error());
		// An unparsable date never reaches the action's own checks: it shows up as a field error
		// on vdna.
		assertEquals(FORM, pagina(executa("eempleaA", empleat("30000009Z", "vdna", "no-és-data"))));
		assertTrue(((Map<?, ?>) valor("fieldErrors")).containsKey("vdna"));
		// None of the rejected adds stored the employee.
		assertFalse(alLlistat("eemplea", "empleatDisp", "30000009Z"));
	}

	@Test
	public void assignacioDeCalendariALaGraellaDeLesDuesPantalles() throws Exception {
		// Two calendar types and two shifts; calendar 1 runs shift 1 for the first half of the
		// year and shift 2 for the second.
		sql("INSERT INTO tipuscalendaris (idTCalendari, descripcio, usuariAlta, tmstmpAlta) VALUES (1,'Oficina','admin',NOW()),(2,'Torns','admin',NOW())");
		sql("INSERT INTO tipustorns (idTTorn, descripcio, color, horaInici, horaFi, usuariAlta, tmstmpAlta) VALUES "
				+ "(1,'Matí','#FFFF00','07:00:00','15:00:00','admin',NOW()),(2,'Tarda','#00FFFF','15:00:00','23:00:00','admin',NOW())");
		sql("INSERT INTO calendarislaborals (idCalendari, dataInici, dataFi, tipusTorn, usuariAlta, tmstmpAlta) VALUES "
				+ "(1,?,?,1,'admin',NOW()),(1,?,?,2,'admin',NOW())", any + "-01-01", any + "-06-30", any + "-07-01", any + "-12-31");
		// Two statements in one call, with both dates bound to the holiday insert; the double
		// quotes in the holiday name are checked later as an escaped title.
		sql("INSERT INTO tipusfestius (idTFestiu, descripcio, color) VALUES (9,'Festa \"major\"','#FF0000');"
				+ "INSERT INTO festius (dataInici, dataFi, tFestiu) VALUES (?,?,9)", any + "-04-01", any + "-04-01");
		assertEquals("/WEB-INF/pages/ecemple.jsp", pagina(executa("ecemple")));
		// Each row's action link opens that employee's calendar grid.
		assertEquals("<a href=\"ecempleH?id=2\">Calendari</a>", this.<EmpleatsTab>llista("ecempleDisp").get(0).getAccio());
		// Selecting employee 2 here is what the following id-less actions (N, A, H, S, Y, R, P and
		// the others) act on.
		assertEquals("/WEB-INF/pages/ecempleH.jsp", pagina(executa("ecempleH", "id", "2")));
		assertEquals("/WEB-INF/pages/ecempleN.jsp", pagina(executa("ecempleN")));
		assertEquals(2, llista("tcalList").size());
		// Assigns calendar 1 from March 1 to September 30 of the current year.
		assertEquals("redirect:/ecempleH.action", pagina(executa("ecempleA", "ftcal", "1", "fdataini", any + "-03-01", "fdatafin", any + "-09-30")));
		// September overlaps the assignment just stored, so the add is refused and stays on the
		// new-assignment form.
		assertEquals("/WEB-INF/pages/ecempleN.jsp", pagina(executa("ecempleA", "ftcal", "2", "fdataini", any + "-09-01", "fdatafin", any + "-12-31")));
		assertEquals("El període se solapa amb un altre calendari assignat a l'empleat.", error());

		executa("ecempleH");
		String graella = (String) valor("almanaque");
		// Each assigned day is a cell coloured by its shift, with a link carrying calendar type,
		// shift type and date.
		assertTrue(graella.contains("<td bgcolor=\"#FFFF00\"  title = \"Matí\" align=\"right\" onclick=\"document.location.href = 'ecempleS?tc=1&tt=1&df=" + any + "-03-02'\""));
		// Counts the day links per shift. March through June give 31+30+31+30 = 122 days of shift
		// 1, and July through September give 31+31+30 = 92 days of shift 2.
		assertEquals(122, graella.split("tt=1&").length - 1);
		assertEquals(92, graella.split("tt=2&").length - 1);
		// A click on an August day with shift 2 shows that shift and the calendar type's
		// description.
		assertEquals("/WEB-INF/pages/ecempleS.jsp", pagina(executa("ecempleS", "tc", "1", "tt", "2", "df", any + "-08-10")));
		assertEquals("Tarda", valor("fttrn"));
		assertEquals("Oficina", valor("ftcalds"));
		// The next year has no assignment, so its grid has no day links.
		assertEquals("redirect:/ecempleH.action", pagina(executa("ecempleY")));
		executa("ecempleH");
		assertEquals(any + 1, valor("any"));
		assertFalse(((String) valor("almanaque")).contains("ecempleS"));
		assertEquals("redirect:/ecempleH.action", pagina(executa("ecempleR")));

		// The consult screen opens on the current year, and its day links point to cempleaD
		// instead of ecempleS.
		executa("cempleaH", "id", "2");
		assertEquals(any, valor("any"));
		assertTrue(((String) valor("almanaque")).contains("onclick=\"document.location.href = 'cempleaD?tc=1&tt=1&df=" + any + "-03-02'\""));
		// A holiday keeps its shift link and adds the holiday name to the title, with the double
		// quotes escaped as &quot;.
		assertTrue(((String) valor("almanaque")).contains("title = \"Matí - Festa &quot;major&quot;\""));
		assertEquals("/WEB-INF/pages/cempleaD.jsp", pagina(executa("cempleaD", "tc", "1", "tt", "1", "df", any + "-03-02")));
		assertEquals("Matí", valor("fttrn"));
		assertEquals("redirect:/cempleaH.action", pagina(executa("cempleaY")));
		assertEquals("redirect:/cempleaH.action", pagina(executa("cempleaR")));
		assertEquals("/WEB-INF/pages/cempleaP.jsp", pagina(executa("cempleaP")));
		// The history list shows the assignment ending on September 30.
		assertEquals(any + "-09-30", this.<HistorialTab>llista("historialDisp").get(0).getHstdfi().toString());

		assertEquals("/WEB-INF/pages/ecempleP.jsp", pagina(executa("ecempleP")));
		String accio = this.<HistorialTab>llista("historialDisp").get(0).getAccio();
		// History row links identify an assignment by calendar type and start date.
		assertTrue(accio.contains("<a href=\"ecempleM?tc=1&df=" + any + "-03-01\">") && accio.contains("ecempleD?tc=1&df=" + any + "-03-01"));
		assertEquals("/WEB-INF/pages/ecempleM.jsp", pagina(executa("ecempleM", "tc", "1", "df", any + "-03-01")));
		// Modifying shortens the end to May 31, and the start date stays the key.
		assertEquals("redirect:/ecempleP.action", pagina(executa("ecempleU", "fdataini", any + "-03-01", "ftcal", "1", "fdatafin", any + "-05-31")));
		executa("ecempleP");
		assertEquals(any + "-05-31", this.<HistorialTab>llista("historialDisp").get(0).getHstdfi().toString());
		assertEquals("/WEB-INF/pages/ecempleD.jsp", pagina(executa("ecempleD", "tc", "1", "df", any + "-03-01")));
		// Deleting needs only the start date; afterwards the employee's history is empty.
		assertEquals("redirect:/ecempleP.action", pagina(executa("ecempleX", "fdataini", any + "-03-01")));
		executa("ecempleP");
		assertTrue(llista("historialDisp").isEmpty());
	}

	@Test
	public void cadaErrorDAssignacioDonaElSeuMissatgeAlFormulari() throws Exception {
		// Selects employee 2 so that ecempleA and ecempleU know whose assignment they handle.
		executa("ecempleH", "id", "2");
		// Each case holds calendar type, start, end and the expected message; type 0 means no type
		// was chosen.
		String[][] casos = { { "1", "", any + "-12-31", "Cal informar la data d'inici." },
				{ "1", any + "-01-01", "", "Cal informar la data de fi." },
				{ "1", any + "-12-31", any + "-01-01", "La data d'inici no pot ser posterior a la de fi." },
				{ "0", any + "-01-01", any + "-01-31", "Cal triar el tipus de calendari." } };
		for (String[] c : casos) {
			assertEquals("/WEB-INF/pages/ecempleN.jsp", pagina(executa("ecempleA", "ftcal", c[0], "fdataini", c[1], "fdatafin", c[2])));
			assertEquals(c[3], error());
		}
		// Modify errors return to the modify form rather than to the new-assignment one.
		assertEquals("/WEB-INF/pages/ecempleM.jsp", pagina(executa("ecempleU", "ftcal", "1", "fdataini", any + "-01-01", "fdatafin", "")));
		assertEquals("Cal informar la data de fi.", error());
		assertEquals("/WEB-INF/pages/ecempleM.jsp", pagina(executa("ecempleU", "ftcal", "1", "fdataini", any + "-02-01", "fdatafin", any + "-01-01")));
		assertEquals("La data d'inici no pot ser posterior a la de fi.", error());
	}

	@Test
	public void primerResponsableDeQuiNoEnTeCap() throws Exception {
		// Employee 1 starts with no manager; the id chosen here stays selected for the ejerarqA
		// calls below.
		executa("ejerarqV", "id", "1");
		assertEquals("/WEB-INF/pages/ejerarqN.jsp", pagina(executa("ejerarqA", "vrsp", "2", "vdin", "")));
		assertEquals("Cal informar la data d'inici.", error());
		assertEquals("redirect:/ejerarqV.action", pagina(executa("ejerarqA", "vrsp", "2", "vdin", "2028-05-01")));
		executa("ejerarqV");
		ResponsablesTab r = this.<ResponsablesTab>llista("respDisp").get(0);
		// The only row is the new manager, open-ended, so its end date is null.
		assertEquals("Jordi Vila Mas 2028-05-01 null", r.getRspnom() + " " + r.getRspdin() + " " + r.getRspdfi());
	}

	@Test
	public void nouResponsableTancaLAnteriorElDiaAbans() throws Exception {
		// Creates a new employee from the valid defaults; the ejerarq list read below is the one
		// loaded by the idDe call.
		executa("eempleaA", empleat("30000003C", "vnom", "Laia"));
		int laia = idDe("30000003C");
		// Each employee row links to its manager screen by id.
		assertTrue(this.<EmpleatsTab>llista("empleatDisp").stream().anyMatch(e -> e.getAccio().equals("<a href=\"ejerarqV?id=" + laia + "\">Responsables</a>")));
		assertEquals("/WEB-INF/pages/ejerarqV.jsp", pagina(executa("ejerarqV", "id", "" + laia)));
		// The heading shows the name and first surname only.
		assertEquals("Laia Roca", valor("gnom"));
		assertEquals("/WEB-INF/pages/ejerarqN.jsp", pagina(executa("ejerarqN")));
		// The new-manager form offers two candidates.
		assertEquals(2, llista("respSel").size());
		// Adding manager 2 from a start date closes the manager the new employee already had.
		assertEquals("redirect:/ejerarqV.action", pagina(executa("ejerarqA", "vrsp", "2", "vdin", "2024-01-01")));
		executa("ejerarqV");
		List<ResponsablesTab> resp = llista("respDisp");
		assertEquals("Anna Puig Soler", resp.get(0).getRspnom());
		// The previous manager now ends the day before the new start, and the new one stays
		// open-ended.
		assertEquals("2023-12-31", resp.get(0).getRspdfi().toString());
		assertEquals("Jordi Vila Mas", resp.get(1).getRspnom());
		assertEquals(null, resp.get(1).getRspdfi());

		// The rejected cases are the current manager again, no manager chosen, a missing date, a
		// start equal to the current manager's start, and a start before it; only a later start
		// passes.
		String[][] casos = { { "2", "2025-01-01", "El responsable triat ja és el responsable actual." },
				{ "0", "2025-01-01", "Cal triar el responsable." }, { "1", "", "Cal informar la data d'inici." },
				{ "1", "2024-01-01", "La data d'inici ha de ser posterior a la del responsable actual." },
				{ "1", "2023-06-01", "La data d'inici ha de ser posterior a la del responsable actual." } };
		for (String[] c : casos) {
			// Every rejection returns to the new-manager form.
			assertEquals("/WEB-INF/pages/ejerarqN.jsp", pagina(executa("ejerarqA", "vrsp", c[0], "vdin", c[1])));
			assertEquals(c[2], error());
		}
	}
}
