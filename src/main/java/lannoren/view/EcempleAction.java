/*
 * Serves the web pages that assign work calendars to one employee over time and show them as a
 * yearly grid. detall reads the employee's history periods for the selected year, fetches the
 * shift ranges of each period's calendar type and spreads them day by day into 366-slot arrays;
 * setWfest does the same for holidays, and almanaque walks every day of the year turning those
 * arrays into HTML month tables. The chosen employee, display name and year are kept in the
 * session under x-prefixed keys, so the list, add, view, modify and delete actions read them from
 * there rather than from the request. add, mod and del write history rows through
 * HistorialManager, with del only stamping a deletion user and time on the row.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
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
import lannoren.control.TipuscalendariManager;
import lannoren.control.TipustornManager;
import lannoren.list.EmpleatsTab;
import lannoren.list.HistorialTab;
import lannoren.model.Calendaris;
import lannoren.model.Empleats;
import lannoren.model.Festius;
import lannoren.model.Historial;
import lannoren.model.HistorialPk;
import lannoren.model.TipusCalendaris;

/**
 * Holds both the form fields bound from requests and the per-day arrays filled while the grid is
 * built; those arrays are instance state shared by detall, setWfest and almanaque, so they must be
 * filled before almanaque runs.
 */
public class EcempleAction extends ActionSupport {

	private EmpleatManager linkEmpleat;
    private List<Empleats> ecempleList;
    ArrayList<EmpleatsTab> lista;

    /**
     * Rows for the employee table, appended to by carregaEmpleats; it holds EmpleatsTab objects
     * even though the declared type is a raw list.
     */
    private List ecempleDisp = new ArrayList();

    /**
     * Session map taken once in the constructor; its x-prefixed keys carry the selected employee,
     * the year and the calendar type between actions.
     */
    private Map session;

    private Empleats empleat;

    private int id;
    private String idEmp;

    /**
     * Selected year as a Calendar; only its YEAR field is used for the grid, and this same object
     * is what is stored under xworkany.
     */
    private Calendar workany;
    private int any;
    
    private HistorialManager linkHistorial;
    private List<Historial> historialList;
    ArrayList<HistorialTab> hlista;

    private List historialDisp = new ArrayList();

    private List<Calendaris> calendariList;

    /**
     * Jan 1 and Dec 31 of the selected year, the window each history period is clipped to in
     * detall.
     */
    private Calendar cmpini;
    private Calendar cmpfin;

    /**
     * The current history row's period after clipping to the year window.
     */
    private Calendar wrkini;
    private Calendar wrkfin;

    /**
     * Per-day arrays indexed by DAY_OF_YEAR minus 1, so 366 slots cover a leap year: calendar type
     * id, shift id, escaped shift description and shift color. A zero in wtrn marks a day with no
     * shift.
     */
    private int[] wtcl = new int[366];
    private int[] wtrn = new int[366];
    private String[] dtrn = new String[366];
    private String[] dcolor = new String[366];

    /**
     * Same layout for holidays: holiday type id, escaped description and color; a zero in wfst
     * means the day is not a holiday.
     */
    private int[] wfst = new int[366];
    private String[] dfst = new String[366];
    private String[] fcolor = new String[366];

    /**
     * HTML of the twelve month tables built by almanaque(), also stored in the session under
     * xalmanaque.
     */
    private String almanaque;

    /**
     * Absolute CSS position and title message key for each month, filled by setPos and indexed by
     * Calendar.MONTH (0 for January).
     */
    private String[] posx = new String[12];
    private String[] posy = new String[12];
    private String[] tit = new String[12];

    /**
     * Header message keys for the eight grid columns: the week-number column followed by the seven
     * weekdays.
     */
    private String[] sem = new String[8];

    //FORM

    private TipuscalendariManager linkTcal;
    private List<TipusCalendaris> tcalList;

    /**
     * tc, tt and df come from links: calendar type id, shift id and a start date as yyyy-MM-dd
     * text, which ver parses.
     */
    private int tc;
    private int tt;
    private String df;
    /**
     * Posted form values; ftcal is the calendar type id as text, which add and mod parse with
     * Integer.parseInt.
     */
    private Date fdataini;
    private Date fdatafin;
    private String ftcal;
    private TipustornManager linkTtorn;
    private String fttrn;
    private int ftcalid;
    private String ftcalds;


    private FestiuManager linkFestiu;
    private List<Festius> festiuList;

    /**
     * Working record and its key, reused by add, ver, mod and del.
     */
    private Historial histor;
	private HistorialPk historPk;

    /**
     * The session is read from ActionContext here, so an instance can only be built while an
     * action context is active; the four Calendars start at the current time and are overwritten
     * in detall.
     */
    public EcempleAction() {
		linkEmpleat = new EmpleatManager();
        linkHistorial = new HistorialManager();
        linkTcal = new TipuscalendariManager();
        linkFestiu = new FestiuManager();
        linkTtorn = new TipustornManager();
        session = ActionContext.getContext().getSession();
        this.cmpini = Calendar.getInstance();
        this.cmpfin = Calendar.getInstance();
        this.wrkini = Calendar.getInstance();
        this.wrkfin = Calendar.getInstance();
    }
    
    /**
     * Default method in ActionSupport
     *
     * @return
     */
    public String execute() {
        // Fills ecempleDisp with the employees visible to the session user before the page
        // renders.
        carregaEmpleats();
        return SUCCESS;
    }
   
	/** Return menu 
		 * @return */
	public String tornar(){
	    return SUCCESS;
	}
    
	/** Build the yearly calendar of the employee
		* @return */
	public String detall(){

        // An id of 0 means none came with the request, as when coming back from another action, so
        // the employee last shown is restored from the session.
        if (getId() == 0){
            setId((Integer)session.get("xidcalemp"));
            setIdEmp((String)session.get("xnomcalemp"));
        }
        // acarrec decides, from the session's xidempl and this employee id, whether the grid may
        // be shown; false returns LOGIN before any session key is written.
        if (!linkEmpleat.acarrec((Integer)session.get("xidempl"), getId())) return LOGIN;

        // The first visit uses the current year; later visits reuse the Calendar stepped by restar
        // or sumar.
        if (session.get("xworkany") == null){
            workany = Calendar.getInstance();
        }else{
            workany = (Calendar)session.get("xworkany");
        }

        setAny((workany.get(Calendar.YEAR)));

        // Fresh arrays, so a day no shift range touches keeps id 0 and null text and color, which
        // almanaque renders as a plain cell.
        wtrn = new int[366];
        dtrn = new String[366];
        dcolor = new String[366];

        // Year window as dd-MM-yyyy strings parsed inside the loop; for 2024 they are 01-01-2024
        // and 31-12-2024.
        String wini = "01" + "-" + "01" + "-" + workany.get(Calendar.YEAR);
        String wfin = "31" + "-" + "12" + "-" + workany.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");

        // History rows of this employee for the year, each with a calendar type, a start date and
        // an optional end date.
        historialList = linkHistorial.listAny(getId(), getAny());
        for ( int iter = 0; iter < historialList.size(); iter++){
            // The window is reparsed for each row; a parse failure is only printed and the loop
            // goes on with the values it already has.
            try {
                this.cmpini.setTime(sdwini.parse(wini));
                this.cmpfin.setTime(sdwfin.parse(wfin));
                this.wrkini.setTime(historialList.get(iter).getId().getDataInici());
                // A period with no end date runs to the end of the year.
                if (historialList.get(iter).getDataFi() == null){
                    this.wrkfin.setTime(this.cmpfin.getTime());
                }else{
                    this.wrkfin.setTime(historialList.get(iter).getDataFi());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Clip the period to the year. Example: a period from 2023-11-01 with no end, shown
            // for 2024, becomes 2024-01-01 to 2024-12-31.
            if (this.cmpini.getTime().after(this.wrkini.getTime())){
                this.wrkini.setTime(this.cmpini.getTime());
            }
            if (this.cmpfin.getTime().before(this.wrkfin.getTime())){
                this.wrkfin.setTime(this.cmpfin.getTime());
            }
            // Shift ranges of this period's calendar type inside the clipped period, passed as
            // java.sql.Date values.
            calendariList = linkHistorial.listTorns(historialList.get(iter).getId().getDCalendari().getIdTCalendari(), new java.sql.Date(this.wrkini.getTime().getTime()), new java.sql.Date(this.wrkfin.getTime().getTime()));
            for (int i = 0; i < calendariList.size(); i++){
                Calendar cini = Calendar.getInstance();
                Calendar cfin = Calendar.getInstance();
                cini.setTime(calendariList.get(i).getId().getDataInici());
                // Each shift range is clipped again to the period, so only days inside both are
                // painted.
                if (cini.getTime().before(this.wrkini.getTime())){
                    cini.setTime(this.wrkini.getTime());
                }
                cfin.setTime(calendariList.get(i).getDataFi());
                if (cfin.getTime().after(this.wrkfin.getTime())){
                	cfin.setTime(this.wrkfin.getTime());
                }
                // c is the same object as cini, so stepping c moves cini; the loop paints one day
                // per pass and includes cfin itself.
                Calendar c = cini;
                while (!c.getTime().after(cfin.getTime())){
                    // Later ranges or history rows that cover the same day overwrite earlier ones;
                    // descriptions are HTML-escaped because they end up inside a title attribute.
                    wtcl[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getId().getDCalendari().getIdTCalendari();
                    wtrn[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getIdTTorn();
                    dtrn[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(calendariList.get(i).getDTTorn().getDescripcio());
                    dcolor[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getColor();
                    c.add(Calendar.DATE,1);
                }
            }
        }

        // Holidays must be loaded into the wfst arrays before almanaque reads them on the next
        // line.
        festiuList = linkFestiu.list(getAny());
        setWfest();
        setAlmanaque(almanaque(workany));
        // These keys are what preview, preadd, add, ver, mod, del and the next detall call read
        // back.
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        session.put("xidcalemp", getId());        
        empleat = linkEmpleat.find(getId());
        // The display name is first name plus first surname only, while the employee list also
        // adds the second surname.
        setIdEmp(empleat.getNom() + " " + empleat.getPCognom());
        session.put("xnomcalemp", getIdEmp());
        return SUCCESS;
	}

    /** Return historial view
     * @return */
    public String preview(){
    	
        // Rebuilt on each call from all history rows.
        this.historialDisp = new ArrayList();
        
        // Needs xidcalemp, xnomcalemp and xworkany from a prior detall; here the session values
        // always replace any id from the request.
        setId((Integer)session.get("xidcalemp"));
        setIdEmp((String)session.get("xnomcalemp"));
        workany = (Calendar)session.get("xworkany");
        setAny((workany.get(Calendar.YEAR)));

        // All history rows of the employee, not only those of the selected year.
        historialList = linkHistorial.list(getId());

        for (int iter = 0; iter < historialList.size(); iter++){

            // Each row carries update and delete links that pass the calendar type id as tc and
            // the start date's toString() as df.
            historialDisp.add(new HistorialTab(
                    historialList.get(iter).getId().getDCalendari().getIdTCalendari(),
                    historialList.get(iter).getId().getDCalendari().getDescripcio(),
                    historialList.get(iter).getId().getDataInici(),
                    historialList.get(iter).getDataFi(),
                    "<a href=\"ecempleM?tc=" + historialList.get(iter).getId().getDCalendari().getIdTCalendari() + "&df=" + historialList.get(iter).getId().getDataInici().toString() + "\">" + getText("ecemplev.label.upd") + "</a>"  + " | " + "<a href=\"ecempleD?tc=" + historialList.get(iter).getId().getDCalendari().getIdTCalendari() + "&df=" + historialList.get(iter).getId().getDataInici().toString() + "\">" + getText("ecemplev.label.del") + "</a>"

            ));
        }

        return SUCCESS;
    }

    /** Calendar one year back
     * @return */
    public String restar(){
        // The Calendar in the session is changed in place, so the put re-stores the same object;
        // detall reads it to pick the year. xworkany must already be set.
        workany = (Calendar)session.get("xworkany");
        workany.add(Calendar.YEAR, -1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return SUCCESS;
    }

    /** Calendar one year forward
     * @return */
    public String sumar(){
        // Same as restar one year forward; for example 2024 becomes 2025.
        workany = (Calendar)session.get("xworkany");
        workany.add(Calendar.YEAR, 1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return SUCCESS;
    }

    /** Return to add form
     * @return  */
    public String preadd(){
        // Calendar types for the form, plus the year, employee id and name from the session for
        // the page header.
        tcalList = linkTcal.list();
        workany = (Calendar)session.get("xworkany");
        setAny((workany.get(Calendar.YEAR)));
        setId((Integer)session.get("xidcalemp"));
        setIdEmp((String)session.get("xnomcalemp"));

        return SUCCESS;
    }

    /** Add timetable to employee
     * @return  */
    public String add(){

        // Loaded before validation, so tcalList and the header values are set even when ERROR is
        // returned.
        tcalList = linkTcal.list();
        workany = (Calendar)session.get("xworkany");
        setAny((workany.get(Calendar.YEAR)));
        setId((Integer)session.get("xidcalemp"));
        setIdEmp((String)session.get("xnomcalemp"));

        // validation stops at the first failing rule and records one action error.
        if (!validation()){
            return ERROR;
        }

        // The key is employee id, calendar type id parsed from ftcal, and start date; ftcal must
        // be numeric text or parseInt throws.
        this.historPk = new HistorialPk(this.getId(), Integer.parseInt(this.ftcal), new java.sql.Date(this.getFdataini().getTime()));
        this.historPk.setDEmpleat(linkEmpleat.find(this.getId()));
        this.historPk.setDCalendari(linkTcal.find(Integer.parseInt(this.ftcal)));
        // An existing row with the same key is updated instead of a new one being inserted.
        this.histor = linkHistorial.find(this.historPk);
        if (this.histor != null){
            // Only the end date and modification stamp change, because the start date and calendar
            // type are part of the key.
            this.histor.setDataFi(new java.sql.Date(this.getFdatafin().getTime()));
            this.histor.setUsuariModi((String)session.get("xusuari"));
            this.histor.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
            // Restauramos el registro si presenta fecha de baja
            if (this.histor.getTmstmpBaja() != null){
                this.histor.setUsuariBaja(null);
                this.histor.setTmstmpBaja(null);
            }
            linkHistorial.update(this.histor);
        }else{
            // New row: key rebuilt, end date set, creation user and time stamped from xusuari.
            this.histor = new Historial();
            this.historPk = new HistorialPk(this.getId(), Integer.parseInt(this.ftcal), new java.sql.Date(this.getFdataini().getTime()));
            this.historPk.setDEmpleat(linkEmpleat.find(this.getId()));
            this.historPk.setDCalendari(linkTcal.find(Integer.parseInt(this.ftcal)));
            this.histor.setId(this.historPk);
            this.histor.setDataFi(new java.sql.Date(this.getFdatafin().getTime()));
            this.histor.setUsuariAlta((String)session.get("xusuari"));
            this.histor.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkHistorial.add(this.histor);
        }
        return SUCCESS;
    }

    /** view timetable to employee
     * @return  */
    public String ver(){

        tcalList = linkTcal.list();
        workany = (Calendar)session.get("xworkany");
        setAny((workany.get(Calendar.YEAR)));
        setId((Integer)session.get("xidcalemp"));
        setIdEmp((String)session.get("xnomcalemp"));

        // Same pattern almanaque uses for the df parameter of its day links.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date d = sdf.parse(this.getDf());
            // Only the first row returned by view is used; view must return at least one row or
            // get(0) throws.
            this.histor = linkHistorial.view(this.getId(),this.getTc(), new java.sql.Date(d.getTime())).get(0);
            setFdataini(this.histor.getId().getDataInici());
            setFdatafin(this.histor.getDataFi());
            // ftcal receives the description here, while ftcalid and ftcalds hold the id and the
            // description of the calendar type.
            setFtcal(this.histor.getId().getDCalendari().getDescripcio());
            setFtcalid(this.histor.getId().getDCalendari().getIdTCalendari());
            setFtcalds(this.histor.getId().getDCalendari().getDescripcio());
            // A tt of 0 means no shift id was supplied, and the shift lookup is skipped.
            if (this.getTt()!= 0) {
                setFttrn(linkTtorn.find(this.getTt()).getDescripcio());
            }
            // del reads the calendar type from this key rather than from the request.
            session.put("xtcalid",this.ftcalid);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return ERROR;
        }

        return SUCCESS;
    }

    /** Modify timetable of employee
     * @return  */
    public String mod(){
        // Same session loading as add, done before validation so ERROR pages still have the type
        // list and header values.
        tcalList = linkTcal.list();
        workany = (Calendar)session.get("xworkany");
        setAny((workany.get(Calendar.YEAR)));
        setId((Integer)session.get("xidcalemp"));
        setIdEmp((String)session.get("xnomcalemp"));

        if (!validationMod()){
            return ERROR;
        }

        // The key comes from the posted ftcal and fdataini, so both must identify an existing row.
        this.historPk = new HistorialPk(this.getId(), Integer.parseInt(this.ftcal), new java.sql.Date(this.getFdataini().getTime()));
        this.historPk.setDEmpleat(linkEmpleat.find(this.getId()));
        this.historPk.setDCalendari(linkTcal.find(Integer.parseInt(this.ftcal)));
        this.histor = linkHistorial.find(this.historPk);
        this.histor.setDataFi(new java.sql.Date(this.getFdatafin().getTime()));
        this.histor.setUsuariModi((String)session.get("xusuari"));
        this.histor.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
        // Restauramos el registro si presenta fecha de baja
        if (this.histor.getTmstmpBaja() != null){
            this.histor.setUsuariBaja(null);
            this.histor.setTmstmpBaja(null);
        }
        linkHistorial.update(this.histor);

        return SUCCESS;
    }

    /** Delete timetable to employee
     * @return  */
    public String del(){

        // Employee and calendar type come from the session (xtcalid is set by ver); only fdataini
        // comes from the request.
        setId((Integer)session.get("xidcalemp"));
        setFtcalid((Integer)session.get("xtcalid"));

        this.historPk = new HistorialPk(this.getId(), this.getFtcalid(), new java.sql.Date(this.getFdataini().getTime()));
        this.historPk.setDEmpleat(linkEmpleat.find(this.getId()));
        this.historPk.setDCalendari(linkTcal.find(this.getFtcalid()));
        this.histor = linkHistorial.find(this.historPk);
        // Deletion is a soft stamp: the row stays with the deleting user and time, and add or mod
        // on the same key clear these fields again.
        this.histor.setUsuariBaja((String)session.get("xusuari"));
        this.histor.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
        linkHistorial.update(this.histor);

        return SUCCESS;
    }
	
	/**
     * Method used to retrieve values from the actions to JSP
     *
     * @return
     */

	public List<EmpleatsTab> getEcempleDisp() {
        return ecempleDisp;
    }

    public int getId() {
        return id;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public int getAny() {
        return any;
    }

    public List<HistorialTab> getHistorialDisp() {
        return historialDisp;
    }

    public String getAlmanaque() {
        // Holds raw HTML, so the page has to output it without escaping for the grid to render.
        return almanaque;
    }

    public int getTc() {
        return tc;
    }

    public int getTt() {
        return tt;
    }

    public String getDf() {
        return df;
    }

    public Date getFdataini() {
        return fdataini;
    }

    public Date getFdatafin() {
        return fdatafin;
    }

    public String getFtcal() {
        return ftcal;
    }

    public String getFttrn() {
        return fttrn;
    }

    public List<TipusCalendaris> getTcalList() {
        return tcalList;
    }

    public int getFtcalid() {
        return ftcalid;
    }

    public String getFtcalds() {
        return ftcalds;
    }

    /*
     * Methods used to set values from the JSP to actions
     */

    public void setEcempleDisp(List<EmpleatsTab> ecempleDisp) {
        this.ecempleDisp = ecempleDisp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public void setAny(int any) {
        this.any = any;
    }

    public void setHistorialDisp(List<HistorialTab> historialDisp) {
        this.historialDisp = historialDisp;
    }

    public void setAlmanaque(String almanaque) {
        this.almanaque = almanaque;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public void setTt(int tt) {
        this.tt = tt;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public void setFdataini(Date fdataini) {
        this.fdataini = fdataini;
    }

    public void setFdatafin(Date fdatafin) {
        this.fdatafin = fdatafin;
    }

    public void setFtcal(String ftcal) {
        this.ftcal = ftcal;
    }

    public void setFttrn(String fttrn) {
        this.fttrn = fttrn;
    }

    public void setTcalList(List<TipusCalendaris> tcalList) {
        this.tcalList = tcalList;
    }

    public void setFtcalid(int ftcalid) {
        this.ftcalid = ftcalid;
    }

    public void setFtcalds(String ftcalds) {
        this.ftcalds = ftcalds;
    }

	/** Method used to create a list of Empleats objects
	 */	
	public void carregaEmpleats() {
        // Employees listed for the session user xidempl, appended in the order list returns them;
        // each row's link opens ecempleH with the employee id.
        ecempleList = linkEmpleat.list((Integer)session.get("xidempl"));
		for (int iter = 0; iter < ecempleList.size(); iter++){
			// The full name joins first name and both surnames with single spaces.
			ecempleDisp.add(new EmpleatsTab(
					ecempleList.get(iter).getIdEmpleat(),
					ecempleList.get(iter).getNIdentificacio(),
					ecempleList.get(iter).getNom() + " " + ecempleList.get(iter).getPCognom() + " " + ecempleList.get(iter).getSCognom(),
					ecempleList.get(iter).getTelefon(),
					ecempleList.get(iter).getCorreu(),
					ecempleList.get(iter).getDataIncorporacio(),
					ecempleList.get(iter).getDataBaixa(),
					"<a href=\"ecempleH?id=" + ecempleList.get(iter).getIdEmpleat() + "\">" + getText("ecemple.tbl.accio") + "</a>"

			));
		}
	}

    /** Method used to define one array with Festius object
     */
    public void setWfest(){
        // Fresh arrays, so only this year's holidays are marked.
        wfst = new int[366];
        dfst = new String[366];
        fcolor = new String[366];

        for (int i = 0; i < festiuList.size(); i++){
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(festiuList.get(i).getDataInici());
            cfin.setTime(festiuList.get(i).getDataFi());
            // Clip to the selected year: a holiday starting in December of the previous year
            // starts at Jan 1, and one ending next year stops at Dec 31.
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
            // c is the same object as cini; each day up to and including the end date is painted,
            // and later holidays overwrite earlier ones on the same day.
            Calendar c = cini;
            while (!c.getTime().after(cfin.getTime())){
                wfst[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getIdTFestiu();
                dfst[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(festiuList.get(i).getDTFestiu().getDescripcio());
                fcolor[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getColor();
                c.add(Calendar.DATE,1);
            }
        }
    }

    /** Method used to define layout from almanaque
     * @param work
     * @return
     */
    public String almanaque(Calendar work){

        // Rebuilt from empty on each call; the field and the return value end up as the same
        // string.
        almanaque = "";

        // omes of -1 forces a month header on the first day; oweek of 0 marks that no week row is
        // open yet.
        int omes = -1;
        int oweek = 0;
        // Fills the month positions, title keys and weekday keys used by the headers below.
        setPos();

        String wini = "01" + "-" + "01" + "-" + work.get(Calendar.YEAR);
        String wfin = "31" + "-" + "12" + "-" + work.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");

        try {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(sdwini.parse(wini));
            cfin.setTime(sdwfin.parse(wfin));
            Calendar c = cini;
            // Visits every day from Jan 1 to Dec 31 inclusive, once each.
            while (!c.getTime().after(cfin.getTime())){
                // Salto de mes
                if (omes != c.get(Calendar.MONTH)){
                    // Cerramos el mes anterior rellenando con "<td></td>" el resto de su última semana
                    if (omes != -1){
                        // c is the 1st of the new month, so its weekday tells how many cells of
                        // the old month's last row are still empty. Example: 1 February on a
                        // Thursday means January ended on Wednesday, so four blank cells fill
                        // Thursday to Sunday; a Monday needs none.
                        switch (c.get(Calendar.DAY_OF_WEEK)){
                            case Calendar.MONDAY:
                                almanaque += "</tr>\n"
                                        + "</table>\n";
                                break;
                            case Calendar.TUESDAY:
                                almanaque += "<td></td><td></td><td></td><td></td><td></td><td></td>"
                                        + "</tr>\n"
                                        + "</table>\n";
                                break;
                            case Calendar.WEDNESDAY:
                                almanaque += "<td></td><td></td><td></td><td></td><td></td>"
                                        + "</tr>\n"
                                        + "</table>\n";
                                break;
                            case Calendar.THURSDAY:
                                almanaque += "<td></td><td></td><td></td><td></td>"
                                        + "</tr>\n"
                                        + "</table>\n";
                                break;
                            case Calendar.FRIDAY:
                                almanaque += "<td></td><td></td><td></td>"
                                        + "</tr>\n"
                                        + "</table>\n";
                                break;
                            case Calendar.SATURDAY:
                                almanaque += "<td></td><td></td>"
                                        + "</tr>\n"
                                        + "</table>\n";
                                break;
                            case Calendar.SUNDAY:
                                almanaque += "<td></td>"
                                        + "</tr>\n"
                                        + "</table>\n";
                                break;
                            default:
                                almanaque += "</tr>\n"
                                        + "</table>\n";
                                break;
                        }
                    }
                    // Calculamos el nuevo mes
                    almanaque += "<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:" + posx[c.get(Calendar.MONTH)] + ";top:" + posy[c.get(Calendar.MONTH)] + ";\">\n";
                    // colspan 8 covers the week-number column plus seven days.
                    almanaque += "<tr><th align=center colspan=8>" + getText(tit[c.get(Calendar.MONTH)]) + "</th></tr>\n";
                    almanaque += "<tr><td style=\"color:#FE9A2E;\">" + getText(sem[0]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[1]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[2]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[3]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[4]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[5]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[6]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[7]) +"</td></tr>\n";
                    omes = c.get(Calendar.MONTH);
                    // Reiniciamos oweek para abrir la primera semana del nuevo mes
                    oweek = 0;
                }
                // Saltos de semana
                if (oweek != c.get(Calendar.WEEK_OF_YEAR) ) {
                    // Skipped for the first row of a month, because the previous row was already
                    // closed along with the old table.
                    if (oweek != 0){
                        almanaque += "</tr>\n";
                    }
                    // Opens a row with the week number, then blank cells before the first day, so
                    // Monday lands in the second column and Sunday in the eighth; a month starting
                    // on a Wednesday gets two blanks. Rows break on any change of WEEK_OF_YEAR,
                    // including its wrap to 1 late in December.
                    switch (c.get(Calendar.DAY_OF_WEEK)){
                        case Calendar.SUNDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td><td></td><td></td><td></td><td></td><td></td><td></td>";
                            break;
                        case Calendar.MONDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td>";
                            break;
                        case Calendar.TUESDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td><td></td>";
                            break;
                        case Calendar.WEDNESDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td><td></td><td></td>";
                            break;
                        case Calendar.THURSDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td><td></td><td></td><td></td>";
                            break;
                        case Calendar.FRIDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td><td></td><td></td><td></td><td></td>";
                            break;
                        case Calendar.SATURDAY:
                            almanaque += "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) + "</td><td></td><td></td><td></td><td></td><td></td>";
                            break;
                        default:
                            break;
                    }
                    oweek = c.get(Calendar.WEEK_OF_YEAR);
                }
                // Dias a mostrar
                if (wtrn[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                    if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // On a day with both, the shift color is used and the holiday shows only
                        // in the title and border.
                        almanaque += "<td bgcolor=\"" + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"  title = \"" + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + " - "  + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" onclick=\"document.location.href = 'ecempleS?tc=" + wtcl[c.get(Calendar.DAY_OF_YEAR)-1] + "&tt=" + wtrn[c.get(Calendar.DAY_OF_YEAR)-1] + "&df="  + sdf.format(c.getTime()) + "'\" style=\"border: solid 0 #000; border-bottom-width:2px; cursor:pointer\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
                    }else{
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        almanaque += "<td bgcolor=\"" + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"  title = \"" + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" onclick=\"document.location.href = 'ecempleS?tc=" + wtcl[c.get(Calendar.DAY_OF_YEAR)-1] + "&tt=" + wtrn[c.get(Calendar.DAY_OF_YEAR)-1] + "&df="  + sdf.format(c.getTime()) + "'\" style=\"cursor:pointer\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
                    }
                }else{
                    if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                        almanaque += "<td bgcolor=\"" + fcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"  title = \"" + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
                    }else {
                        almanaque += "<td align=\"right\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
                    }
                }
                c.add(Calendar.DATE, 1);
            }
            // Ultima semana del ultimo mes
            switch (c.get(Calendar.DAY_OF_WEEK)){
                case Calendar.SUNDAY:
                    almanaque += "<td></td>";
                    break;
                case Calendar.TUESDAY:
                    almanaque += "<td></td><td></td><td></td><td></td><td></td><td></td>";
                    break;
                case Calendar.WEDNESDAY:
                    almanaque += "<td></td><td></td><td></td><td></td><td></td>";
                    break;
                case Calendar.THURSDAY:
                    almanaque += "<td></td><td></td><td></td><td></td>";
                    break;
                case Calendar.FRIDAY:
                    almanaque += "<td></td><td></td><td></td>";
                    break;
                case Calendar.SATURDAY:
                    almanaque += "<td></td><td></td>";
                    break;
                default:
                    break;
            }
            almanaque += "</tr>\n"
                    + "</table>\n";
        } catch (ParseException e) {
            // A parse failure is only printed, and whatever HTML was built so far is returned.
            e.printStackTrace();
        }

        return almanaque;
    }

    /** Method used to set the position and title key of each month and the weekday keys
     */
    public void setPos(){
        // Months sit in two rows of six, 150px apart: January to June at top 250px, July to
        // December at 400px.
        posx[0] = "50px";
        posy[0] = "250px";
        tit[0] = "efestiu.mes1";
        posx[1] = "200px";
        posy[1] = "250px";
        tit[1] = "efestiu.mes2";
        posx[2] = "350px";
        posy[2] = "250px";
        tit[2] = "efestiu.mes3";
        posx[3] = "500px";
        posy[3] = "250px";
        tit[3] = "efestiu.mes4";
        posx[4] = "650px";
        posy[4] = "250px";
        tit[4] = "efestiu.mes5";
        posx[5] = "800px";
        posy[5] = "250px";
        tit[5] = "efestiu.mes6";

        posx[6] = "50px";
        posy[6] = "400px";
        tit[6] = "efestiu.mes7";
        posx[7] = "200px";
        posy[7] = "400px";
        tit[7] = "efestiu.mes8";
        posx[8] = "350px";
        posy[8] = "400px";
        tit[8] = "efestiu.mes9";
        posx[9] = "500px";
        posy[9] = "400px";
        tit[9] = "efestiu.mes10";
        posx[10] = "650px";
        posy[10] = "400px";
        tit[10] = "efestiu.mes11";
        posx[11] = "800px";
        posy[11] = "400px";
        tit[11] = "efestiu.mes12";

        sem[0] = "efestiu.dias0";
        sem[1] = "efestiu.dias1";
        sem[2] = "efestiu.dias2";
        sem[3] = "efestiu.dias3";
        sem[4] = "efestiu.dias4";
        sem[5] = "efestiu.dias5";
        sem[6] = "efestiu.dias6";
        sem[7] = "efestiu.dias7";
    }

    /** Method used to validate add form
     */
    public Boolean validation() {

        // Rules run in order, and the first failure adds a single message and returns false; dates
        // are checked before the calendar type.
        if (this.fdataini == null) {
            addActionError(getText("ecemple.error.1"));
            return false;
        }
        if (this.fdatafin == null) {
            addActionError(getText("ecemple.error.2"));
            return false;
        }
        if (this.fdataini.after(this.fdatafin)){
            addActionError(getText("ecemple.error.3"));
            return false;
        }
        // Adding requires check to return 0 for this employee and date range.
        if (linkHistorial.check(this.getId(),new java.sql.Date(this.fdataini.getTime()), new java.sql.Date(this.fdatafin.getTime())) != 0){
            addActionError(getText("ecemple.error.4"));
            return false;
        }
        // "0" means no calendar type was chosen in the form.
        if ((this.ftcal == null) || (this.ftcal.equals("0"))) {
            addActionError(getText("ecemple.error.5"));
            return false;
        }

        return true;
    }

    /** Method used to validate mod form
     */
    public Boolean validationMod() {

        if (this.fdatafin == null) {
            addActionError(getText("ecemple.error.2"));
            return false;
        }
        if (this.fdataini.after(this.fdatafin)){
            addActionError(getText("ecemple.error.3"));
            return false;
        }
        // Unlike validation, check must return exactly 1 here.
        if (linkHistorial.check(this.getId(),new java.sql.Date(this.fdataini.getTime()), new java.sql.Date(this.fdatafin.getTime())) != 1){
            addActionError(getText("ecemple.error.4"));
            return false;
        }
        if ((this.ftcal == null) || (this.ftcal.equals("0"))) {
            addActionError(getText("ecemple.error.5"));
            return false;
        }

        return true;
    }

}
