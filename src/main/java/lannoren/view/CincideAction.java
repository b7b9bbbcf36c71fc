/*
 * Struts action that lets a user pick an employee and then shows that employee's year as HTML, in
 * twelve month tables marking shifts, public holidays and incidents day by day. execute fills the
 * employee selection table. detall loads the year's incidents, history-based shift calendars and
 * holidays into parallel 366-slot arrays indexed by day of year minus one, and then almanaque
 * turns those arrays into markup. The HTTP session carries state between requests: xworkany holds
 * the viewed year, xidcalemp and xnomcalemp the chosen employee, and xalmanaque the last generated
 * HTML. restar and sumar shift xworkany by one year, and ver reads these keys to show the incident
 * behind a clicked day.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lannoren.control.EmpleatManager;
import lannoren.control.FestiuManager;
import lannoren.control.HistorialManager;
import lannoren.control.IncidenciaManager;
import lannoren.control.TipuscalendariManager;
import lannoren.control.TipusincidenciaManager;
import lannoren.control.TipustornManager;
import lannoren.list.EmpleatsTab;
import lannoren.list.HistorialTab;
import lannoren.list.IncidenciesTab;
import lannoren.model.Calendaris;
import lannoren.model.Empleats;
import lannoren.model.Festius;
import lannoren.model.Historial;
import lannoren.model.HistorialPk;
import lannoren.model.Incidencies;
import lannoren.model.IncidenciesPk;
import lannoren.model.TipusCalendaris;
import lannoren.model.TipusIncidencies;

public class CincideAction extends ActionSupport {
    /**
     * The manager fields are created in the constructor and used by every action method for data
     * access.
     */
    private EmpleatManager linkEmpleat;
    private List<Empleats> ecempleList;
    ArrayList<EmpleatsTab> lista;
    /**
     * Rows of the employee selection table, appended by carregaEmpleats; this raw list is exposed
     * through getEcempleDisp as List<EmpleatsTab>.
     */
    private List ecempleDisp = new ArrayList();
    private Map session;
    private Empleats empleat;
    /**
     * Selected employee id; the int default 0 makes detall fall back to the id stored under
     * xidcalemp in the session.
     */
    private int id;
    private String idEmp;
    /**
     * Only the YEAR of this Calendar is read, to pick the year on screen; the same object is kept
     * in the session under xworkany.
     */
    private Calendar workany;
    private int any;
    private HistorialManager linkHistorial;
    private List<Historial> historialList;
    ArrayList<HistorialTab> hlista;
    private List historialDisp = new ArrayList();
    private IncidenciaManager linkIncidencia;
    private List<Incidencies> incidenciaList;
    ArrayList<IncidenciesTab> ilista;
    private List incidenciaDisp = new ArrayList();
    private List<Calendaris> calendariList;
    /**
     * cmpini and cmpfin hold the year bounds, and wrkini and wrkfin the history window clamped to
     * those bounds; detall's history loop is the only code that reads them.
     */
    private Calendar cmpini;
    private Calendar cmpfin;
    private Calendar wrkini;
    private Calendar wrkfin;
    private int[] winc = new int[366]; // Incident type per day of the year
    /**
     * Escaped incident descriptions, at the same day index as winc.
     */
    private String[] dinc = new String[366];
    private int[] wtcl = new int[366]; // Calendar type Id
    /**
     * Per-day shift id, escaped shift description and shift colour; a 0 in wtrn means no shift
     * that day.
     */
    private int[] wtrn = new int[366];
    private String[] dtrn = new String[366];
    private String[] dcolor = new String[366];
    /**
     * Per-day holiday type id, escaped description and colour; a 0 in wfst means no holiday that
     * day.
     */
    private int[] wfst = new int[366];
    private String[] dfst = new String[366];
    private String[] fcolor = new String[366];
    /**
     * HTML of the twelve month tables, built by almanaque and stored in the session as xalmanaque.
     */
    private String almanaque;
    /**
     * Per-month CSS left and top offsets and title text key, filled by setPos; sem holds the eight
     * header text keys.
     */
    private String[] posx = new String[12];
    private String[] posy = new String[12];
    private String[] tit = new String[12];
    private String[] sem = new String[8];
    private TipuscalendariManager linkTcal;
    private List<TipusCalendaris> tcalList;
    private TipusincidenciaManager linkTinc;
    private List<TipusIncidencies> tincList;
    private TipustornManager linkTtorn;
    private String fttrn;
    /**
     * Clicked day in yyyy-MM-dd form, parsed by ver.
     */
    private String di;
    private String hi;
    /**
     * Detail fields of the single incident shown by ver.
     */
    private Date idataini;
    private String ihoraini;
    private Date idatafin;
    private String ihorafin;
    private String itinc;
    private int ftcalid;
    private String ftcalds;
    private int itincid;
    private String itincds;
    private FestiuManager linkFestiu;
    private List<Festius> festiuList;
    private Historial histor;
    private HistorialPk historPk;
    private Incidencies incid;
    private IncidenciesPk incidPk;

    /* function CincideAction() -> constructor
     * @param NONE
     * @returns NONE
     * **/
    public CincideAction() {
        linkEmpleat = new EmpleatManager();
        linkHistorial = new HistorialManager();
        linkIncidencia = new IncidenciaManager();
        linkTcal = new TipuscalendariManager();
        linkTinc = new TipusincidenciaManager();
        linkFestiu = new FestiuManager();
        linkTtorn = new TipustornManager();
        // The session map is captured once, from the current ActionContext, and every method reads
        // and writes this same map.
        session = ActionContext.getContext().getSession();
        // These four Calendars are reused by detall's history loop, which sets each of them before
        // reading it.
        cmpini = Calendar.getInstance();
        cmpfin = Calendar.getInstance();
        wrkini = Calendar.getInstance();
        wrkfin = Calendar.getInstance();
    } //CincideAction

    /* function execute() -> executar pàgina
   * @param NONE
   * @returns String
   */
    public String execute() {
        // Only the employee table is built here; no almanac exists until detall runs.
        carregaEmpleats();
        return SUCCESS;
    }

  /* function tornar() -> tornar a la pàgina
   * @param NONE
   * @returns String
   */
    public String tornar() {
        return SUCCESS;
    }

    /* function detall() -> executar pàgina per a que es pugui montar la taula d'empleats disponbles o d'augmentar l'any de l'almanaque
     * @return String
     */
    public String detall() {
        // An id of 0 means no employee came with the request, so the employee chosen earlier is
        // taken from the session; this relies on a previous detall having stored xidcalemp and
        // xnomcalemp.
        if (getId() == 0) {
            setId((int) session.get("xidcalemp"));
            setIdEmp((String) session.get("xnomcalemp"));
        }
        // acarrec is asked about the session's xidempl and the selected id; a false answer returns
        // LOGIN before any data is loaded.
        if (!linkEmpleat.acarrec((Integer) session.get("xidempl"), getId())) return LOGIN;
        // With no stored year the current date is used; otherwise the stored Calendar is the one
        // restar and sumar shift, so the chosen year carries over between requests.
        if (session.get("xworkany") == null) {
            workany = Calendar.getInstance();
        } else {
            workany = (Calendar) session.get("xworkany");
        }
        setAny(workany.get(Calendar.YEAR));

        // Incidents
        incidenciaList = linkIncidencia.listAny(getId(), getAny());
        setWinc();
        // Historical
        wtrn = new int[366];
        dtrn = new String[366];
        dcolor = new String[366];
        // Year bounds are built as text and parsed back with dd-MM-yyyy, giving 01-01-Y and
        // 31-12-Y at midnight for a year Y.
        String wini = "01-01-" + workany.get(Calendar.YEAR);
        String wfin = "31-12-" + workany.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
        historialList = linkHistorial.listAny(getId(), getAny());
        for (int iter = 0; iter < historialList.size(); iter++) {
            try {
                // The bounds are reparsed on each pass; a history row with a null end date is
                // open-ended and runs to 31 December of the year.
                cmpini.setTime(sdwini.parse(wini));
                cmpfin.setTime(sdwfin.parse(wfin));                
                wrkini.setTime(historialList.get(iter).getId().getDataInici());
                if (historialList.get(iter).getDataFi() == null)
                    wrkfin.setTime(cmpfin.getTime());
                else
                    wrkfin.setTime(historialList.get(iter).getDataFi());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The history window is clipped to the year: a row that starts in an earlier year
            // begins at 1 January instead, so day indexes stay within 0..365.
            if (cmpini.getTime().after(wrkini.getTime()))
                wrkini.setTime(cmpini.getTime());
            if (cmpfin.getTime().before(wrkfin.getTime()))
                wrkfin.setTime(cmpfin.getTime());
            // listTorns receives the history row's calendar type and the clipped window as
            // java.sql.Date values; each calendar period it returns is clipped again to that
            // window below.
            calendariList = linkHistorial.listTorns(historialList.get(iter).getId().getDCalendari().getIdTCalendari(), new java.sql.Date(wrkini.getTime().getTime()),new java.sql.Date(wrkfin.getTime().getTime()));
            for (int i = 0; i < calendariList.size(); i++) {
                Calendar cini = Calendar.getInstance();
                Calendar cfin = Calendar.getInstance();
                cini.setTime(calendariList.get(i).getId().getDataInici());
                if (cini.getTime().before(wrkini.getTime()))
                    cini.setTime(wrkini.getTime());
                cfin.setTime(calendariList.get(i).getDataFi());
                if (cfin.getTime().after(wrkfin.getTime()))
                    cfin.setTime(wrkfin.getTime());
                // c aliases cini, so the loop advances cini itself one day at a time, up to and
                // including cfin.
                Calendar c = cini;
                while (!c.getTime().after(cfin.getTime())) {
                    // DAY_OF_YEAR is 1-based, hence the minus one; in a leap year 31 December
                    // falls in index 365, which is why the arrays have 366 slots. When periods or
                    // history rows overlap, the one written last wins.
                    wtcl[c.get(Calendar.DAY_OF_YEAR) - 1] = calendariList.get(i).getId().getDCalendari().getIdTCalendari();
                    wtrn[c.get(Calendar.DAY_OF_YEAR) - 1] = calendariList.get(i).getDTTorn().getIdTTorn();
                    // Descriptions pass through EturnosAction.escapeHtml because almanaque later
                    // places them inside title attributes; colours are stored as given.
                    dtrn[c.get(Calendar.DAY_OF_YEAR) - 1] = EturnosAction.escapeHtml(calendariList.get(i).getDTTorn().getDescripcio());
                    dcolor[c.get(Calendar.DAY_OF_YEAR) - 1] = calendariList.get(i).getDTTorn().getColor();
                    c.add(Calendar.DATE, 1);
                }
            }
        }
        // Public holidays
        festiuList = linkFestiu.list(getAny());
        // setWfest fills the holiday arrays from festiuList, so festiuList has to be loaded first.
        setWfest();
        // Almanac
        setAlmanaque(almanaque(workany));
        // Save calendari de l'empleat seleccionat
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        session.put("xidcalemp", getId());
        // The employee is fetched again so that the full name stored under xnomcalemp serves later
        // ver and detall calls that arrive without an id.
        empleat = linkEmpleat.find(getId());
        setIdEmp(empleat.getNom() + " " + empleat.getPCognom());
        session.put("xnomcalemp", getIdEmp());
        return SUCCESS;
    } //detall

    /* function restar() -> restar un any a la data de workany
     * @return String
     */
    public String restar() {
        // Needs xworkany in the session, which detall stores. add changes that same Calendar in
        // place, so year Y becomes Y-1, and the put stores it again. The almanaque field is not
        // rebuilt here; the following detall renders the shifted year.
        workany = (Calendar) session.get("xworkany");
        workany.add(Calendar.YEAR, -1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return SUCCESS;
    } //restar

    /* function sumar() -> sumar un any a la data de workany
     * @return String
     */
    public String sumar() {
        // Same as restar with +1; the month and day kept in the Calendar do not matter, because
        // detall reads only its YEAR.
        workany = (Calendar) session.get("xworkany");
        workany.add(Calendar.YEAR, 1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return SUCCESS;
    } //sumar

    /* function ver() -> veure les caracteristiques detallades de l'incidencia seleccionada
     * @return String
     */
    public String ver() {
        // Incident types are loaded for the page; year, employee id and name come back from
        // session keys written by detall, so ver presumes an earlier detall.
        tincList = linkTinc.list();
        workany = (Calendar) session.get("xworkany");
        setAny(workany.get(Calendar.YEAR));
        setId((int) session.get("xidcalemp"));
        setIdEmp((String) session.get("xnomcalemp"));
        // di uses the same yyyy-MM-dd pattern that almanaque writes into each incident cell's
        // cincideS?di= link.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(getDi());
            // view is queried with the employee and the clicked day; only the first incident it
            // returns is shown, and an empty result makes get(0) throw.
            incid = linkIncidencia.view(getId(), new java.sql.Date(d.getTime())).get(0);
            setIdataini(incid.getId().getDataInici());
            setIhoraini(incid.getId().getHoraInici().toString());
            setIdatafin(incid.getDataFi());
            setIhorafin(incid.getHoraFi().toString());
            // itinc and itincds both receive the type description, while itincid keeps the type
            // id.
            setItinc(incid.getDTIncidencia().getDescripcio());
            setItincid(incid.getDTIncidencia().getIdTIncidencia());
            setItincds(incid.getDTIncidencia().getDescripcio());
        } catch (ParseException ex) {
            ex.printStackTrace();
            return ERROR;
        }
        return SUCCESS;
    } //ver

    //------------------------------------
    // Getters i Setters auxiliars a la pàg
    //------------------------------------
    /* EMPLEAT ACTUAL SELECCIONAT */
    public int getId() {
        return id;
    } //getId

    public String getIdEmp() {
        return idEmp;
    } //getIdEmp

    public int getAny() {
        return any;
    } //getAny

    public String getAlmanaque() {
        return almanaque;
    } //getAlmanaque

    /* TIPUS DE TORN NO PREFIXAT */
    public String getFttrn() {
        return fttrn;
    } //getFttrn

    /* TIPUS D'INCIDENCIA NO PREFIXAT */
    public String getDi() {
        return di;
    } //getDi

    public String getHi() {
        return hi;
    } //getHi

    public Date getIdataini() {
        return idataini;
    } //getIdataini

    public String getIhoraini() {
        return ihoraini;
    } //getIhoraini

    public Date getIdatafin() {
        return idatafin;
    } //getIdatafin

    public String getIhorafin() {
        return ihorafin;
    } //getIhorafin

    public String getItinc() {
        return itinc;
    } //getItinc

    public int getItincid() {
        return itincid;
    } //getItincid

    public String getItincds() {
        return itincds;
    } //getItincds

    /* LLISTAT D'EMPLEATS DISPONIBLES PER AL CALENDARI */
    public List<EmpleatsTab> getEcempleDisp() {
        return ecempleDisp;
    } //getEcempleDisp

    /* LLISTAT DE CALENDARIS [NO] */
    public List<TipusCalendaris> getTcalList() {
        return tcalList;
    } //getTcalList

    public int getFtcalid() {
        return ftcalid;
    } //getFtcalid

    public String getFtcalds() {
        return ftcalds;
    } //getFtcalds

    /* LLISTAT D'HISTORIALS DISPONIBLES PER AL CALENDARI DE L'EMPLEAT */
    public List<HistorialTab> getHistorialDisp() {
        return historialDisp;
    } //getHistorialDisp

    /* LLISTAT D'INCIDENCIES DISPONIBLES PER AL CALENDARI DE L'EMPLEAT */
    public List<IncidenciesTab> getIncidenciaDisp() {
        return incidenciaDisp;
    } //getIncidenciaDisp

    /* LLISTAT D'INCIDENCIES [TIPUS] */
    public List<TipusIncidencies> getTincList() {
        return tincList;
    } //getTincList

    /* SETTERS */
    public void setEcempleDisp(List<EmpleatsTab> ecempleDisp) {
        this.ecempleDisp = ecempleDisp;
    } //setEcempleDisp

    public void setId(int id) {
        this.id = id;
    } //setId

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    } //setIdEmp

    public void setAny(int any) {
        this.any = any;
    } //setAny

    public void setAlmanaque(String almanaque) {
        this.almanaque = almanaque;
    } //setAlmanaque

    public void setFttrn(String fttrn) {
        this.fttrn = fttrn;
    } //setFttrn

    public void setHistorialDisp(List<HistorialTab> historialDisp) {
        this.historialDisp = historialDisp;
    } //setHistorialDisp

    public void setIncidenciaDisp(List<IncidenciesTab> incidenciaDisp) {
        this.incidenciaDisp = incidenciaDisp;
    } //setIncidenciaDisp

    public void setDi(String di) {
        this.di = di;
    } //setDi

    public void setHi(String hi) {
        this.hi = hi;
    } //setHi

    public void setTincList(List<TipusIncidencies> tincList) {
        this.tincList = tincList;
    } //setTincList

    public void setTcalList(List<TipusCalendaris> tcalList) {
        this.tcalList = tcalList;
    } //setTcalList

    public void setFtcalid(int ftcalid) {
        this.ftcalid = ftcalid;
    } //setFtcalid

    public void setFtcalds(String ftcalds) {
        this.ftcalds = ftcalds;
    } //setFtcalds

    public void setIdataini(Date idataini) {
        this.idataini = idataini;
    } //setIdataini

    public void setIhoraini(String ihoraini) {
        this.ihoraini = ihoraini;
    } //setIhoraini

    public void setIdatafin(Date idatafin) {
        this.idatafin = idatafin;
    } //setIdatafin

    public void setIhorafin(String ihorafin) {
        this.ihorafin = ihorafin;
    } //setIhorafin

    public void setItinc(String itinc) {
        this.itinc = itinc;
    } //setItinc

    public void setItincid(int itincid) {
        this.itincid = itincid;
    } //setItincid

    public void setItincds(String itincds) {
        this.itincds = itincds;
    } //setItincds

    /* function carregaEmpleats() -> carregar la llista d'empleats per mostrar la taula que en vull seleccionar un
     * @param NONE
     * @return NONE
     */
    public void carregaEmpleats() {
        // Employees are requested for the session's xidempl. Each becomes an EmpleatsTab row
        // holding the space-joined full name and a cincideH?id=<id> link labelled by the
        // cincide.tbl.accio text key. Rows are appended, so a second call on the same instance
        // lists every employee twice.
        ecempleList = linkEmpleat.list((int) session.get("xidempl"));
        for (int iter = 0; iter < ecempleList.size(); iter++) {
            ecempleDisp.add(new EmpleatsTab(ecempleList.get(iter).getIdEmpleat(),
                    ecempleList.get(iter).getNIdentificacio(),
                    ecempleList.get(iter).getNom() + " " + ecempleList.get(iter).getPCognom() + " " + ecempleList.get(iter).getSCognom(),
                    ecempleList.get(iter).getTelefon(),
                    ecempleList.get(iter).getCorreu(),
                    ecempleList.get(iter).getDataIncorporacio(),
                    ecempleList.get(iter).getDataBaixa(),
                    "<a href=\"cincideH?id=" + ecempleList.get(iter).getIdEmpleat() + "\">" + getText("cincide.tbl.accio") + "</a>"));
        }
    } //carregaEmpleats

    /* function setWinc() -> creacio llista incidencies per dia de l'any
     * @param NONE
     * @return NONE
     */
    public void setWinc() {
        // Fresh arrays mean each call starts with no incidents; a 0 in winc marks a day without an
        // incident, which is what almanaque tests.
        winc = new int[366]; // Incident type per day of the year
        dinc = new String[366];
        for (int i = 0; i < incidenciaList.size(); i++) {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(incidenciaList.get(i).getId().getDataInici());
            cfin.setTime(incidenciaList.get(i).getDataFi());
            // Ranges that cross a year boundary are clipped to the year any, keeping the original
            // time of day. For example, an incident starting four days before the year and ending
            // on its third day covers indexes 0..2.
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
            Calendar c = cini;
            while (!c.getTime().after(cfin.getTime())) {
                // Where incidents overlap, the later one in incidenciaList overwrites the type and
                // description for the shared days.
                winc[c.get(Calendar.DAY_OF_YEAR)-1] = incidenciaList.get(i).getDTIncidencia().getIdTIncidencia();
                dinc[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(incidenciaList.get(i).getDTIncidencia().getDescripcio());
                c.add(Calendar.DATE, 1);
            }
        }
    } //setWinc

    /* function setWfest() -> creacio llista festius per dia de l'any
     * @param NONE
     * @return NONE
     */
    public void setWfest() {
        // Same clipping and day-by-day walk as setWinc, filling the holiday type id, escaped
        // description and colour. almanaque uses fcolor as the cell background only when the day
        // has no shift colour.
        wfst = new int[366]; // Public holiday type per day of the year
        dfst = new String[366];
        fcolor = new String[366];
        for (int i = 0; i < festiuList.size(); i++) {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(festiuList.get(i).getDataInici());
            cfin.setTime(festiuList.get(i).getDataFi());
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
            Calendar c = cini;
            while (!c.getTime().after(cfin.getTime())) {
                wfst[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getIdTFestiu();
                dfst[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(festiuList.get(i).getDTFestiu().getDescripcio());
                fcolor[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getColor();
                c.add(Calendar.DATE, 1);
            }
        }
    } //setWfest

    /* function almanaque(Calendar data) -> creacio del String amb el contingut del calendari
     * @param Calendar
     * @return String
     */
    public String almanaque(Calendar work) {
        // omes -1 means no month table is open yet; oweek 0 forces a new row on the first day of
        // each month.
        int omes = -1;
        int oweek = 0;
        almanaque = "";
        // setPos runs first so that positions and text keys are ready before any table is written.
        setPos();
        String wini = "01-01-" + work.get(Calendar.YEAR);
        String wfin = "31-12-" + work.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(sdwini.parse(wini));
            cfin.setTime(sdwfin.parse(wfin));
            // c aliases cini and walks every day of the year, both ends included.
            Calendar c = cini;
            while (!c.getTime().after(cfin.getTime())) { // només a l'any actual
                if (omes != c.get(Calendar.MONTH)) { // si és un mes nou
                    // The previous month's table is closed by looking at the new month's first
                    // weekday, which tells where the old month's last row stopped. A Tuesday start
                    // means the last day was a Monday, so six blank cells fill Tuesday to Sunday;
                    // a Monday start needs none, and a Sunday start needs one.
                    if (omes != -1) {
                        switch (c.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.SUNDAY: {
                                almanaque += "<td></td>";
                                break;
                            } //case
                            case Calendar.MONDAY:
                                break;
                            case Calendar.TUESDAY: {
                                almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td><td></td>";
                                break;
                            } //case
                            case Calendar.WEDNESDAY: {
                                almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td>";
                                break;
                            } //case
                            case Calendar.THURSDAY: {
                                almanaque = almanaque + "<td></td><td></td><td></td><td></td>";
                                break;
                            } //case
                            case Calendar.FRIDAY: {
                                almanaque = almanaque + "<td></td><td></td><td></td>";
                                break;
                            } //case
                            case Calendar.SATURDAY: {
                                almanaque = almanaque + "<td></td><td></td>";
                                break;
                            } //case
                        } //switch
                        almanaque = almanaque + "</tr>\n</table>\n";
                    } //if
                    // Each month gets its own absolutely positioned table, using posx and posy
                    // indexed by MONTH (0-11); the title spans eight columns: a week-number column
                    // plus seven days.
                    almanaque += "<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:"+posx[c.get(Calendar.MONTH)]+";top:"+posy[c.get(Calendar.MONTH)]+";\">\n";
                    almanaque += "<tr><th align=center colspan=8>" + getText(tit[c.get(Calendar.MONTH)]) + "</th></tr>\n";
                    // The first header cell sits above the week-number column; the seven others
                    // label the days in column order.
                    almanaque += "<tr><td style=\"color:#FE9A2E;\">"+getText(sem[0])+"</td><td style=\"color:#0101DF;\">"+getText(sem[1])+"</td><td style=\"color:#0101DF;\">"+getText(sem[2])+"</td>"+
                            "<td style=\"color:#0101DF;\">"+getText(sem[3])+"</td><td style=\"color:#0101DF;\">"+getText(sem[4])+"</td>"+
                            "<td style=\"color:#0101DF;\">"+getText(sem[5])+"</td><td style=\"color:#0101DF;\">"+getText(sem[6])+"</td>"+
                            "<td style=\"color:#0101DF;\">"+getText(sem[7])+"</td></tr>\n"; // days de la setmana
                    omes = c.get(Calendar.MONTH);
                    oweek = 0;
                } //if
                // A new row starts whenever WEEK_OF_YEAR changes, as the default Calendar counts
                // it, and on each month's first day because oweek was reset. The row opens with
                // the week number, then one blank per column before the day: none for Monday, one
                // for Tuesday, up to six for Sunday, so columns run Monday to Sunday.
                if (oweek != c.get(Calendar.WEEK_OF_YEAR)) { // si és una setmana nova
                    if (oweek != 0)
                        almanaque += "</tr>\n";
                    switch (c.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY: {
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>" +
                                    "<td></td><td></td><td></td><td></td><td></td><td></td>";
                        } //case
                        break;
                        case Calendar.MONDAY:
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>";
                            break;
                        case Calendar.TUESDAY: {
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>" +
                                    "<td></td>";
                        } //case
                        break;
                        case Calendar.WEDNESDAY: {
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>" +
                                    "<td></td><td></td>";
                        } //case
                        break;
                        case Calendar.THURSDAY: {
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>" +
                                    "<td></td><td></td><td></td>";
                        } //case
                        break;
                        case Calendar.FRIDAY: {
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>" +
                                    "<td></td><td></td><td></td><td></td>";
                        } //case
                        break;
                        case Calendar.SATURDAY: {
                            almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>" +
                                    "<td></td><td></td><td></td><td></td><td></td>";
                        } //case
                        break;
                    } //switch
                    oweek = c.get(Calendar.WEEK_OF_YEAR);
                } //if
                // A shift colour takes precedence over a holiday colour as the background. Any
                // incident adds a 3px red bottom border and a click to cincideS?di=yyyy-MM-dd,
                // which ver parses. Tooltips join the descriptions present with " - ", in the
                // order incident, shift, holiday.
                if (wtrn[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha torn
                    if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha festiu
                        if (winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha incidencia i hi ha torn i hi ha festiu
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td bgcolor=\""+dcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dinc[c.get(Calendar.DAY_OF_YEAR)-1]+" - "+dtrn[c.get(Calendar.DAY_OF_YEAR)-1]+" - "+dfst[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" "+
                                    "onclick=\"document.location.href = 'cincideS?di="+sdf.format(c.getTime())+"'\" style=\"border: solid 0 #F00; border-bottom-width:3px; cursor:pointer\">"+c.get(Calendar.DATE)+"</td>";
                        } //if
                        else { // Hi ha torn i hi ha festiu
                            // A shift plus a holiday without an incident is marked by a 2px black
                            // bottom border instead.
                            almanaque += "<td bgcolor=\""+dcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dtrn[c.get(Calendar.DAY_OF_YEAR)-1]+" - "+dfst[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" style=\"border: solid 0 #000; border-bottom-width:2px\">"+c.get(Calendar.DATE)+"</td>";
                        } //else
                    } //if
                    else { // No hi ha festiu
                        if (winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha incidencia i hi ha torn
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td bgcolor=\""+dcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dinc[c.get(Calendar.DAY_OF_YEAR)-1]+" - "+dtrn[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" "+
                                    "onclick=\"document.location.href = 'cincideS?di="+sdf.format(c.getTime())+"'\" style=\"border: solid 0 #F00; border-bottom-width:3px; cursor:pointer\">"+c.get(Calendar.DATE)+"</td>";
                        } //if
                        else { // Hi ha torn i no hi ha incidencia
                            almanaque += "<td bgcolor=\""+dcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dtrn[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\">"+c.get(Calendar.DATE)+"</td>";
                        } //else
                    } //else
                } //if
                else { // no hi ha torn
                    if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha festiu
                        if (winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha incidencia i hi ha festiu

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td bgcolor=\""+fcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dinc[c.get(Calendar.DAY_OF_YEAR)-1]+" - "+dfst[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" "+
                                    "onclick=\"document.location.href = 'cincideS?di="+sdf.format(c.getTime())+"'\" style=\"border: solid 0 #F00; border-bottom-width:3px;cursor:pointer\">"+c.get(Calendar.DATE)+"</td>";
                        } //if
                        else { // Hi ha festiu
                            almanaque += "<td bgcolor=\""+fcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dfst[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\">"+c.get(Calendar.DATE)+"</td>";
                        } //else
                    } //if
                    else {
                        if (winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0) { // Hi ha incidencia
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td "+"title = \""+dinc[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" "+
                                    "onclick=\"document.location.href = 'cincideS?di="+sdf.format(c.getTime())+"'\" style=\"border: solid 0 #F00; border-bottom-width:3px;cursor:pointer\">"+c.get(Calendar.DATE)+"</td>";
                        } //if
                        else {
                            // A day with no shift, holiday or incident gets only its day number.
                            almanaque += "<td align=\"right\">"+c.get(Calendar.DATE)+"</td>";
                        } //else
                    } //else
                } //else
                // The day is advanced only after its cell is written, so the month and week checks
                // at the top of the loop see the next day.
                c.add(Calendar.DATE, 1);
            } //while
            // After the loop c is 1 January of the following year, so its weekday sizes the
            // padding of December's last row, just as at each month change, before the final table
            // is closed.
            switch (c.get(Calendar.DAY_OF_WEEK)){
                case Calendar.SUNDAY:{
                    almanaque += "<td></td>";
                    break;
                } //case
                case Calendar.MONDAY: break;
                case Calendar.TUESDAY:{
                    almanaque = almanaque+"<td></td><td></td><td></td><td></td><td></td><td></td>";
                    break;
                } //case
                case Calendar.WEDNESDAY:{
                    almanaque = almanaque+"<td></td><td></td><td></td><td></td><td></td>";
                    break;
                } //case
                case Calendar.THURSDAY:{
                    almanaque = almanaque+"<td></td><td></td><td></td><td></td>";
                    break;
                } //case
                case Calendar.FRIDAY:{
                    almanaque = almanaque+"<td></td><td></td><td></td>";
                    break;
                } //case
                case Calendar.SATURDAY:{
                    almanaque = almanaque+"<td></td><td></td>";
                    break;
                } //case
            } //switch
            almanaque = almanaque+"</tr>\n</table>\n";
        } catch (ParseException e) {
            // A parse failure only prints the trace; the markup built so far, possibly empty, is
            // returned.
            e.printStackTrace();
        }
        return almanaque;
    } //almanaque(any)

    /* function void setPos() -> posicions de tots els mesos
     * @param NONE
     * @return NONE
     */
    public void setPos()
    {
        // Months are laid out as two rows of six tables 150px apart, the first half at top 250px
        // and the second at 400px. tit and sem hold text keys that getText resolves, not the
        // labels themselves.
        posx[0] = "50px" ; posy[0] = "250px"; tit[0] = "efestiu.mes1";
        posx[1] = "200px"; posy[1] = "250px"; tit[1] = "efestiu.mes2";
        posx[2] = "350px"; posy[2] = "250px"; tit[2] = "efestiu.mes3";
        posx[3] = "500px"; posy[3] = "250px"; tit[3] = "efestiu.mes4";
        posx[4] = "650px"; posy[4] = "250px"; tit[4] = "efestiu.mes5";
        posx[5] = "800px"; posy[5] = "250px"; tit[5] = "efestiu.mes6";
        posx[6] = "50px" ; posy[6] = "400px"; tit[6] = "efestiu.mes7";
        posx[7] = "200px"; posy[7] = "400px"; tit[7] = "efestiu.mes8";
        posx[8] = "350px"; posy[8] = "400px"; tit[8] = "efestiu.mes9";
        posx[9] = "500px"; posy[9] = "400px"; tit[9] = "efestiu.mes10";
        posx[10]= "650px"; posy[10]= "400px"; tit[10]= "efestiu.mes11";
        posx[11]= "800px"; posy[11]= "400px"; tit[11]= "efestiu.mes12";
        sem[0] = "efestiu.dias0";
        sem[1] = "efestiu.dias1";
        sem[2] = "efestiu.dias2";
        sem[3] = "efestiu.dias3";
        sem[4] = "efestiu.dias4";
        sem[5] = "efestiu.dias5";
        sem[6] = "efestiu.dias6";
        sem[7] = "efestiu.dias7";
    } //setPos

} //CincideAction
