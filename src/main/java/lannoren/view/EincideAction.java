/*
 * Web action (XWork ActionSupport) that lets a user pick an employee, see that employee's year as
 * a twelve-month HTML calendar, and create, view, change or mark as removed the employee's
 * incidents. detall gathers per-day data into parallel 366-slot arrays (incident types, shifts
 * taken from the employee's history, holidays), and almanaque renders them into one HTML string.
 * The session carries the chosen employee id and name, the displayed year and the user name
 * between requests. detall must run first in a visit, because preview, preadd, add, ver, mod, del,
 * restar and sumar read some of xidcalemp, xnomcalemp and xworkany from the session and cast them
 * without checking for null.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Time;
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

/**
 * Instance fields serve both as request input, filled through the public setters, and as output
 * read by the view through the getters; anything needed on a later request is copied into the
 * session map rather than kept here.
 */
public class EincideAction extends ActionSupport {

    private EmpleatManager linkEmpleat;
    private List<Empleats> ecempleList;
    ArrayList<EmpleatsTab> lista;
    /**
     * Rows built by carregaEmpleats for the employee table; it starts as an empty list, so the
     * table is empty when linkEmpleat.list returns nothing.
     */
    private List ecempleDisp = new ArrayList();
    /**
     * Session map from the action context. Keys in use: xidcalemp and xnomcalemp (selected
     * employee id and display name), xworkany (Calendar whose year is shown), xalmanaque (rendered
     * HTML), xidempl (passed to linkEmpleat.acarrec and linkEmpleat.list) and xusuari (stored in
     * the alta, modi and baja user fields).
     */
    private Map session;
    private Empleats empleat;
    
    /**
     * Selected employee id. A value of 0, the int default, means no id came with the request, and
     * detall then reuses the session value.
     */
    private int id;
    private String idEmp;
    /**
     * Only the YEAR field of this Calendar is read; the same object is stored under xworkany and
     * shifted in place by restar and sumar.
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
     * Scratch calendars reused on each pass of the history loop in detall: cmpini and cmpfin hold
     * 1 January and 31 December of the shown year, wrkini and wrkfin the history entry's interval
     * clipped to that year.
     */
    private Calendar cmpini;
    private Calendar cmpfin;
    private Calendar wrkini;
    private Calendar wrkfin;
    
    /**
     * Per-day incident data indexed by DAY_OF_YEAR minus 1, so 1 January is slot 0 and 31 December
     * of a leap year is slot 365, hence 366 slots. A 0 in winc means no incident that day;
     * otherwise it holds the incident type id and dinc its description.
     */
    private int[] winc = new int[366];
    private String[] dinc = new String[366];
  
    /**
     * Per-day shift data with the same indexing: calendar type id, shift id (0 when no shift
     * covers the day), description and colour, all filled by detall.
     */
    private int[] wtcl = new int[366];
    private int[] wtrn = new int[366];
    private String[] dtrn = new String[366];
    private String[] dcolor = new String[366];
 
    /**
     * Per-day holiday type id (0 for none), description and colour, filled by setWfest.
     */
    private int[] wfst = new int[366];
    private String[] dfst = new String[366];
    private String[] fcolor = new String[366];
    
    private String almanaque;
    /**
     * Layout tables filled by setPos: CSS left and top offsets and a title message key for each
     * month index 0 to 11, plus eight header keys.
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
    
    private String di;
    private String hi;
    /**
     * Incident form fields. The hours are kept as text and turned into java.sql.Time by
     * Time.valueOf, which accepts only the hh:mm:ss form; validation tries that conversion before
     * add or mod rely on it.
     */
    private Date idataini;
    private String ihoraini;
    private Date idatafin;
    private String ihorafin;
    /**
     * Incident type from the form, as a numeric id string in add and mod, where Integer.parseInt
     * reads it; ver instead stores the type description here and puts the id in itincid.
     */
    private String itinc;
    private int ftcalid;
    private String ftcalds;
    private int itincid;
    private String itincds;
    
    private FestiuManager linkFestiu;
    private List<Festius> festiuList;
  
    private Historial histor;
    private HistorialPk historPk; 
    
    /**
     * Working incident and its key, rebuilt by add, ver, mod and del from the session employee and
     * the submitted start date and hour.
     */
    private Incidencies incid;
    private IncidenciesPk incidPk; 
    
    /**
     * Each manager is created per action instance. The session must exist in the current
     * ActionContext, since every action method reads from it.
     */
    public EincideAction() {
        linkEmpleat = new EmpleatManager();

        linkHistorial = new HistorialManager();

        linkIncidencia = new IncidenciaManager();

        linkTcal = new TipuscalendariManager();

        linkTinc = new TipusincidenciaManager();

        linkFestiu = new FestiuManager();
        linkTtorn = new TipustornManager();
        
        session = ActionContext.getContext().getSession();
        
        cmpini = Calendar.getInstance();
        cmpfin = Calendar.getInstance();
        wrkini = Calendar.getInstance();
        wrkfin = Calendar.getInstance();
    }
           
    /**
     * Fills ecempleDisp for the employee picker; each row links to eincideH with the employee id.
     */
    public String execute(){
        carregaEmpleats();      
                    
        return SUCCESS;
    }
    
    public String tornar(){
        
        return SUCCESS;
    }
    
    /**
     * Loads one employee's year in three steps: incidents into winc, shifts from each history
     * entry into wtrn and the related arrays, and holidays into wfst. It then renders almanaque
     * and saves the year, the HTML, the id and the name in the session. The filling order matters
     * because almanaque reads all three groups of arrays.
     */
    public String detall(){
        // With no id in the request, the session's last employee and name are reused, as when
        // returning from an incident form; this path needs xidcalemp present in the session.
        if(getId() == 0){
            setId((Integer) session.get("xidcalemp"));
            setIdEmp((String) session.get("xnomcalemp"));
        }
        // When acarrec returns false for the session's xidempl and this employee, the action ends
        // with LOGIN before any data is loaded or any session key is changed.
        if(!linkEmpleat.acarrec((Integer) session.get("xidempl"), getId())) return LOGIN;
        // On the first visit the current year is shown; afterwards the year chosen with restar or
        // sumar comes back from the session.
        if(session.get("xworkany") == null){
            workany = Calendar.getInstance();  
        }
        else {
            workany = (Calendar) session.get("xworkany");
        }
        setAny(workany.get(Calendar.YEAR));
        
        // setAny must come before this call, because listAny and setWinc both use the year held in
        // any.
        incidenciaList = linkIncidencia.listAny(getId(), getAny());
        setWinc();
        
        // Cleared so that days no shift covers keep 0 and null, which almanaque reads as no shift.
        wtrn = new int[366];
        dtrn = new String[366];
        dcolor = new String[366];
        
        // Year bounds are built as text and parsed, giving local midnight on 1 January and on 31
        // December.
        String wini = "01-01-" + workany.get(Calendar.YEAR);
        String wfin = "31-12-" + workany.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
           
        historialList = linkHistorial.listAny(getId(), getAny());
        // Each history entry is clipped to the year. Example: an entry starting 2022-03-15 with no
        // end, shown for 2023, becomes 2023-01-01 to 2023-12-31; one running from 2023-02-01 to
        // 2023-05-31 stays as it is.
        for(int iter = 0; iter < historialList.size(); iter++){
            try {
                cmpini.setTime(sdwini.parse(wini));
                cmpfin.setTime(sdwfin.parse(wfin));                  
                wrkini.setTime(historialList.get(iter).getId().getDataInici());
                // A null end date means the entry is still open, so it runs to the end of the
                // year.
                if(historialList.get(iter).getDataFi() == null){
                    wrkfin.setTime(cmpfin.getTime());
                }
                else{
                    wrkfin.setTime(historialList.get(iter).getDataFi());
                }
            } catch (ParseException e) {
                // Only the fixed-format year strings are parsed here; on failure the trace is
                // printed and the loop goes on with whatever the scratch calendars held.
                e.printStackTrace();
            }
            
            if(cmpini.getTime().after(wrkini.getTime())){
                wrkini.setTime(cmpini.getTime());
            }
            if(cmpfin.getTime().before(wrkfin.getTime())){
                wrkfin.setTime(cmpfin.getTime());
            }
            
            // Shift intervals for this entry's calendar type within the clipped range, passed as
            // java.sql.Date values.
            calendariList = linkHistorial.listTorns(historialList.get(iter).getId().getDCalendari().getIdTCalendari(), new java.sql.Date(wrkini.getTime().getTime()), new java.sql.Date(wrkfin.getTime().getTime()));
          
            // Each shift interval is clipped again to the history range, and every day in it is
            // written; when intervals overlap on a day, the later one in the list wins. Example
            // for 2023: an interval from 2023-06-01 to 2023-06-03 fills slots 151, 152 and 153,
            // because 1 June is day 152 of that year.
            for(int i = 0; i < calendariList.size(); i++){
                Calendar cini = Calendar.getInstance();
                Calendar cfin = Calendar.getInstance();
                cini.setTime(calendariList.get(i).getId().getDataInici());
                if(cini.getTime().before(wrkini.getTime())){
                    cini.setTime(wrkini.getTime());
                }
                cfin.setTime(calendariList.get(i).getDataFi());
                if(cfin.getTime().after(wrkfin.getTime())){
                    cfin.setTime(wrkfin.getTime());
                }
                
                // c is the same object as cini, so the loop advances cini itself. The end day is
                // included because the loop stops only once c is after cfin.
                for(Calendar c = cini; !c.getTime().after(cfin.getTime()); c.add(Calendar.DAY_OF_MONTH, 1)){
                    wtcl[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getId().getDCalendari().getIdTCalendari();
                    wtrn[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getIdTTorn();
                    dtrn[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(calendariList.get(i).getDTTorn().getDescripcio());
                    dcolor[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getColor();
                }
            }
        }

        // Holidays are loaded by year alone, not by employee, then spread over the days by
        // setWfest.
        festiuList = linkFestiu.list(getAny());
        setWfest();
        
        // Must come after setWinc, the shift loop and setWfest, since the renderer reads winc,
        // wtrn and wfst.
        setAlmanaque(almanaque(workany));
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        
        // Saved so that later requests (preview, preadd, add, ver, mod, del) work on this
        // employee; the display name is rebuilt from linkEmpleat.find rather than taken from the
        // request.
        session.put("xidcalemp", getId());
        empleat = linkEmpleat.find(getId());
        setIdEmp(empleat.getNom() + " " + empleat.getPCognom());
        session.put("xnomcalemp", getIdEmp());
        
        return SUCCESS;
    }
    
    public String preview(){
        // A fresh list, so rows are not added to earlier content.
        incidenciaDisp = new ArrayList();
        
        setId((Integer) session.get("xidcalemp"));
        setIdEmp((String) session.get("xnomcalemp"));
        workany = (Calendar) session.get("xworkany");
        setAny(workany.get(Calendar.YEAR));
        
        // list takes only the employee id, unlike listAny in detall, so this table is not limited
        // to the shown year.
        incidenciaList = linkIncidencia.list(getId());
        
        for(int iter = 0; iter < incidenciaList.size(); iter++){ 
            // Each row carries edit and delete links whose di and hi parameters are the start date
            // and start hour, as given by toString of the stored values.
            incidenciaDisp.add(new IncidenciesTab(
                    incidenciaList.get(iter).getId().getDataInici(),
                    incidenciaList.get(iter).getDataFi(),
                    incidenciaList.get(iter).getId().getHoraInici(),
                    incidenciaList.get(iter).getHoraFi(),
                    incidenciaList.get(iter).getDTIncidencia().getDescripcio(),
                    "<a href=\"eincideM?di=" + incidenciaList.get(iter).getId().getDataInici().toString() + "&hi=" + incidenciaList.get(iter).getId().getHoraInici().toString() + "\">" + getText("eincidev.label.upd") + "</a> | " +
                    "<a href=\"eincideD?di=" + incidenciaList.get(iter).getId().getDataInici().toString() + "&hi=" + incidenciaList.get(iter).getId().getHoraInici().toString() + "\">" + getText("eincidev.label.del") + "</a>"
            ));           
        }
        
        return SUCCESS;
    }
    
    public String restar(){       
        // The Calendar in the session is shifted in place and stored again, and detall picks up
        // the new year on its next run. Example: 2023 becomes 2022.
        workany = (Calendar) session.get("xworkany");
        workany.add(Calendar.YEAR, -1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        
        return SUCCESS;
    }
    
    public String sumar(){
        // Same as restar but one year forward; for example, 2023 becomes 2024.
        workany = (Calendar) session.get("xworkany");
        workany.add(Calendar.YEAR, 1);            
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        
        return SUCCESS;
    }
    
    public String preadd(){
        // Incident types feed the form's type list; the remaining lines copy the year and the
        // employee from the session for display.
        tincList = linkTinc.list();
        
        workany = (Calendar) session.get("xworkany");
        setAny(workany.get(Calendar.YEAR));
        setId((Integer) session.get("xidcalemp"));
        setIdEmp((String) session.get("xnomcalemp"));
        
        return SUCCESS;
    }
    
    public String add(){
        // tincList and the session values are loaded first so that the form can be shown again
        // with its error messages when validation fails.
        tincList = linkTinc.list();
        workany = (Calendar) session.get("xworkany");
        setAny(workany.get(Calendar.YEAR));
        setId((Integer) session.get("xidcalemp"));
        setIdEmp((String) session.get("xnomcalemp"));
        
        if(validation()) {
            // The key is employee id, start date and start hour. validation has already checked
            // both dates and the hour text, so these conversions get valid input.
            incidPk = new IncidenciesPk(getId(), new java.sql.Date(getIdataini().getTime()), Time.valueOf(getIhoraini()));
            incidPk.setDEmpleat(linkEmpleat.find(getId()));
            incid = linkIncidencia.find(incidPk);
            // A row with the same key is updated in place: end, type and modification stamp are
            // set, and any removal stamp is cleared, so a row marked by del becomes active again.
            if(incid != null){
                incid.setDataFi(new java.sql.Date(getIdatafin().getTime()));
                incid.setHoraFi(Time.valueOf(getIhorafin()));
                incid.setDTIncidencia(linkTinc.find(Integer.parseInt(itinc)));
                incid.setUsuariModi((String) session.get("xusuari"));
                incid.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
                if(incid.getTmstmpBaja() != null){
                    incid.setUsuariBaja(null);
                    incid.setTmstmpBaja(null);
                }
                
                linkIncidencia.update(incid);
            }
            else{
                // Otherwise a new row is inserted with the creating user and timestamp; the key is
                // built again from the same values as above.
                incid = new Incidencies();
                incidPk = new IncidenciesPk(getId(), new java.sql.Date(getIdataini().getTime()), Time.valueOf(getIhoraini()));
                incidPk.setDEmpleat(linkEmpleat.find(getId()));
                incid.setId(incidPk);
                incid.setDataFi(new java.sql.Date(getIdatafin().getTime()));
                incid.setHoraFi(Time.valueOf(getIhorafin()));
                incid.setDTIncidencia(linkTinc.find(Integer.parseInt(itinc)));
                incid.setUsuariAlta((String) session.get("xusuari"));
                incid.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));

                linkIncidencia.add(incid);
            }
           
            return SUCCESS;
        }
        else return ERROR;
    }
    
    /**
     * Reached from a clicked calendar cell with di in yyyy-MM-dd form; loads the incident shown on
     * that day into the form fields.
     */
    public String ver(){
        tincList = linkTinc.list();
        workany = (Calendar) session.get("xworkany");
        setAny(workany.get(Calendar.YEAR));
        setId((Integer) session.get("xidcalemp"));
        setIdEmp((String) session.get("xnomcalemp"));
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(getDi());
            
            // Only the first row returned by view is used, and get(0) on an empty result throws.
            // Example: di 2023-06-01 looks up this employee's incident on that date.
            incid = linkIncidencia.view(getId(), new java.sql.Date(d.getTime())).get(0);
            setIdataini(incid.getId().getDataInici());
            setIhoraini(incid.getId().getHoraInici().toString());
            setIdatafin(incid.getDataFi());
            setIhorafin(incid.getHoraFi().toString());
            // itinc gets the description here, while itincid and itincds keep the id and the
            // description for the selected option.
            setItinc(incid.getDTIncidencia().getDescripcio());
            setItincid(incid.getDTIncidencia().getIdTIncidencia());
            setItincds(incid.getDTIncidencia().getDescripcio());
            
            return SUCCESS;
        } catch (ParseException ex) {
            // A di that does not match yyyy-MM-dd ends with ERROR after the trace is printed.
            ex.printStackTrace();
            return ERROR;
        }
    }
    
    /**
     * Updates the incident whose key is the submitted start date and hour. validationMod must pass
     * first, and the row is then fetched, changed and written back as in the update branch of add.
     */
    public String mod(){ 
        tincList = linkTinc.list();
        workany = (Calendar) session.get("xworkany");
        setAny(workany.get(Calendar.YEAR));
        setId((Integer) session.get("xidcalemp"));
        setIdEmp((String) session.get("xnomcalemp"));
                        
        if(validationMod()) {
            incidPk = new IncidenciesPk(getId(), new java.sql.Date(getIdataini().getTime()), Time.valueOf(getIhoraini()));
            incidPk.setDEmpleat(linkEmpleat.find(getId()));
            incid = linkIncidencia.find(incidPk);
            incid.setDataFi(new java.sql.Date(getIdatafin().getTime()));
            incid.setHoraFi(Time.valueOf(getIhorafin()));
            incid.setDTIncidencia(linkTinc.find(Integer.parseInt(itinc)));
            incid.setUsuariModi((String) session.get("xusuari"));
            incid.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
            if(incid.getTmstmpBaja() != null){
                incid.setUsuariBaja(null);
                incid.setTmstmpBaja(null);
            }
            
            linkIncidencia.update(incid);
        
            return SUCCESS;
        }
        else return ERROR;
    }
    
    /**
     * Marks the incident as removed instead of deleting it: the row keeps its data and gets the
     * removal user and timestamp. idataini and ihoraini must come with the request, as no
     * validation runs here.
     */
    public String del(){
        setId((Integer) session.get("xidcalemp"));
        
        incidPk = new IncidenciesPk(getId(), new java.sql.Date(getIdataini().getTime()), Time.valueOf(getIhoraini()));
        incidPk.setDEmpleat(linkEmpleat.find(getId()));
        incid = linkIncidencia.find(incidPk);
        incid.setUsuariBaja((String) session.get("xusuari"));
        incid.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
        linkIncidencia.update(incid);

        return SUCCESS;
    }
    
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
        return almanaque;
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
    
    public List<IncidenciesTab> getIncidenciaDisp() {
        return incidenciaDisp;
    }
    
    public List<TipusIncidencies> getTincList() {
        return tincList;
    }
    
    public String getDi() {
        return di;
    }
    
    public String getHi() {
        return hi;
    }
    
    public Date getIdataini() {
        return idataini;
    }
    
    public String getIhoraini() {
        return ihoraini;
    }
    
    public Date getIdatafin() {
        return idatafin;
    }
    
    public String getIhorafin() {
        return ihorafin;
    }
    
    public String getItinc() {
        return itinc;
    }

    public int getItincid() {
        return itincid;
    }

    public String getItincds() {
        return itincds;
    }
            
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
    
    public void setIncidenciaDisp(List<IncidenciesTab> incidenciaDisp) {
        this.incidenciaDisp = incidenciaDisp;
    }
    
    public void setTincList(List<TipusIncidencies> tincList) {
        this.tincList = tincList;
    }
    
    public void setDi(String di) {
        this.di = di;
    }
    
    public void setHi(String hi) {
        this.hi = hi;
    }
    
    public void setIdataini(Date idataini) {
        this.idataini = idataini;
    }
    
    public void setIhoraini(String ihoraini) {
        this.ihoraini = ihoraini;
    }
    
    public void setIdatafin(Date idatafin) {
        this.idatafin = idatafin;
    }
    
    public void setIhorafin(String ihorafin) {
        this.ihorafin = ihorafin;
    }

    public void setItinc(String itinc) {
        this.itinc = itinc;
    }
    
    public void setItincid(int itincid) {
        this.itincid = itincid;
    }

    public void setItincds(String itincds) {
        this.itincds = itincds;
    }
    
    /**
     * Adds one row per employee returned for the session's xidempl. The full name is the three
     * name parts joined by single spaces, and the action link points to eincideH with that
     * employee's id.
     */
    public void carregaEmpleats(){     
        ecempleList = linkEmpleat.list((Integer) session.get("xidempl"));  
        
        for ( int iter = 0; iter < ecempleList.size(); iter++){      
            ecempleDisp.add(new EmpleatsTab(
                    ecempleList.get(iter).getIdEmpleat(),
                    ecempleList.get(iter).getNIdentificacio(),
                    ecempleList.get(iter).getNom() + " " + ecempleList.get(iter).getPCognom() + " " + ecempleList.get(iter).getSCognom(),
                    ecempleList.get(iter).getTelefon(),
                    ecempleList.get(iter).getCorreu(),
                    ecempleList.get(iter).getDataIncorporacio(),
                    ecempleList.get(iter).getDataBaixa(),
                    "<a href=\"eincideH?id=" + ecempleList.get(iter).getIdEmpleat() + "\">" + getText("eincide.tbl.accio") + "</a>"                   
            ));           
        }
    }
    
    /**
     * Spreads each incident over the days of the year in any, moving dates outside that year to 1
     * January or 31 December. Example for 2023: an incident from 2022-12-30 to 2023-01-02 fills
     * slots 0 and 1 only. Later incidents in the list overwrite earlier ones on shared days.
     */
    public void setWinc(){
        winc = new int[366];
        dinc = new String[366];
        
        for( int i = 0; i < incidenciaList.size(); i++){
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(incidenciaList.get(i).getId().getDataInici());
            cfin.setTime(incidenciaList.get(i).getDataFi());
            // Calendar.set with year, month and day keeps the time-of-day fields, so only the date
            // moves.
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
            for(Calendar c = cini; !c.getTime().after(cfin.getTime()); c.add(Calendar.DAY_OF_MONTH, 1)){
                winc[c.get(Calendar.DAY_OF_YEAR)-1] = incidenciaList.get(i).getDTIncidencia().getIdTIncidencia();
                dinc[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(incidenciaList.get(i).getDTIncidencia().getDescripcio());
            }
        }
    }
    
    /**
     * Same clipping and day-by-day filling as setWinc, applied to festiuList; it stores the
     * holiday type id, description and colour.
     */
    public void setWfest(){
        wfst = new int[366];
        dfst = new String[366];
        fcolor = new String[366];
        
        for( int i = 0; i < festiuList.size(); i++){
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(festiuList.get(i).getDataInici());
            cfin.setTime(festiuList.get(i).getDataFi());
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
            for(Calendar c = cini; !c.getTime().after(cfin.getTime()); c.add(Calendar.DAY_OF_MONTH, 1)){
                wfst[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getIdTFestiu();
                dfst[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(festiuList.get(i).getDTFestiu().getDescripcio());
                fcolor[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getColor();
            }
        }
    }
    
    /**
     * Builds twelve absolutely positioned HTML tables, one per month of the given year, in a
     * single pass over every day. omes holds the month being written (-1 before the first), and
     * oweek holds the week number of the open row (0 when the month has no row yet). Columns run
     * Monday to Sunday after a leading week-number column, so row breaks rely on WEEK_OF_YEAR
     * changing between Sunday and Monday, as it does when the default locale starts weeks on
     * Monday.
     */
    public String almanaque(Calendar work){   
        // Reset because the method appends to the field; setPos fills the position and label
        // tables read below.
        almanaque = "";
        setPos();
        int omes = -1;
        int oweek = 0;
                
        String wini = "01-01-" + work.get(Calendar.YEAR);
        String wfin = "31-12-" + work.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
           
        try {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(sdwini.parse(wini));
            cfin.setTime(sdwfin.parse(wfin));
            
            Calendar c = cini;
            for(; !c.getTime().after(cfin.getTime()); c.add(Calendar.DAY_OF_MONTH, 1)){
                // On a new month, the previous month's last row is padded, then that row and its
                // table are closed before the next table opens.
                if(omes != c.get(Calendar.MONTH)){
                    if(omes != -1){
                        // c is now the first day of the new month, so its weekday tells how many
                        // columns of the old month's last week remain. Example: if 1 March is a
                        // Wednesday, 28 February was a Tuesday, and five empty cells fill
                        // Wednesday to Sunday; a Monday start needs none.
                        switch(c.get(Calendar.DAY_OF_WEEK)){
                            case Calendar.SUNDAY:
                                almanaque += "<td></td>";                       
                                break;
                            case Calendar.MONDAY:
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
                        }
                        almanaque += "</tr>" + "\n" + "</table>" + "\n";                        
                    }
                    // posx and posy place the table by month index; tit and sem hold message keys
                    // resolved through getText.
                    almanaque += "<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:" + posx[c.get(Calendar.MONTH)] + ";top:" + posy[c.get(Calendar.MONTH)] + ";\">" + "\n";                  
                    almanaque += "<tr><th align=center colspan=8>" + getText(tit[c.get(Calendar.MONTH)]) + "</th></tr>" + "\n";
                    almanaque += "<tr><td style=\"color:#FE9A2E;\">" + getText(sem[0]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[1]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[2]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[3]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[4]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[5]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[6]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[7]) + "</td></tr>" + "\n";

                    omes = c.get(Calendar.MONTH);
                    // Resetting oweek forces a new row for the month's first day, even when that
                    // week already started in the previous month.
                    oweek = 0;
                }
                
                // A new week opens a row with the week number, then empty cells for the weekdays
                // before c. Example: a month starting on Thursday gets three blanks for Monday to
                // Wednesday, and one starting on Sunday gets six.
                if(oweek != c.get(Calendar.WEEK_OF_YEAR)){
                    if(oweek != 0){
                        almanaque += "</tr>" + "\n";
                    }
                    
                    switch(c.get(Calendar.DAY_OF_WEEK)){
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
                    }
                    
                    oweek = c.get(Calendar.WEEK_OF_YEAR);
                }
                
                // Cell style is chosen from three flags for the day: a shift (wtrn), a holiday
                // (wfst) and an incident (winc). The shift colour takes priority for the
                // background, otherwise the holiday colour is used; the title joins the
                // descriptions present with " - " in the order incident, shift, holiday.
                if(wtrn[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                    if(wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                        // Any day with an incident gets a red bottom border and a click handler
                        // that opens eincideS with the day as di in yyyy-MM-dd form, the format
                        // ver parses.
                        if(winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td bgcolor=\"" + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"" + " " + " title = \"" + dinc[c.get(Calendar.DAY_OF_YEAR)-1] + " - " + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + " - " + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" " + "onclick=\"document.location.href = 'eincideS?di=" + sdf.format(c.getTime()) + "'\" style=\"border: solid 0 #F00; border-bottom-width:3px; cursor:pointer\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        } else {
                            // A holiday that falls on a shift day without an incident is marked
                            // with a black bottom border.
                            almanaque += "<td bgcolor=\"" +  dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"" + " " + " title = \"" + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + " - " + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" " + "style=\"border: solid 0 #000; border-bottom-width:2px\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        }
                    } else {
                        if(winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td bgcolor=\"" + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"" + " " + " title = \"" + dinc[c.get(Calendar.DAY_OF_YEAR)-1] + " - " + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" " + "onclick=\"document.location.href = 'eincideS?di=" + sdf.format(c.getTime()) + "'\" style=\"border: solid 0 #F00; border-bottom-width:3px; cursor:pointer\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        } else {
                            almanaque += "<td bgcolor=\"" + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"" + " " + " title = \"" + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        }    
                    }
                } else {
                    // Without a shift, the holiday colour becomes the background.
                    if(wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                        if(winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            almanaque += "<td bgcolor=\"" + fcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"" + " " + " title = \"" + dinc[c.get(Calendar.DAY_OF_YEAR)-1] + " - " + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" " + "onclick=\"document.location.href = 'eincideS?di=" + sdf.format(c.getTime()) + "'\" style=\"border: solid 0 #F00; border-bottom-width:3px;cursor:pointer\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        } else {
                            almanaque += "<td bgcolor=\"" + fcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"" + " " + " title = \"" + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        }
                    } else {
                        if(winc[c.get(Calendar.DAY_OF_YEAR)-1] != 0){
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // An incident on its own gets no background colour but keeps the link
                            // and the red border.
                            almanaque += "<td " + "title = \"" + dinc[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\" " + "onclick=\"document.location.href = 'eincideS?di=" + sdf.format(c.getTime()) + "'\" style=\"border: solid 0 #F00; border-bottom-width:3px;cursor:pointer\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        } else {
                            // A day with none of the three is shown as a plain right-aligned
                            // number.
                            almanaque += "<td align=\"right\">" + c.get(Calendar.DAY_OF_MONTH)  + "</td>";
                        }
                    }
                }   
                               
            }
            
            // After the loop, c has moved to 1 January of the next year, so its weekday gives the
            // padding for December's last row, in the same way as at each month change.
            switch(c.get(Calendar.DAY_OF_WEEK)){
                case Calendar.SUNDAY:
                    almanaque += "<td></td>";                       
                    break;
                case Calendar.MONDAY:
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
            }
            almanaque += "</tr>" + "\n" + "</table>" + "\n";
        } catch (ParseException e) {
            // If either fixed date string fails to parse, the trace is printed and whatever HTML
            // was built so far is returned.
            e.printStackTrace();
        }
        
        return almanaque;
    }
    
    /**
     * Months 0 to 5 sit at top 250px and months 6 to 11 at 400px, and each row steps 150px from
     * left 50px, giving a grid of two rows of six.
     */
    public void setPos(){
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
        
        // Eight header keys: the first heads the week-number column and is drawn in orange, and
        // the other seven head the Monday-to-Sunday columns.
        sem[0] = "efestiu.dias0";
        sem[1] = "efestiu.dias1";
        sem[2] = "efestiu.dias2";
        sem[3] = "efestiu.dias3";
        sem[4] = "efestiu.dias4";
        sem[5] = "efestiu.dias5";
        sem[6] = "efestiu.dias6";
        sem[7] = "efestiu.dias7";
    }
       
    /**
     * Checks the add form in a fixed order and stops at the first failure, adding one action error
     * from the eincide.error messages. Example: a start of 2023-06-10 with an end of 2023-06-05
     * fails at the date order check with eincide.error.5, even if the type is also missing.
     */
    public Boolean validation(){
        if(idataini == null){
            addActionError(getText("eincide.error.1"));
            return false;
        }
        try {
            Time.valueOf(getIhoraini());
        } catch (Exception e) {
            addActionError(getText("eincide.error.2"));
            return false;
        }
        if(idatafin == null){
            addActionError(getText("eincide.error.3"));
            return false;
        }
        try {
            Time.valueOf(getIhorafin());
        } catch (Exception e) {
            addActionError(getText("eincide.error.4"));
            return false;
        }
        // Only the dates are compared; when the dates are equal, the hours are not checked against
        // each other.
        if(idataini.after(idatafin)){
            addActionError(getText("eincide.error.5"));
            return false;
        }
        // A null or "0" type counts as not chosen.
        if(itinc == null || itinc.equals("0")){
            addActionError(getText("eincide.error.6"));
            return false;
        }
        else {
            // For a new incident, linkIncidencia.check must return 0 for this employee and date
            // range; any other value rejects the form.
            if(linkIncidencia.check(getId(), new java.sql.Date(idataini.getTime()), new java.sql.Date(idatafin.getTime())) != 0){
                addActionError(getText("eincide.error.7"));
                return false;
            }
        }
        return true;
    }
    
    /**
     * Same checks in the same order as validation, except the final count from
     * linkIncidencia.check, which must be exactly 1.
     */
    public Boolean validationMod(){
        if(idataini == null){
            addActionError(getText("eincide.error.1"));
            return false;
        }
        try {
            Time.valueOf(getIhoraini());
        } catch (Exception e) {
            addActionError(getText("eincide.error.2"));
            return false;
        }
        if(idatafin == null){
            addActionError(getText("eincide.error.3"));
            return false;
        }
        try {
            Time.valueOf(getIhorafin());
        } catch (Exception e) {
            addActionError(getText("eincide.error.4"));
            return false;
        }
        if(idataini.after(idatafin)){
            addActionError(getText("eincide.error.5"));
            return false;
        }
        if(itinc == null || itinc.equals("0")){
            addActionError(getText("eincide.error.6"));
            return false;
        }
        else {
            // an existing incident is expected to overlap exactly once (itself)
            if(linkIncidencia.check(getId(), new java.sql.Date(idataini.getTime()), new java.sql.Date(idatafin.getTime())) != 1){
                addActionError(getText("eincide.error.7"));
                return false;
            }
        }
        return true;
    }
}
