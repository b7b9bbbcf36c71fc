/*
 * Exercises the maintenance and consult screens of five type tables: concepts, calendar types,
 * shift types, incident types and holiday types. Each maintenance test adds two rows, edits one
 * and deletes the other. It then checks the list, the consult screen and the stored record read
 * through the table's manager, where a deleted row still exists with its removal user and
 * timestamp. Consult tests insert one live and one deleted row with SQL, and a final test runs
 * every validation error and compares row counts before and after. Small helpers build the
 * expected form view, list redirect and action links from a screen code.
 */
package lannoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;


import lannoren.control.ConceptesManager;
import lannoren.control.TipuscalendariManager;
import lannoren.control.TipusfestiuManager;
import lannoren.control.TipusincidenciaManager;
import lannoren.control.TipustornManager;
import lannoren.list.ConceptesTab;
import lannoren.list.TipusCalendarisTab;
import lannoren.list.TipusFestiusTab;
import lannoren.list.TipusIncidenciesTab;
import lannoren.list.TipusTornsTab;
import lannoren.model.Conceptes;
import lannoren.model.TipusCalendaris;
import lannoren.model.TipusFestius;
import lannoren.model.TipusIncidencies;
import lannoren.model.TipusTorns;

/** Type tables: the add-modify-delete cycle of each maintenance screen, each consult screen, the validation errors. */
public class TaulesTest extends AccionsBase {

	@Before
	public void connecta() throws Exception {
		entra("admin", "admin");
	}

	/**
	 * Form view for a screen code; for example "ptturno" gives /WEB-INF/pages/ptturnoF.jsp.
	 */
	private static String form(String codi) {
		return "/WEB-INF/pages/" + codi + "F.jsp";
	}

	/**
	 * Redirect to a screen's list action; for example "ptturno" gives redirect:/ptturno.action.
	 */
	private static String llista(String codi) {
		return "redirect:/" + codi + ".action";
	}

	/**
	 * Expected action cell: modify and delete links keyed by the row id.
	 */
	private static String accio(String codi, int id) {
		return "<a href=\"" + codi + "M?id=" + id + "\">Modificar</a> | <a href=\"" + codi + "D?id=" + id + "\">Esborrar</a>";
	}

	/**
	 * Runs an action and evaluates an expression against what it exposed, either a list name or a
	 * projection such as ctfestiList.{idTFestiu}; the cast is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> files(String accio, String expressio) throws Exception {
		executa(accio);
		return (List<T>) valor(expressio);
	}

	/** Opens a list screen and reads an expression on its last row. */
	private Object darrera(String accio, String llista, String expressio) throws Exception {
		executa(accio);
		// Builds, for example, ptcncptDisp[ptcncptDisp.size() - 1].nom, so the newest row is last
		// only while the list is ordered by id.
		return valor(llista + "[" + llista + ".size() - 1]." + expressio);
	}

	@Test
	public void conceptes() throws Exception {
		assertEquals(form("ptcncpt"), pagina(executa("ptcncptN")));
		assertEquals(llista("ptcncpt"), pagina(executa("ptcncptA", "vcncptnom", "Hores extra")));
		executa("ptcncptA", "vcncptnom", "Plus nocturn");
		List<ConceptesTab> f = files("ptcncpt", "ptcncptDisp");
		// The two rows just added are the last two of the list.
		ConceptesTab a = f.get(f.size() - 2), b = f.get(f.size() - 1);
		assertEquals("Hores extra", a.getNom());
		assertEquals(accio("ptcncpt", b.getIdConcepte()), b.getAccio());
		assertEquals(form("ptcncpt"), pagina(executa("ptcncptM", "id", "" + a.getIdConcepte())));
		assertEquals("Hores extra", valor("vcncptnom"));
		assertEquals(llista("ptcncpt"), pagina(executa("ptcncptU", "id", "" + a.getIdConcepte(), "vcncptnom", "Hores extres")));
		assertEquals(llista("ptcncpt"), pagina(executa("ptcncptD", "id", "" + b.getIdConcepte())));
		// After b is deleted, the edited row is the last one and carries its new name.
		assertEquals("Hores extres", darrera("ptcncpt", "ptcncptDisp", "nom"));
		assertFalse(files("ctcncpt", "ctcncptList.{idConcepte}").contains(b.getIdConcepte()));
		// The manager still finds the deleted row, because deletion records the removal user and
		// timestamp instead of removing the row.
		Conceptes ma = new ConceptesManager().find(a.getIdConcepte()), mb = new ConceptesManager().find(b.getIdConcepte());
		assertEquals("admin admin admin", ma.getUsuariAlta() + " " + ma.getUsuariModi() + " " + mb.getUsuariBaja());
		assertNotNull(ma.getTmstmpAlta());
		assertNotNull(ma.getTmstmpModi());
		assertNotNull(mb.getTmstmpBaja());
	}

	@Test
	public void tipusDeCalendari() throws Exception {
		assertEquals(form("ptcalen"), pagina(executa("ptcalenN")));
		assertEquals(llista("ptcalen"), pagina(executa("ptcalenA", "vttrndescr", "Oficines")));
		executa("ptcalenA", "vttrndescr", "Fàbrica");
		List<TipusCalendarisTab> f = files("ptcalen", "ptcalendariDisp");
		TipusCalendarisTab a = f.get(f.size() - 2), b = f.get(f.size() - 1);
		assertEquals("Oficines", a.getDescripcio());
		assertEquals(accio("ptcalen", b.getIdTCalendari()), b.getAccio());
		assertEquals(form("ptcalen"), pagina(executa("ptcalenM", "id", "" + b.getIdTCalendari())));
		assertEquals("Fàbrica", valor("vttrndescr"));
		assertEquals(llista("ptcalen"), pagina(executa("ptcalenU", "id", "" + b.getIdTCalendari(), "vttrndescr", "Fàbrica nord")));
		assertEquals(llista("ptcalen"), pagina(executa("ptcalenD", "id", "" + a.getIdTCalendari())));
		assertFalse(files("ptcalen", "ptcalendariDisp.{idTCalendari}").contains(a.getIdTCalendari()));
		assertEquals("Fàbrica nord", darrera("ctcalen", "ctcalendariList", "descripcio"));
		// Here the first row is deleted and the second edited, so the audit checks swap a and b.
		TipusCalendaris ma = new TipuscalendariManager().find(a.getIdTCalendari()), mb = new TipuscalendariManager().find(b.getIdTCalendari());
		assertEquals("admin admin admin", mb.getUsuariAlta() + " " + mb.getUsuariModi() + " " + ma.getUsuariBaja());
		assertNotNull(mb.getTmstmpModi());
		assertNotNull(ma.getTmstmpBaja());
	}

	@Test
	public void tipusDeTorn() throws Exception {
		assertEquals(form("ptturno"), pagina(executa("ptturnoN")));
		assertEquals(llista("ptturno"), pagina(executa("ptturnoA", "vttrndescr", "Matí", "vttrnhini", "06:00:00",
				"vttrnhfin", "14:00:00", "vttrncolor", "#ffcc00")));
		// A night shift that ends before it starts is accepted.
		executa("ptturnoA", "vttrndescr", "Nit", "vttrnhini", "22:00:00", "vttrnhfin", "06:00:00", "vttrncolor", "#003366");
		List<TipusTornsTab> f = files("ptturno", "ptturnoDisp");
		TipusTornsTab a = f.get(f.size() - 2), b = f.get(f.size() - 1);
		// Colours are stored in upper case: #ffcc00 comes back as #FFCC00.
		assertEquals("Matí #FFCC00 06:00:00 14:00:00", a.getDescripcio() + " " + a.getColor() + " " + a.getHoraInici() + " " + a.getHoraFi());
		assertEquals(accio("ptturno", b.getIdTTorn()), b.getAccio());
		assertEquals(form("ptturno"), pagina(executa("ptturnoM", "id", "" + a.getIdTTorn())));
		// valor also takes an expression that joins several form fields.
		assertEquals("Matí 06:00:00 14:00:00 #FFCC00", valor("vttrndescr + ' ' + vttrnhini + ' ' + vttrnhfin + ' ' + vttrncolor"));
		assertEquals(llista("ptturno"), pagina(executa("ptturnoU", "id", "" + a.getIdTTorn(), "vttrndescr", "Matí curt",
				"vttrnhini", "07:00:00", "vttrnhfin", "13:00:00", "vttrncolor", "#ffdd00")));
		assertEquals(llista("ptturno"), pagina(executa("ptturnoD", "id", "" + b.getIdTTorn())));
		assertEquals("Matí curt #FFDD00 07:00:00 13:00:00",
				darrera("ptturno", "ptturnoDisp", "(descripcio + ' ' + color + ' ' + horaInici + ' ' + horaFi)"));
		assertFalse(files("ctturno", "ctturnoList.{idTTorn}").contains(b.getIdTTorn()));
		TipusTorns ma = new TipustornManager().find(a.getIdTTorn()), mb = new TipustornManager().find(b.getIdTTorn());
		assertEquals("admin admin admin", ma.getUsuariAlta() + " " + ma.getUsuariModi() + " " + mb.getUsuariBaja());
		assertNotNull(ma.getTmstmpModi());
		assertNotNull(mb.getTmstmpBaja());
	}

	@Test
	public void tipusDIncidencia() throws Exception {
		assertEquals(form("ptincid"), pagina(executa("ptincidN")));
		// __checkbox_vtincdia marks the checkbox as present on the form; when vtincdia is left out
		// it arrives as false, as the second row shows.
		assertEquals(llista("ptincid"), pagina(executa("ptincidA", "vtincdescr", "Vacances", "vtincdia", "true",
				"__checkbox_vtincdia", "true")));
		executa("ptincidA", "vtincdescr", "Metge", "__checkbox_vtincdia", "true");
		List<TipusIncidenciesTab> f = files("ptincid", "ptincidDisp");
		TipusIncidenciesTab a = f.get(f.size() - 2), b = f.get(f.size() - 1);
		assertEquals("Vacances true Metge false", a.getDescripcio() + " " + a.getDia() + " " + b.getDescripcio() + " " + b.getDia());
		assertEquals(accio("ptincid", a.getIdTIncidencia()), a.getAccio());
		assertEquals(form("ptincid"), pagina(executa("ptincidM", "id", "" + a.getIdTIncidencia())));
		assertEquals(true, valor("vtincdia"));
		// Updating without vtincdia turns the flag off, which gives false below.
		assertEquals(llista("ptincid"), pagina(executa("ptincidU", "id", "" + a.getIdTIncidencia(), "vtincdescr", "Permís",
				"__checkbox_vtincdia", "true")));
		assertEquals(llista("ptincid"), pagina(executa("ptincidD", "id", "" + b.getIdTIncidencia())));
		assertEquals("Permís false", darrera("ptincid", "ptincidDisp", "(descripcio + ' ' + dia)"));
		assertFalse(files("ctincid", "ctincidList.{idTIncidencia}").contains(b.getIdTIncidencia()));
		TipusIncidencies ma = new TipusincidenciaManager().find(a.getIdTIncidencia()), mb = new TipusincidenciaManager().find(b.getIdTIncidencia());
		assertEquals("admin admin admin", ma.getUsuariAlta() + " " + ma.getUsuariModi() + " " + mb.getUsuariBaja());
		assertNotNull(ma.getTmstmpModi());
		assertNotNull(mb.getTmstmpBaja());
	}

	@Test
	public void tipusDeFestiu() throws Exception {
		assertEquals(form("ptfesti"), pagina(executa("ptfestiN")));
		assertEquals(llista("ptfesti"), pagina(executa("ptfestiA", "vtfstdescr", "Local", "vtfstcolor", "#ff9900")));
		executa("ptfestiA", "vtfstdescr", "Pont", "vtfstcolor", "#99ccff");
		List<TipusFestiusTab> f = files("ptfesti", "ptfestiDisp");
		TipusFestiusTab a = f.get(f.size() - 2), b = f.get(f.size() - 1);
		assertEquals("Local #FF9900", a.getDescripcio() + " " + a.getColor());
		assertEquals(accio("ptfesti", b.getIdTFestiu()), b.getAccio());
		assertEquals(form("ptfesti"), pagina(executa("ptfestiM", "id", "" + a.getIdTFestiu())));
		assertEquals("#FF9900", valor("vtfstcolor"));
		assertEquals(llista("ptfesti"), pagina(executa("ptfestiU", "id", "" + a.getIdTFestiu(), "vtfstdescr", "Festa local",
				"vtfstcolor", "#cc6600")));
		assertEquals(llista("ptfesti"), pagina(executa("ptfestiD", "id", "" + b.getIdTFestiu())));
		// The modified colour is upper-cased too.
		assertEquals("Festa local #CC6600", darrera("ptfesti", "ptfestiDisp", "(descripcio + ' ' + color)"));
		assertFalse(files("ctfesti", "ctfestiList.{idTFestiu}").contains(b.getIdTFestiu()));
		TipusFestius ma = new TipusfestiuManager().find(a.getIdTFestiu()), mb = new TipusfestiuManager().find(b.getIdTFestiu());
		assertEquals("admin admin admin", ma.getUsuariAlta() + " " + ma.getUsuariModi() + " " + mb.getUsuariBaja());
		assertNotNull(ma.getTmstmpModi());
		assertNotNull(mb.getTmstmpBaja());
	}

	// Consult screens: each lists the live rows by id with every column; a row inserted deleted after a live one stays out.

	@Test
	public void consultaDeConceptes() throws Exception {
		// The live row is inserted before the deleted one, and it must still be the last row of
		// the consult list.
		sql("INSERT INTO conceptes (nom, tmstmpBaja) VALUES ('Dieta', NULL), ('Antic', NOW())");
		assertEquals("/WEB-INF/pages/ctcncpt.jsp", pagina(executa("ctcncpt")));
		assertEquals("Dieta", darrera("ctcncpt", "ctcncptList", "nom"));
	}

	@Test
	public void consultaDeTipusDeCalendari() throws Exception {
		sql("INSERT INTO tipuscalendaris (descripcio, tmstmpBaja) VALUES ('Botigues', NULL), ('Antic', NOW())");
		assertEquals("/WEB-INF/pages/ctcalen.jsp", pagina(executa("ctcalen")));
		assertEquals("Botigues", darrera("ctcalen", "ctcalendariList", "descripcio"));
	}

	@Test
	public void consultaDeTipusDeTorn() throws Exception {
		sql("INSERT INTO tipustorns (descripcio, color, horaInici, horaFi, tmstmpBaja) VALUES "
				+ "('Tarda', '#00AA00', '14:00:00', '22:00:00', NULL), ('Antic', '#000000', '00:00:00', '01:00:00', NOW())");
		assertEquals("/WEB-INF/pages/ctturno.jsp", pagina(executa("ctturno")));
		assertEquals("Tarda #00AA00 14:00:00 22:00:00",
				darrera("ctturno", "ctturnoList", "(descripcio + ' ' + color + ' ' + horaInici + ' ' + horaFi)"));
	}

	@Test
	public void consultaDeTipusDIncidencia() throws Exception {
		sql("INSERT INTO tipusincidencies (descripcio, dia, tmstmpBaja) VALUES ('Baixa', TRUE, NULL), ('Antic', FALSE, NOW())");
		assertEquals("/WEB-INF/pages/ctincid.jsp", pagina(executa("ctincid")));
		assertEquals("Baixa true", darrera("ctincid", "ctincidList", "(descripcio + ' ' + dia)"));
	}

	@Test
	public void consultaDeTipusDeFestiu() throws Exception {
		sql("INSERT INTO tipusfestius (descripcio, color, tmstmpBaja) VALUES ('Autonòmic', '#AA00AA', NULL), ('Antic', '#000000', NOW())");
		assertEquals("/WEB-INF/pages/ctfesti.jsp", pagina(executa("ctfesti")));
		List<String> f = files("ctfesti", "ctfestiList.{descripcio + ' ' + color}");
		// The holiday list begins with two rows that are already in the table before this insert.
		assertEquals(Arrays.asList("Dissabte #C0C0C0", "Diumenge #FF9999"), f.subList(0, 2));
		assertEquals("Autonòmic #AA00AA", f.get(f.size() - 1));
	}

	@Test
	public void cadaErrorTornaAlFormulariAmbElSeuMissatgeISenseDesarRes() throws Exception {
		// Pairs of consult action and list name, used to count rows.
		String[] consultes = { "ctcncpt", "ctcncptList", "ctcalen", "ctcalendariList", "ctturno", "ctturnoList",
				"ctincid", "ctincidList", "ctfesti", "ctfestiList" };
		String abans = "";
		for (int i = 0; i < consultes.length; i += 2) abans += files(consultes[i], consultes[i + 1]).size() + " ";
		// A valid shift form; each shift case appends a pair that breaks one field.
		String torn = "vttrndescr,Tarda,vttrnhini,14:00:00,vttrnhfin,22:00:00,vttrncolor,#00AA00,";
		// Each case holds the action, the expected message and comma-separated name/value pairs; a
		// blank such as "vcncptnom, " counts as missing.
		String[][] casos = {
				{ "ptcncptA", "Cal informar el nom del concepte.", "vcncptnom, " },
				{ "ptcalenA", "Cal informar la descripció del tipus de calendari.", "vttrndescr," },
				{ "ptturnoA", "Cal informar la descripció del tipus de torn.", torn + "vttrndescr," },
				{ "ptturnoA", "L'hora d'inici ha de tenir el format hh:mm:ss.", torn + "vttrnhini,14:00" },
				{ "ptturnoA", "L'hora de fi ha de tenir el format hh:mm:ss.", torn + "vttrnhfin,22h" },
				{ "ptturnoA", "Cal informar el color del torn.", torn + "vttrncolor," },
				{ "ptturnoA", "El color ha de ser # seguit de xifres hexadecimals (#RRGGBB).", torn + "vttrncolor,verd" },
				{ "ptincidA", "Cal informar la descripció del tipus d'incidència.", "vtincdescr,,vtincdia,true" },
				{ "ptfestiA", "Cal informar la descripció del tipus de festiu.", "vtfstdescr,,vtfstcolor,#AA00AA" },
				{ "ptfestiA", "Cal informar el color del festiu.", "vtfstdescr,Local,vtfstcolor," },
				{ "ptfestiA", "El color ha de ser # seguit de xifres hexadecimals (#RRGGBB).", "vtfstdescr,Local,vtfstcolor,#GG0000" } };
		for (String[] c : casos) {
			// Later pairs overwrite earlier ones, so a case changes one field of a valid form.
			assertEquals(c[0], form(c[0].substring(0, 7)), pagina(executa(c[0], c[2].split(",", -1))));
			assertEquals(c[0], c[1], error());
		}
		String despres = "";
		for (int i = 0; i < consultes.length; i += 2) despres += files(consultes[i], consultes[i + 1]).size() + " ";
		// Equal counts show that no rejected add stored a row.
		assertEquals(abans, despres);
	}
}
