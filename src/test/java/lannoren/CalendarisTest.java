/*
 * Drives the calendar and holiday screens as admin through real requests. It checks the page each
 * action reaches, the values the action leaves on the value stack and the HTML grid it builds.
 * Class setup adds shift types and calendar types with fixed ids, which the tests later pass as
 * parameters. Grids from the read-only screens are compared with those from the editing screens,
 * apart from the link prefix.
 */
package lannoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;


import lannoren.list.CalendarisTab;
import lannoren.list.FestiusTab;
import lannoren.list.TipusCalendarisTab;

/** Work calendars (eturnos, cturnos) and holidays (efestiu, cfestiu); each test keeps to its own calendar or year. */
public class CalendarisTest extends AccionsBase {

	/**
	 * Read once when the class loads. Every date is built from it, and offsets such as ANY + 1 or
	 * ANY + 3 put the tests in different years.
	 */
	private static final int ANY = Calendar.getInstance().get(Calendar.YEAR);

	@BeforeClass
	public static void tipus() throws Exception {
		sql("INSERT INTO tipustorns (idTTorn, descripcio, color, horaInici, horaFi, usuariAlta, tmstmpAlta) VALUES "
				+ "(1, 'Matí', '#99CCFF', '06:00:00', '14:00:00', 'admin', NOW()), (2, 'Tarda', '#FFCC66', '14:00:00', '22:00:00', 'admin', NOW());"
				+ "INSERT INTO tipuscalendaris (idTCalendari, descripcio, usuariAlta, tmstmpAlta) VALUES "
				+ "(1, 'Producció', 'admin', NOW()), (2, 'Oficina', 'admin', NOW()), (3, 'Magatzem', 'admin', NOW()), (4, 'Torns', 'admin', NOW())");
	}

	/**
	 * Gives the ISO yyyy-MM-dd text that the actions take in df, fdataini and fdatafin, and that
	 * the grid puts in its links.
	 */
	private static String dia(int any, int mes, int dia) {
		return LocalDate.of(any, mes, dia).toString();
	}

	/**
	 * Rebuilds one eturnos grid cell exactly as the grid writes it, including the spaces around
	 * the first equals sign. For Matí on 2 January, it matches a cell titled Matí whose click
	 * opens eturnosS?df= with that date.
	 */
	private static String cella(String torn, String dia) {
		return "title = \"" + torn + "\" align=\"right\" onclick=\"document.location.href = 'eturnosS?df=" + dia + "'\"";
	}

	@Test
	public void generaUnAnyDeTornsSenseElsFestius() throws Exception {
		// A holiday on 6 and 7 January, which generation with vclfs true must leave without a
		// shift.
		sql("INSERT INTO festius (dataInici, dataFi, tFestiu, usuariAlta, tmstmpAlta) VALUES (?, ?, 3, 'admin', NOW())", dia(ANY, 1, 6), dia(ANY, 1, 7));
		entra("admin", "admin");
		assertEquals("/WEB-INF/pages/eturnos.jsp", pagina(executa("eturnos")));
		@SuppressWarnings("unchecked")
		List<TipusCalendarisTab> calendaris = (List<TipusCalendarisTab>) valor("tcalDisp");
		assertEquals("<a href=\"eturnosC?id=1\">Detall</a>", calendaris.get(0).getAccio());
		assertEquals("/WEB-INF/pages/eturnosP.jsp", pagina(executa("eturnosP")));
		// The asserted cells fit one digit of 1122 per day, counted from 1 January with holidays
		// included. 2 January takes the second 1 (Matí), 3 January the first 2 (Tarda), 5 January
		// starts the next round, and 8 January, after the skipped 6 and 7, takes the last 2.
		assertEquals("redirect:/eturnosC.action?id=1", pagina(executa("eturnosG", "vclid", "1", "vclsq", "1122", "vclan", "" + ANY, "vclfs", "true")));
		assertEquals("/WEB-INF/pages/eturnosC.jsp", pagina(executa("eturnosC", "id", "1")));
		String graella = (String) valor("almanaque");
		assertTrue(graella.contains(cella("Matí", dia(ANY, 1, 2))));
		assertTrue(graella.contains(cella("Tarda", dia(ANY, 1, 3))));
		assertTrue(graella.contains(cella("Matí", dia(ANY, 1, 5))));
		assertFalse(graella.contains("eturnosS?df=" + dia(ANY, 1, 6)));
		assertTrue(graella.contains(cella("Tarda", dia(ANY, 1, 8))));
		// Opening 10 January shows the stored period around it, 9 to 10 January. Both days take a
		// 1 from 1122, so consecutive days with the same shift are stored as one period.
		assertEquals("/WEB-INF/pages/eturnosS.jsp", pagina(executa("eturnosS", "df", dia(ANY, 1, 10))));
		assertEquals(dia(ANY, 1, 9), valor("fdataini").toString());
		assertEquals(dia(ANY, 1, 10), valor("fdatafin").toString());
		assertEquals("Matí", valor("fttorn"));
		// eturnosF and eturnosR move the shown year one forward and one back. The calendar and
		// year carry over between requests, so a bare eturnosC shows next year, which has no
		// shifts and therefore no clickable cell.
		assertEquals("redirect:/eturnosC.action", pagina(executa("eturnosF")));
		executa("eturnosC");
		assertEquals(ANY + 1, valor("any"));
		assertFalse(((String) valor("almanaque")).contains("onclick"));
		assertEquals("redirect:/eturnosC.action", pagina(executa("eturnosR")));
		executa("eturnosC");
		assertEquals(graella, valor("almanaque"));
		assertEquals("redirect:/eturnos.action", pagina(executa("eturnosT")));
	}

	@Test
	public void errorsDeLaGeneracio() throws Exception {
		entra("admin", "admin");
		String any = "" + (ANY + 2);
		// This first generation for calendar 4 in ANY + 2 succeeds. The last case below therefore
		// finds that year already filled, even with a different sequence.
		assertEquals("redirect:/eturnosC.action?id=4", pagina(executa("eturnosG", "vclid", "4", "vclsq", "12", "vclan", any, "vclfs", "false")));
		String[][] casos = { { "", "12", any, "Cal triar un calendari." }, { "4", "", any, "Cal informar la seqüència de torns." },
				{ "4", "123", any, "La seqüència conté un codi que no és cap torn." }, { "4", "12", "1900", "L'any ha de ser entre 1975 i 2150." },
				{ "4", "21", any, "El calendari ja té torns aquest any." } };
		for (String[] c : casos) {
			// Each failure returns to the eturnosP form. error() reads only the first action
			// error, so each case breaks a single field.
			assertEquals("/WEB-INF/pages/eturnosP.jsp", pagina(executa("eturnosG", "vclid", c[0], "vclsq", c[1], "vclan", c[2], "vclfs", "false")));
			assertEquals(c[3], error());
		}
	}

	@Test
	public void afegeixModificaIEsborraUnPeriode() throws Exception {
		entra("admin", "admin");
		// Choosing calendar 2 here sets the calendar that eturnosN, eturnosA and eturnosL use in
		// later requests.
		executa("eturnosC", "id", "2");
		assertEquals("/WEB-INF/pages/eturnosN.jsp", pagina(executa("eturnosN")));
		assertEquals("Oficina", valor("tipus"));
		assertEquals("redirect:/eturnosL.action", pagina(executa("eturnosA", "fdataini", dia(ANY, 3, 1), "fdatafin", dia(ANY, 3, 10), "fttorn", "1")));
		// 5 to 12 March overlaps the stored 1 to 10 March, so the add is refused and only one
		// period is listed below.
		assertEquals("/WEB-INF/pages/eturnosN.jsp", pagina(executa("eturnosA", "fdataini", dia(ANY, 3, 5), "fdatafin", dia(ANY, 3, 12), "fttorn", "2")));
		assertEquals("El període se solapa amb un altre període del calendari.", error());
		assertEquals("/WEB-INF/pages/eturnosL.jsp", pagina(executa("eturnosL")));
		@SuppressWarnings("unchecked")
		List<CalendarisTab> periodes = (List<CalendarisTab>) valor("calendariDisp");
		assertEquals(1, periodes.size());
		String d = dia(ANY, 3, 1);
		assertEquals("<a href=\"eturnosM?df=" + d + "\">Modificar</a> | <a href=\"eturnosD?df=" + d + "\">Esborrar</a>", periodes.get(0).getAccio());
		// Periods are named by their start date in df; fttid then holds the stored shift id, 1.
		assertEquals("/WEB-INF/pages/eturnosM.jsp", pagina(executa("eturnosM", "df", d)));
		assertEquals(1, valor("fttid"));
		assertEquals("redirect:/eturnosL.action", pagina(executa("eturnosU", "fdataini", d, "fdatafin", dia(ANY, 3, 15), "fttorn", "2")));
		executa("eturnosL");
		assertEquals(dia(ANY, 3, 15), valor("calendariDisp[0].caldfi").toString());
		assertEquals("Tarda", valor("calendariDisp[0].caltrn"));
		assertEquals("/WEB-INF/pages/eturnosD.jsp", pagina(executa("eturnosD", "df", d)));
		assertEquals("redirect:/eturnosL.action", pagina(executa("eturnosB", "fdataini", d)));
		executa("eturnosL");
		assertTrue(((List<?>) valor("calendariDisp")).isEmpty());
	}

	@Test
	public void errorsDelsPeriodes() throws Exception {
		entra("admin", "admin");
		executa("eturnosC", "id", "2");
		executa("eturnosF");
		// The periods here lie in ANY + 1, clear of the March periods that another test writes on
		// calendar 2 in ANY.
		int a = ANY + 1;
		executa("eturnosA", "fdataini", dia(a, 5, 1), "fdatafin", dia(a, 5, 10), "fttorn", "1");
		executa("eturnosA", "fdataini", dia(a, 5, 11), "fdatafin", dia(a, 5, 20), "fttorn", "2");
		String[][] afegir = { { "", dia(a, 6, 1), "1", "Cal informar la data d'inici." }, { dia(a, 6, 1), "", "1", "Cal informar la data de fi." },
				{ dia(a, 6, 5), dia(a, 6, 1), "1", "La data d'inici no pot ser posterior a la data de fi." },
				{ dia(a, 6, 1), dia(a, 6, 5), "0", "Cal triar un torn." } };
		for (String[] c : afegir) {
			assertEquals("/WEB-INF/pages/eturnosN.jsp", pagina(executa("eturnosA", "fdataini", c[0], "fdatafin", c[1], "fttorn", c[2])));
			assertEquals(c[3], error());
		}
		String[][] modificar = { { "", "Cal informar la data de fi." }, { dia(a, 4, 30), "La data d'inici no pot ser posterior a la data de fi." },
				{ dia(a, 5, 12), "El període se solapa amb un altre període del calendari." } };
		for (String[] c : modificar) {
			// Each update targets the period that starts on 1 May. The cases are an empty end, an
			// end on 30 April that falls before the start, and an end on 12 May that reaches the
			// 11 to 20 May period.
			assertEquals("/WEB-INF/pages/eturnosM.jsp", pagina(executa("eturnosU", "fdataini", dia(a, 5, 1), "fdatafin", c[0], "fttorn", "1")));
			assertEquals(c[1], error());
		}
	}

	@Test
	public void laConsultaDeTornsMostraLaMateixaGraella() throws Exception {
		// Calendar 3 gets three February periods. Shift 9 is inserted by the same call, after the
		// periods that use it, and its description contains double quotes.
		sql("INSERT INTO calendarislaborals (idCalendari, dataInici, dataFi, tipusTorn, usuariAlta, tmstmpAlta) VALUES "
				+ "(3, ?, ?, 1, 'admin', NOW()), (3, ?, ?, 2, 'admin', NOW()), (3, ?, ?, 9, 'admin', NOW());"
				+ "INSERT INTO tipustorns (idTTorn, descripcio, color, horaInici, horaFi) VALUES (9, 'Torn \"partit\"', '#CCCCCC', '08:00:00', '17:00:00')",
				dia(ANY, 2, 1), dia(ANY, 2, 14), dia(ANY, 2, 15), dia(ANY, 2, 20), dia(ANY, 2, 21), dia(ANY, 2, 22));
		entra("admin", "admin");
		executa("eturnosC", "id", "3");
		String graella = (String) valor("almanaque");
		assertEquals("/WEB-INF/pages/cturnos.jsp", pagina(executa("cturnos")));
		assertEquals("<a href=\"cturnosC?id=3\">Detall</a>", valor("tcalDisp[2].accio"));
		assertEquals("/WEB-INF/pages/cturnosC.jsp", pagina(executa("cturnosC", "id", "3")));
		assertEquals(graella.replace("eturnosS", "cturnosS"), valor("almanaque"));
		assertTrue(graella.contains(cella("Tarda", dia(ANY, 2, 20))));
		// The quotes come out as &quot;, so they cannot close the title attribute early.
		assertTrue(graella.contains(cella("Torn &quot;partit&quot;", dia(ANY, 2, 21))));
		assertEquals("/WEB-INF/pages/cturnosS.jsp", pagina(executa("cturnosS", "df", dia(ANY, 2, 16))));
		assertEquals(dia(ANY, 2, 15), valor("fdataini").toString());
		assertEquals("Tarda", valor("fttorn"));
		assertEquals("redirect:/cturnosC.action", pagina(executa("cturnosR")));
		executa("cturnosC");
		assertEquals(ANY - 1, valor("any"));
		assertEquals("redirect:/cturnosC.action", pagina(executa("cturnosF")));
		executa("cturnosC");
		assertEquals(ANY, valor("any"));
		assertEquals("redirect:/cturnos.action", pagina(executa("cturnosT")));
	}

	@Test
	public void festiusDeLAnyIDissabtes() throws Exception {
		int a = ANY + 1;
		// The first Tuesday on or after 1 June of ANY + 1. The days 1, 2, 6 and 7 after it give a
		// Tuesday to Thursday holiday and a one-day holiday on the next Monday, and neither
		// touches a weekend.
		LocalDate dt = LocalDate.of(a, 6, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
		String dimarts = dt.toString(), dimecres = dt.plusDays(1).toString(), dijous = dt.plusDays(2).toString();
		String dilluns = dt.plusDays(6).toString(), dimarts2 = dt.plusDays(7).toString();
		entra("admin", "admin");
		assertEquals("/WEB-INF/pages/efestiu.jsp", pagina(executa("efestiu")));
		assertEquals("redirect:/efestiu.action", pagina(executa("efestiuF")));
		assertEquals("/WEB-INF/pages/efestiuN.jsp", pagina(executa("efestiuN")));
		assertEquals(a, valor("any"));
		assertEquals("redirect:/efestiuL.action", pagina(executa("efestiuA", "fdataini", dimarts, "fdatafin", dijous, "ftfestiu", "3")));
		assertEquals("redirect:/efestiuL.action", pagina(executa("efestiuA", "fdataini", dilluns, "fdatafin", dilluns, "ftfestiu", "3")));
		// Marks every Saturday of the shown year, each stored as its own holiday, as the list
		// count further down shows.
		assertEquals("redirect:/efestiu.action", pagina(executa("efestiuW", "csabados", "true", "cdomings", "false")));
		executa("efestiu");
		String graella = (String) valor("almanaque");
		int dissabtes = 0;
		// Counts that year's Saturdays and checks the total against the number of cells titled
		// Dissabte in the grid.
		for (LocalDate d = LocalDate.of(a, 1, 1); d.getYear() == a; d = d.plusDays(1)) if (d.getDayOfWeek() == DayOfWeek.SATURDAY) dissabtes++;
		assertEquals(dissabtes, graella.split("title = \"Dissabte\"").length - 1);
		// The Wednesday cell links with its own date. Opening Thursday, however, reports the start
		// of the holiday period, which is Tuesday.
		assertTrue(graella.contains("title = \"Festiu\" align=\"right\" onclick=\"document.location.href = 'efestiuS?id=" + dimecres + "'\""));
		for (String pantalla : new String[] { "efestiuS", "cfestiuS" }) {
			assertEquals("/WEB-INF/pages/" + pantalla + ".jsp", pagina(executa(pantalla, "id", dijous)));
			assertEquals(dimarts, valor("fdataini").toString());
			assertEquals("Festiu", valor("ftfestiu"));
		}
		assertEquals("/WEB-INF/pages/cfestiu.jsp", pagina(executa("cfestiu")));
		assertEquals(graella.replace("efestiuS", "cfestiuS"), valor("almanaque"));
		assertEquals("redirect:/cfestiu.action", pagina(executa("cfestiuR")));
		executa("cfestiu");
		assertEquals(ANY, valor("any"));
		assertEquals("redirect:/cfestiu.action", pagina(executa("cfestiuF")));
		assertEquals("redirect:/cfestiu.action", pagina(executa("cfestiuT")));
		assertEquals("/WEB-INF/pages/efestiuL.jsp", pagina(executa("efestiuL")));
		assertEquals(dissabtes + 2, ((List<?>) valor("festesDisp")).size());
		assertEquals("/WEB-INF/pages/efestiuM.jsp", pagina(executa("efestiuM", "id", dilluns)));
		assertEquals(3, valor("ftfid"));
		// Extends the Monday holiday to the following Tuesday and changes it to type 2, which the
		// list shows as Diumenge.
		assertEquals("redirect:/efestiuL.action", pagina(executa("efestiuU", "fdataini", dilluns, "fdatafin", dimarts2, "ftfestiu", "2")));
		assertEquals("/WEB-INF/pages/efestiuD.jsp", pagina(executa("efestiuD", "id", dimarts)));
		assertEquals("redirect:/efestiuL.action", pagina(executa("efestiuB", "fdataini", dimarts)));
		executa("efestiuL");
		@SuppressWarnings("unchecked")
		List<FestiusTab> festius = (List<FestiusTab>) valor("festesDisp");
		assertEquals(dissabtes + 1, festius.size());
		for (FestiusTab f : festius) {
			assertFalse(f.getFddataInici().toString().equals(dimarts));
			if (f.getFddataInici().toString().equals(dilluns)) assertEquals(dimarts2 + " Diumenge", f.getFddataFi() + " " + f.getFdtFestiu());
		}
		assertEquals("redirect:/efestiu.action", pagina(executa("efestiuT")));
	}

	@Test
	public void errorsDelsFestius() throws Exception {
		int a = ANY + 3;
		// Holidays on 1 to 2 February and on 4 February of ANY + 3, which leaves 3 February as the
		// only free day between them.
		sql("INSERT INTO festius (dataInici, dataFi, tFestiu, usuariAlta, tmstmpAlta) VALUES (?, ?, 3, 'admin', NOW()), (?, ?, 3, 'admin', NOW())",
				dia(a, 2, 1), dia(a, 2, 2), dia(a, 2, 4), dia(a, 2, 4));
		entra("admin", "admin");
		assertEquals("redirect:/cfestiu.action", pagina(executa("cfestiuR")));
		executa("efestiu");
		String[][] afegir = { { "", dia(a, 3, 1), "3", "Cal informar la data d'inici." }, { dia(a, 3, 1), "", "3", "Cal informar la data de fi." },
				{ dia(a, 3, 5), dia(a, 3, 1), "3", "La data d'inici no pot ser posterior a la data de fi." },
				{ dia(a, 2, 2), dia(a, 2, 3), "3", "El festiu se solapa amb un altre festiu." }, { dia(a, 3, 1), dia(a, 3, 1), "0", "Cal triar un tipus de festiu." } };
		for (String[] c : afegir) {
			assertEquals("/WEB-INF/pages/efestiuN.jsp", pagina(executa("efestiuA", "fdataini", c[0], "fdatafin", c[1], "ftfestiu", c[2])));
			assertEquals(c[3], error());
		}
		String[][] modificar = { { dia(a, 2, 1), "", "Cal informar la data de fi." },
				{ dia(a, 2, 1), dia(a, 1, 31), "La data d'inici no pot ser posterior a la data de fi." },
				{ dia(a, 2, 1), dia(a, 2, 4), "El festiu se solapa amb un altre festiu." }, { "", dia(a, 2, 2), "Cal informar la data d'inici." },
				{ dia(a, 2, 2), dia(a, 2, 2), "El festiu se solapa amb un altre festiu." } };
		for (String[] c : modificar) {
			// With a start of 1 February, an end on 4 February reaches the other holiday. A
			// holiday on 2 February alone is refused because it lies inside the 1 to 2 February
			// one.
			assertEquals("/WEB-INF/pages/efestiuM.jsp", pagina(executa("efestiuU", "fdataini", c[0], "fdatafin", c[1], "ftfestiu", "3")));
			assertEquals(c[2], error());
		}
	}
}
