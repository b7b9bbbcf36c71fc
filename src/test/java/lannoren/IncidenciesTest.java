/*
 * Covers the incident screens of employee 2. On the maintenance side (eincide*) it adds, lists,
 * modifies and deletes incidents, and on both that side and the consult side (cincide*) it checks
 * how incidents show on the yearly grid. The rows are inserted once for the whole class, and every
 * test starts with employee 2's grid open, which the id-less actions rely on. Each test works on
 * its own dates of that shared data. An incident is identified by its start date and start hour.
 */
package lannoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import lannoren.list.EmpleatsTab;
import lannoren.list.IncidenciesTab;

/** eincide and cincide on employee 2 (Jordi Vila, managed by admin), in the current year. */
public class IncidenciesTest extends AccionsBase {

	private static final int ANY = Calendar.getInstance().get(Calendar.YEAR);

	/** A shift calendar assigned to Jordi, a holiday, two incident types and incidents of May, June, July, September, October. */
	@BeforeClass
	public static void dades() throws Exception {
		// The calendar covers the whole current year with shift 1, and employee 2 follows it.
		// Holidays fall on January 6 (type 3) and August 14 (type 9). The incidents are May 4–8,
		// June 15 from 9 to 11, July 1–3, September 7–8 and October 5–6. The sixteen dates bind to
		// the placeholders in order.
		sql("INSERT INTO tipusincidencies (idTIncidencia, descripcio, dia) VALUES (1, 'Malaltia', 1), (2, 'Vacances', 0);"
				+ "INSERT INTO tipuscalendaris (idTCalendari, descripcio) VALUES (1, 'Oficina');"
				+ "INSERT INTO tipustorns (idTTorn, descripcio, color, horaInici, horaFi) VALUES (1, 'Mati', '#99CCFF', '08:00:00', '15:00:00');"
				+ "INSERT INTO calendarislaborals (idCalendari, dataInici, dataFi, tipusTorn) VALUES (1, ?, ?, 1);"
				+ "INSERT INTO historial (idEmpleat, idCalendari, dataInici) VALUES (2, 1, '2020-01-01');"
				+ "INSERT INTO tipusfestius (idTFestiu, descripcio, color) VALUES (9, 'Festa \"major\"', '#FF0000');"
				+ "INSERT INTO festius (dataInici, dataFi, tFestiu) VALUES (?, ?, 3), (?, ?, 9);"
				+ "INSERT INTO incidencies (idEmpleat, dataInici, horaInici, dataFi, horaFi, tipusIncidencia) VALUES"
				+ " (2, ?, '08:00:00', ?, '15:00:00', 1), (2, ?, '09:00:00', ?, '11:00:00', 2),"
				+ " (2, ?, '08:00:00', ?, '15:00:00', 1), (2, ?, '08:00:00', ?, '15:00:00', 1), (2, ?, '08:00:00', ?, '15:00:00', 2)",
				d("01-01"), d("12-31"), d("01-06"), d("01-06"), d("08-14"), d("08-14"), d("05-04"), d("05-08"), d("06-15"), d("06-15"),
				d("07-01"), d("07-03"), d("09-07"), d("09-08"), d("10-05"), d("10-06"));
	}

	/** Logged in as admin, with Jordi's grid of the current year open. */
	@Before
	public void graellaDeJordi() throws Exception {
		entra("admin", "admin");
		// Opening the grid with id 2 selects the employee that eincideA, eincideL and the other
		// id-less actions work on.
		assertEquals("/WEB-INF/pages/eincideH.jsp", pagina(executa("eincideH", "id", "2")));
	}

	private String afegeix(String di, String hi, String df, String hf, String tipus) throws Exception {
		// Adds an incident from start date, start hour, end date, end hour and type id, and
		// returns the resulting view.
		return pagina(executa("eincideA", "idataini", di, "ihoraini", hi, "idatafin", df, "ihorafin", hf, "itinc", tipus));
	}

	/**
	 * Prefixes a month-day with the current year; for example "05-04" becomes May 4 of this year.
	 */
	private static String d(String mesDia) {
		return ANY + "-" + mesDia;
	}

	/** The incidents list, one "start time end time type" line per row. */
	private String llista() throws Exception {
		// Also opens the list screen, so incidenciaDisp is set afterwards; rows are joined with
		// newlines for contains checks.
		assertEquals("/WEB-INF/pages/eincideL.jsp", pagina(executa("eincideL")));
		StringBuilder s = new StringBuilder();
		for (Object o : (List<?>) valor("incidenciaDisp")) {
			IncidenciesTab t = (IncidenciesTab) o;
			s.append(t.getIncdin() + " " + t.getInchin() + " " + t.getIncdfi() + " " + t.getInchfi() + " " + t.getIncdes() + "\n");
		}
		return s.toString();
	}

	@Test
	public void registraDuesIncidenciesUnaDeVarisDies() throws Exception {
		assertEquals("/WEB-INF/pages/eincide.jsp", pagina(executa("eincide")));
		EmpleatsTab jordi = (EmpleatsTab) ((List<?>) valor("ecempleDisp")).get(0);
		assertEquals("<a href=\"eincideH?id=2\">Incidències</a>", jordi.getAccio());
		assertEquals("/WEB-INF/pages/eincideN.jsp", pagina(executa("eincideN")));
		assertEquals(2, ((List<?>) valor("tincList")).size());
		// An incident can span several days, and both adds redirect to the list.
		assertEquals("redirect:/eincideL.action", afegeix(d("03-02"), "09:00:00", d("03-04"), "18:00:00", "1"));
		assertEquals("redirect:/eincideL.action", afegeix(d("03-10"), "10:00:00", d("03-10"), "12:00:00", "2"));
		String llista = llista();
		assertTrue(llista, llista.contains(d("03-02") + " 09:00:00 " + d("03-04") + " 18:00:00 Malaltia\n"
				+ d("03-10") + " 10:00:00 " + d("03-10") + " 12:00:00 Vacances\n"));
		// The first row is the March 2 incident, the earliest of the year; its links carry the
		// start date and hour, which form the incident's key.
		IncidenciesTab t = (IncidenciesTab) ((List<?>) valor("incidenciaDisp")).get(0);
		assertEquals("<a href=\"eincideM?di=" + d("03-02") + "&hi=09:00:00\">Modificar</a> | <a href=\"eincideD?di=" + d("03-02")
				+ "&hi=09:00:00\">Esborrar</a>", t.getAccio());
	}

	@Test
	public void lesIncidenciesSurtenALaGraellaDeLesDuesPantallesIEsCanviaDAny() throws Exception {
		String graella = (String) valor("almanaque");
		// Every day of the May 4–8 incident links to that day, and the day after it has no link.
		for (String dia : new String[] { "05-04", "05-06", "05-08" })
			assertTrue(graella.contains("'eincideS?di=" + d(dia) + "'"));
		assertFalse(graella.contains("eincideS?di=" + d("05-09")));
		// An incident day takes the shift's colour and a title made of the incident type followed
		// by the shift.
		assertTrue(graella.contains("bgcolor=\"#99CCFF\"  title = \"Malaltia - Mati\""));
		// On a holiday the title adds the holiday name, with its double quotes escaped.
		assertTrue(graella.contains("title = \"Mati - Festa &quot;major&quot;\""));
		assertEquals("Jordi Vila", valor("idEmp"));
		// Asking for employee 1 redirects to login.
		assertEquals("redirect:/login.action", pagina(executa("eincideH", "id", "1")));
		// After eincideR the grid shows the previous year, which has no incidents and therefore no
		// day links.
		assertEquals("redirect:/eincideH.action", pagina(executa("eincideR")));
		executa("eincideH");
		assertEquals(ANY - 1, valor("any"));
		assertFalse(((String) valor("almanaque")).contains("eincideS"));
		assertEquals("redirect:/eincideH.action", pagina(executa("eincideY")));
		// eincideT leaves the grid for the employee list.
		assertEquals("redirect:/eincide.action", pagina(executa("eincideT")));

		// The consult side repeats the flow with cincide actions and links, opening on the current
		// year again.
		assertEquals("/WEB-INF/pages/cincide.jsp", pagina(executa("cincide")));
		assertEquals("<a href=\"cincideH?id=2\">Incidències</a>", ((EmpleatsTab) ((List<?>) valor("ecempleDisp")).get(0)).getAccio());
		assertEquals("/WEB-INF/pages/cincideH.jsp", pagina(executa("cincideH", "id", "2")));
		assertEquals(ANY, valor("any"));
		assertTrue(((String) valor("almanaque")).contains("'cincideS?di=" + d("05-06") + "'"));
		assertTrue(((String) valor("almanaque")).contains("title = \"Mati - Festa &quot;major&quot;\""));
		assertEquals("redirect:/cincideH.action", pagina(executa("cincideR")));
		assertEquals("redirect:/cincideH.action", pagina(executa("cincideY")));
		assertEquals("redirect:/cincide.action", pagina(executa("cincideT")));
	}

	@Test
	public void unaIncidenciaDeFiDAnyMarcaNomesElsDiesDeCadaAny() throws Exception {
		// An incident running from December 28 to January 2 of the next year.
		String gener = (ANY + 1) + "-01-02";
		assertEquals("redirect:/eincideL.action", afegeix(d("12-28"), "08:00:00", gener, "15:00:00", "2"));
		executa("eincideH");
		String graella = (String) valor("almanaque");
		// The current year's grid marks only its own days of that incident: December 31 but not
		// January 1 of this year.
		assertTrue(graella.contains("eincideS?di=" + d("12-31")));
		assertFalse(graella.contains("eincideS?di=" + d("01-01")));
		// In the next year the grid marks January 2 but not that year's December 28, and clicking
		// January 2 opens the incident whose start is in the previous year.
		executa("eincideY");
		executa("eincideH");
		graella = (String) valor("almanaque");
		assertTrue(graella.contains("eincideS?di=" + gener));
		assertFalse(graella.contains("eincideS?di=" + (ANY + 1) + "-12-28"));
		assertEquals("/WEB-INF/pages/eincideS.jsp", pagina(executa("eincideS", "di", gener)));
		assertEquals(d("12-28"), valor("idataini").toString());
	}

	@Test
	public void unClicSobreUnDiaObreLaIncidencia() throws Exception {
		// Both the maintenance and the consult detail screens resolve a click on May 6 to the
		// incident that covers it, which starts May 4 at 8:00 and ends May 8.
		for (String[] p : new String[][] { { "eincideS", "/WEB-INF/pages/eincideS.jsp" }, { "cincideS", "/WEB-INF/pages/cincideS.jsp" } }) {
			assertEquals(p[1], pagina(executa(p[0], "di", d("05-06"))));
			assertEquals(d("05-04"), valor("idataini").toString());
			assertEquals("08:00:00", valor("ihoraini"));
			assertEquals(d("05-08"), valor("idatafin").toString());
			assertEquals("Malaltia", valor("itincds"));
		}
	}

	@Test
	public void esCanviaLaFiIElTipus() throws Exception {
		// Opens the September 7 incident by its key; its stored type is 1.
		assertEquals("/WEB-INF/pages/eincideM.jsp", pagina(executa("eincideM", "di", d("09-07"), "hi", "08:00:00")));
		assertEquals(1, valor("itincid"));
		// The update keeps the key and moves the end to September 10 at 13:00 with type 2.
		assertEquals("redirect:/eincideL.action", pagina(executa("eincideU", "idataini", d("09-07"), "ihoraini", "08:00:00",
				"idatafin", d("09-10"), "ihorafin", "13:00:00", "itinc", "2")));
		assertTrue(llista().contains(d("09-07") + " 08:00:00 " + d("09-10") + " 13:00:00 Vacances\n"));
	}

	@Test
	public void esborraDespresDeConfirmar() throws Exception {
		// eincideD only shows the confirmation with the incident's type; eincideB is what deletes
		// it.
		assertEquals("/WEB-INF/pages/eincideD.jsp", pagina(executa("eincideD", "di", d("06-15"), "hi", "09:00:00")));
		assertEquals("Vacances", valor("itincds"));
		assertEquals("redirect:/eincideL.action", pagina(executa("eincideB", "idataini", d("06-15"), "ihoraini", "09:00:00")));
		assertFalse(llista().contains(d("06-15")));
		executa("eincideH");
		// The deleted day no longer links from the grid.
		assertFalse(((String) valor("almanaque")).contains("eincideS?di=" + d("06-15")));
	}

	@Test
	public void cadaErrorDeLaFitxaDonaElSeuMissatge() throws Exception {
		// Each case holds start date, start hour, end date, end hour, type and the expected
		// message; hours need hh:mm:ss and type 0 means none chosen. The last case overlaps the
		// July 1–3 incident.
		String[][] casos = { { "", "09:00:00", d("08-03"), "10:00:00", "1", "Cal informar la data d'inici." },
				{ d("08-03"), "9 hores", d("08-03"), "10:00:00", "1", "L'hora d'inici ha de tenir el format hh:mm:ss." },
				{ d("08-03"), "09:00:00", "", "10:00:00", "1", "Cal informar la data de fi." },
				{ d("08-03"), "09:00:00", d("08-03"), "10", "1", "L'hora de fi ha de tenir el format hh:mm:ss." },
				{ d("08-05"), "09:00:00", d("08-03"), "10:00:00", "1", "La data d'inici no pot ser posterior a la data de fi." },
				{ d("08-03"), "09:00:00", d("08-03"), "10:00:00", "0", "Cal triar el tipus d'incidència." },
				{ d("06-30"), "09:00:00", d("07-02"), "10:00:00", "1", "La incidència se solapa amb una altra incidència de l'empleat." } };
		for (String[] c : casos) {
			assertEquals("/WEB-INF/pages/eincideN.jsp", afegeix(c[0], c[1], c[2], c[3], c[4]));
			assertEquals(c[5], error());
		}
		// Modify errors return to the modify form.
		assertEquals("/WEB-INF/pages/eincideM.jsp", pagina(executa("eincideU", "idataini", d("10-05"), "ihoraini", "08:00:00",
				"idatafin", d("10-05"), "ihorafin", "15:00:00", "itinc", "0")));
		assertEquals("Cal triar el tipus d'incidència.", error());
		// Extending the July 1 incident to October 5 overlaps the September and October incidents.
		assertEquals("/WEB-INF/pages/eincideM.jsp", pagina(executa("eincideU", "idataini", d("07-01"), "ihoraini", "08:00:00",
				"idatafin", d("10-05"), "ihorafin", "15:00:00", "itinc", "1")));
		assertEquals("La incidència se solapa amb una altra incidència de l'empleat.", error());
		// None of the rejected August adds was stored.
		assertFalse(llista().contains(d("08-0")));
	}
}
