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
 * Struts action for the employee list, one employee's detail, and the yearly shift calendar. State
 * is kept in the session between requests: xidcalemp, xnomcalemp and xworkany are written by
 * detall and read by preview, restar, sumar and ver_bis.
 */
@SuppressWarnings("unchecked")
public class CempleaAction extends ActionSupport {

	private int id;
 	private EmpleatManager linkEmpleat;
 	private List<Empleats> cempleaList;
 	ArrayList<EmpleatsTab> lista;
 	private List cempleaDisp = new ArrayList();
 	private Map session;
 	private Empleats empleat;
 	private String vnom; //variable temporal nom
 	private String vpcg; //variable temporal primer cognom
    private String vscg; //variable temporal segón cognom
 	private String vide; //variable temporal identificatiu
    private String vnif; //variable temporal NIF/NIE empleat
    private String vtel; //variable temporal telèfon
    private String vcor; //variable temporal correu electronic
    private Date vdna;   //variable temporal data de naixement
    private Date vdin;   //variable temporal data d'incorporació
    private Date vdba;   //variable temporal data de baixa
 	
 	private String idEmp;
 	
 	private Calendar workany;
 	private int any;
 
    private HistorialManager linkHistorial;
 	private List<Historial> historialList;
 	ArrayList<HistorialTab> hlista;
	private List historialDisp = new ArrayList();
	private List<Calendaris> calendariList;
   
 	private Calendar cmpini; //variable any inici Back
 	private Calendar cmpfin;			  //variable any fi Back
 	private Calendar wrkini; //variable any inici Work
 	private Calendar wrkfin;			  //variable any fi Work
 	/**
 	 * The per-day arrays are indexed by DAY_OF_YEAR minus one. With 366 slots, 31 December of a
 	 * leap year lands at index 365. A slot of 0 or null means no value for that day.
 	 */
 	private int[] wtcl = new int[366];               //índex del tipus de calendari Work
 	private int[] wtrn = new int[366];               //índex del tipus de torn Work
 	private String[] dtrn = new String[366];         //descripció del tipus de torn Work
 	private String[] dcolor = new String[366];       //color del tipus de torn Work
 	private int[] wfst = new int[366];               //index del tipus de festiu Work
 	private String[] dfst = new String[366];         //descripció del tipus de festiu Work
    private String[] fcolor = new String[366];       //color del tipus de festiu Work
    private String almanaque;
    /**
     * Month tables are placed absolutely: two rows of six, with x stepping by 150px (50px to
     * 800px) and y at 250px or 400px. See setPos.
     */
    private String posx[]= new String[12];           //posició x de cada mes
 	private String posy[]= new String[12];           //posició y de cada mes
 	private String tit[]= new String[12];            //estiquetes dels mesos
 	/**
 	 * Eight headers: one for the week-number column plus seven weekdays, which matches colspan=8
 	 * in the month title row.
 	 */
 	private String sem[]= new String[8];             //estiquetes dels Dies de la setmana
 	
    private TipuscalendariManager linkTcal;
 	private List<TipusCalendaris> tcalList;
    private int tc;
    private int tt;
    private String df;
    private Date fdataini;
    private Date fdatafin;
    private String ftcal;
    private TipustornManager linkTtorn;
    private String fttrn;
    private int ftcalid;
    private String ftcalds;
 
    private FestiuManager linkFestiu;
    private List<Festius> festiuList;
    private Historial histor;
    private HistorialPk historPk;
 	
 	public CempleaAction() {
 		this.linkEmpleat = new EmpleatManager();
 		this.linkHistorial = new HistorialManager();
		this.linkTcal = new TipuscalendariManager();
		this.linkFestiu = new FestiuManager();
		this.linkTtorn = new TipustornManager();
 		this.session = ActionContext.getContext().getSession();
 		
 		this.cmpini = Calendar.getInstance();
 		this.cmpfin = Calendar.getInstance();
 		this.wrkini = Calendar.getInstance();
 		this.wrkfin = Calendar.getInstance();
 	}

 	 public String execute() {
 		 return SUCCESS;
 	 }

 	 public String tornar() {
 		 return SUCCESS;
 	 }
 	 
 	 public String tornarD() {
 		return SUCCESS;
 	 }
  	 
 	 public String llista() {
     	int iter;     			
      
     	// Only employees visible to the session's xidempl are listed. The session must hold that
     	// key, otherwise unboxing the null Integer throws.
     	cempleaList = linkEmpleat.list((Integer)session.get("xidempl"));

     	for (iter=0; iter<cempleaList.size(); iter++) {
     		// Each row gets two links keyed by the employee id: detail (cempleaS) and calendar
     		// (cempleaH).
     		cempleaDisp.add (new EmpleatsTab(cempleaList.get(iter).getIdEmpleat(),
     							               cempleaList.get(iter).getNIdentificacio(),
     										   cempleaList.get(iter).getNom() + " " +
     										   cempleaList.get(iter).getPCognom() + " " +
     										   cempleaList.get(iter).getSCognom(),
     										   cempleaList.get(iter).getTelefon(),
     										   cempleaList.get(iter).getCorreu(),
     										   cempleaList.get(iter).getDataIncorporacio(),
     										   cempleaList.get(iter).getDataBaixa(),
     										   "<a href=\"cempleaS?id=" + cempleaList.get(iter).getIdEmpleat() + "\">" + 
     										   getText("cemplea.tbl.detall") + "</a> | " +
     										   "<a href=\"cempleaH?id=" + cempleaList.get(iter).getIdEmpleat() + "\">" + 
     										   getText("cemplea.tbl.calend") + "</a>"));
     	}
     	return SUCCESS;
 	}
 	 
 	public String ver() {
        // When acarrec rejects the pair of session user and requested id, LOGIN is returned before
        // the employee is read.
        if (!linkEmpleat.acarrec((Integer)session.get("xidempl"), getId())) return LOGIN;
        empleat = linkEmpleat.find(getId());
        setVnom(empleat.getNom());
        setVpcg(empleat.getPCognom());
        setVscg(empleat.getSCognom());
        setVide(empleat.getDIdentificatiu().getDescripcio());
        setVnif(empleat.getNIdentificacio());
        setVtel(empleat.getTelefon());
        setVcor(empleat.getCorreu());
        setVdna(empleat.getDataNaixament());
        setVdin(empleat.getDataIncorporacio());
        setVdba(empleat.getDataBaixa());
        return SUCCESS;
     }
 	
 	public String detall() {
      	
     	int iter, i;     			
      
      	// Si no arriba cap id, recupera l'empleat desat a la sessió
 		if (getId() == 0) {
     		this.setId((Integer)session.get("xidcalemp"));
     		this.setIdEmp((String)session.get("xnomcalemp"));
     	}
     	// The access check runs after the session fallback, so a reused id is also checked.
     	if (!linkEmpleat.acarrec((Integer)session.get("xidempl"), getId())) return LOGIN;
     	// Si està carregat el contador any en el session el recupera;
     	// si no l'està, el situa en l'any en curs.
     	if (session.get("xworkany") == null) {
             // With no year stored in the session, the calendar opens on the current year.
             workany = Calendar.getInstance();
     	} else {
        	 workany = (Calendar)session.get("xworkany");
        }
        setAny (workany.get(Calendar.YEAR));     	
       
     	// The arrays are re-created so that every day starts with no shift. almanaque reads a wtrn
     	// value of 0 as "no shift, no link".
     	wtrn = new int[366];
     	dtrn = new String[366];
     	dcolor = new String[366];
     	String wini = "01-01-"+workany.get(Calendar.YEAR);
     	String wfin = "31-12-"+workany.get(Calendar.YEAR);
     	SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
     	SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
     	
     	// Realitza la cerca dels registres del historial de l'empleat (és possible que sels
      	// assignis més de un per any). Només ha de seleccionar de la lista de l'historial
     	// aquells registres que tinguin data d'inici menor o igual i/o data de fi major o igual
     	// 31/12/any work. Distingeixi quatre possibilitats:
     	//   a) Registres del historial amb data d'inici i fi dins de l'any work;
     	//   b) Registres del historial amb data d'inici en l'any work i data de fi fora de l'any work;
     	//   c) Registres del historial amb data d'inici fora de l'any work i data de fi en l'any work; i
     	//   d) Registres del historial amb data d'inici i fi fora de l'any work
     	// En el cas de que hi hagi registre amb data d'inici fora de l'any
     	// work, situa la dia i mes de data d'inici com 01-01. Si hi ha
     	// registre amb data de fi fora de l'any work situa el dia i mes de data fi
     	// com 31-12.
     	// Si el camp data fi el troba null significa que encara no s'ha establert
     	// data fi i per tant hi considerem la data any work definida per work
     	historialList = linkHistorial.listAny(getId(), getAny());

     	for (iter=0; iter<historialList.size(); iter++) {
      		try {
     			// The year bounds are parsed again on each pass because cmpini and cmpfin are
     			// shared fields.
     			cmpini.setTime(sdwini.parse(wini));
     			cmpfin.setTime(sdwfin.parse(wfin));
     			wrkini.setTime(historialList.get(iter).getId().getDataInici());
     			// A history record with no end date runs to 31 December of the work year.
     			if (historialList.get(iter).getDataFi() == null) {
     				wrkfin.setTime(cmpfin.getTime());
     			} else {
     				wrkfin.setTime(historialList.get(iter).getDataFi());
     			}
     		} catch (ParseException e) {
     			e.printStackTrace();
     		}
     		// Si la data inici del registre del historial és anterior al 01/01/any work,
       		// li assigna aquesta data (desprès treballarem amb el model de dates java.sql)
       		// Si la data fi del registre del historial és posterior al 31/12/any work,
        	// li assigna aquesta data (desprès treballarem amb el model de dates java.sql)
     		if (cmpini.getTime().after(wrkini.getTime())) {
     			wrkini.setTime(cmpini.getTime());
     		}
     		if (cmpfin.getTime().before(wrkfin.getTime())) {
     			wrkfin.setTime(cmpfin.getTime());
     		}
      		// Llegeix tots els registres de la taula Calendaris entre les dates de inici i fi
     		// work -data de fi pot ser null- segons cada tipus de calendari de la taula Tipuscalendari.
     		// Tant el tipus de calendari com les dates de rang s'ha pres de cada registre de la taula 
     		// historial de l'empleat
     		calendariList = linkHistorial.listTorns(historialList.get(iter).getId().getDCalendari().getIdTCalendari(),
     				                                new java.sql.Date(wrkini.getTime().getTime()),
     				                                new java.sql.Date(wrkfin.getTime().getTime()));

     		
     		// Per cada dia del rang de cada registre del calendari desa el tipus de calendari,
     		// el torn, la seva descripció i el seu color segons el dia de l'any
     		for (i=0; i<calendariList.size(); i++) {
     			// Each calendar entry is clamped to the history range. This keeps every
     			// DAY_OF_YEAR index within the work year, so no day of another year overwrites a
     			// slot.
     			Calendar cini= Calendar.getInstance();
     			Calendar cfin= Calendar.getInstance();
     			cini.setTime(calendariList.get(i).getId().getDataInici());
     			if (cini.getTime().before(wrkini.getTime())) {
     				cini.setTime(wrkini.getTime());
     			}
     			cfin.setTime(calendariList.get(i).getDataFi());
     			if (cfin.getTime().after(wrkfin.getTime())) {
     				cfin.setTime(wrkfin.getTime());
     			}
     			// c is the same object as cini and is advanced in place; the end is inclusive.
     			// Where entries or records overlap, the entry written last wins for that day.
     			for(Calendar c = cini; c.getTime().after(cfin.getTime())== false; c.add(Calendar.DAY_OF_MONTH, 1)){
    				wtcl[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getId().getDCalendari().getIdTCalendari();
    				wtrn[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getIdTTorn();
    				// The description is escaped because almanaque puts it inside a title
    				// attribute.
    				dtrn[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(calendariList.get(i).getDTTorn().getDescripcio());
    				dcolor[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getColor();
     			}
     		}
     	}


    	// Realitza la cerca del calendari de festius de l'any i els aboca per dia de l'any
    	festiuList = linkFestiu.list(getAny()); 
    	setWfest();
     	
    	setAlmanaque(almanaque(workany));
    	
    	// These keys are what preview, restar, sumar and ver_bis read back. preview, restar, sumar
    	// and ver_bis fail on a null xworkany unless detall has run earlier in the session.
    	session.put ("xalmanaque", almanaque);
      	session.put ("xworkany", workany);
		session.put ("xidcalemp", getId());
        empleat = linkEmpleat.find(getId());
        setIdEmp(empleat.getNom() + " " + empleat.getPCognom());
        session.put ("xnomcalemp", getIdEmp());

     	return SUCCESS;
 	}
 	
 	
 	public String preview() {
     	int iter;     			
    	
      	historialDisp = new ArrayList();
 		
     	// Works only on the employee and year left in the session by detall; no id is taken from
     	// the request.
     	this.setId((Integer)session.get("xidcalemp"));
     	this.setIdEmp((String)session.get("xnomcalemp"));
       	// Recupera el contador any de la sessió
     	workany = (Calendar)session.get("xworkany");
     	setAny (workany.get(Calendar.YEAR));
 		
    	// Realitza la cerca de registres de l'historial de l'empleat
    	historialList = linkHistorial.list(getId());
	
     	for (iter=0; iter<historialList.size(); iter++) {
    		historialDisp.add (new HistorialTab(
    								historialList.get(iter).getId().getDCalendari().getIdTCalendari(),
    								historialList.get(iter).getId().getDCalendari().getDescripcio(),
                    				historialList.get(iter).getId().getDataInici(),
                    				historialList.get(iter).getDataFi(),
                    				null));
    	}
    	
    	return SUCCESS;
    }
 	
 	/**
 	 * The Calendar held in the session is changed in place. The put stores the same object again,
 	 * and the new year shows the next time detall runs.
 	 */
 	public String restar () {
      	workany = (Calendar)session.get("xworkany");
      	workany.add(Calendar.YEAR, -1);
     	session.put ("xalmanaque", almanaque);
    	session.put ("xworkany", workany);
    	return SUCCESS;
	}
 	
 	public String sumar () {
      	workany = (Calendar)session.get("xworkany");
      	workany.add(Calendar.YEAR, 1);
     	session.put ("xalmanaque", almanaque);
     	session.put ("xworkany", workany);
    	return SUCCESS;
 	}
 	
 	public String ver_bis() {
    	tcalList = linkTcal.list();
    	  	
    	workany = (Calendar)session.get("xworkany");
    	setAny (workany.get(Calendar.YEAR));
    	setId((Integer)session.get("xidcalemp"));
    	this.setIdEmp((String)session.get("xnomcalemp"));
 		
 		// Same pattern as the df parameter built in almanaque's day links.
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");          
        try {
           	Date d = sdf.parse(getDf());
            // Only the first matching history record is used; an empty result throws
            // IndexOutOfBoundsException.
            histor = linkHistorial.view(getId(), getTc(), new java.sql.Date(d.getTime())).get(0);
           	setFdataini(histor.getId().getDataInici());
           	setFdatafin(histor.getDataFi());
           	setFtcal(histor.getId().getDCalendari().getDescripcio());
           	setFtcalid(histor.getId().getDCalendari().getIdTCalendari());
           	setFtcalds(histor.getId().getDCalendari().getDescripcio());
            // A tt of 0 means the day link carried no shift, and fttrn stays null.
            if (getTt() != 0) {
            	setFttrn(linkTtorn.find(getTt()).getDescripcio());
            }
            // Keeps the calendar type id in the session for later requests.
            session.put ("xtcalid", ftcalid);
            return SUCCESS;
        } catch (ParseException ex) { 
            ex.printStackTrace();
            return ERROR;
        } 
 	}
 	
    public int getId() {
 		return id;
 	}

	public List<EmpleatsTab> getCempleaDisp() {
		return cempleaDisp;
	}


	public String getVnom() {
		return vnom;
	}

	public String getVpcg() {
		return vpcg;
	}


	public String getVscg() {
		return vscg;
	}

	public String getVide() {
		return vide;
	}

	public String getVnif() {
		return vnif;
	}

	public String getVtel() {
		return vtel;
	}

	public String getVcor() {
		return vcor;
	}

	public Date getVdna() {
		return vdna;
	}
	public Date getVdin() {
		return vdin;
	}
	public Date getVdba() {
		return vdba;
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

	public void setId(int id) {
 		this.id = id;
 	}
	
	public void setCempleaDisp(List<EmpleatsTab> cempleaDisp) {
		this.cempleaDisp = cempleaDisp;
	}


	public void setVnom(String vnom) {
		this.vnom = vnom;
	}
	

	public void setVpcg(String vpcg) {
		this.vpcg = vpcg;
	}

	public void setVscg(String vscg) {
		this.vscg = vscg;
	}


	public void setVide(String vide) {
		this.vide = vide;
	}


	public void setVnif(String vnif) {
		this.vnif = vnif;
	}

	
	public void setVtel(String vtel) {
		this.vtel = vtel;
	}

	
	public void setVcor(String vcor) {
		this.vcor = vcor;
	}

	
	public void setVdna(Date vdna) {
		this.vdna = vdna;
	}

	
	public void setVdin(Date vdin) {
		this.vdin = vdin;
	}

	
	public void setVdba(Date vdba) {
		this.vdba = vdba;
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
 	
    /**
     * Aboca per dia de l'any el tipus, la descripció i el color
     * de tots els festius de la llista de festius
     */
    public void setWfest() {
    	// Fills holiday type, escaped description and colour per day of the year, in the same
    	// indexing as the shift arrays.
    	int i;
    	wfst = new int[366];
    	dfst = new String[366];
    	fcolor = new String[366];
    	     	
     	for (i=0; i<festiuList.size(); i++) {
     		Calendar cini= Calendar.getInstance();
     		Calendar cfin= Calendar.getInstance();
     		cini.setTime(festiuList.get(i).getDataInici());
     		cfin.setTime(festiuList.get(i).getDataFi());
     		// Holidays that cross the year edge are clamped by year. For example,
     		// 2023-12-24..2024-01-06 with any 2024 fills indices 0..5. set keeps the time-of-day
     		// fields, and the inclusive loop compares whole times.
     		if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
     		if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
     		for(Calendar c = cini; c.getTime().after(cfin.getTime())== false; c.add(Calendar.DAY_OF_MONTH, 1)){
    			wfst[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getIdTFestiu();
    			dfst[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(festiuList.get(i).getDTFestiu().getDescripcio());
    			fcolor[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getColor();
     		}
     	}
     }

    /**
     * Construeix i retorna un string amb la representació html de l'almanaque
     * del any work. Inclou el posicionament de cada mes, style de les cel•les,
     * color darrere els festius, color del torn que correspon a cada dia i un click
     * als dies amb torn per anar als detalls del dia.
     * Cada mes es una taula separada.
     */
    public String almanaque (Calendar work) {
       // omes of -1 means no month table is open yet. oweek of 0 means no week row is open, since
       // WEEK_OF_YEAR starts at 1.
       int omes=-1;
    	int oweek=0;
    	
    	// Also stored in the field, so getAlmanaque returns the same text.
    	almanaque="";
    	setPos();
    	
 		String wini = "01-01-"+work.get(Calendar.YEAR);
      	String wfin = "31-12-"+work.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
      	
        try {
      	    Calendar cini= Calendar.getInstance();
      	    Calendar cfin= Calendar.getInstance();
        	cini.setTime(sdwini.parse(wini));
        	cfin.setTime(sdwfin.parse(wfin));
        	// c aliases cini. After the loop it points to 1 January of the next year, which the
        	// closing padding below relies on.
        	Calendar c = cini;
        	for(; c.getTime().after(cfin.getTime())== false; c.add(Calendar.DAY_OF_MONTH, 1)){
       		if (omes != c.get(Calendar.MONTH)) {
       			if (omes != -1) {
       				// Deliberate fall-through. c is the first day of the new month, and each case
       				// below it adds one empty cell to finish the previous month's Monday-to-Sunday
       				// row. A month starting on Tuesday gets 6 cells, Sunday gets 1, and Monday
       				// gets none.
       				switch (c.get(Calendar.DAY_OF_WEEK)){
   	    				case Calendar.TUESDAY: almanaque = almanaque + "<td></td>";
	    			    case Calendar.WEDNESDAY: almanaque = almanaque + "<td></td>";
	    			    case Calendar.THURSDAY: almanaque = almanaque + "<td></td>";
	    			    case Calendar.FRIDAY: almanaque = almanaque + "<td></td>";
	    			    case Calendar.SATURDAY: almanaque = almanaque + "<td></td>";
	    			    case Calendar.SUNDAY: almanaque = almanaque + "<td></td>";
   					}
       				almanaque = almanaque + "</tr>\n</table>\n";
       			}
   				almanaque = almanaque + "<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:"
   				                      + this.posx[c.get(Calendar.MONTH)] 
   				                      + ";top:"
   				                      + this.posy[c.get(Calendar.MONTH)] 
   				                      + ";\">\n";
   				almanaque = almanaque + "<tr><th align=center colspan=8>" + getText(this.tit[c.get(Calendar.MONTH)]) + "</th></tr>\n";

   				// Prepara, segons idioma, els encapçalaments de la setmana
       	    	almanaque = almanaque + "<tr><td style=\"color:#FE9A2E;\">" + getText(this.sem[0])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[1])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[2])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[3])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[4])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[5])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[6])
   			                              + "</td><td style=\"color:#0101DF;\">" + getText(this.sem[7])
   		                                  + "</td></tr>\n";   			            
       			omes = c.get(Calendar.MONTH);
       			oweek=0;
       		}
       		// A new row starts whenever WEEK_OF_YEAR changes. The Monday-first columns line up
       		// only if the calendar's first day of the week is Monday. Late-December days numbered
       		// as week 1 still differ from the previous week, so they open a row.
       		if (oweek != c.get(Calendar.WEEK_OF_YEAR)) {
       			if (oweek != 0) {
       				almanaque = almanaque + "</tr>\n";
       			}
       			// Leading empty cells after the week number: Monday 0, Tuesday 1, and so on up to
       			// Sunday 6.
       			switch (c.get(Calendar.DAY_OF_WEEK)){
       		    	case Calendar.SUNDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
       		    			                      + c.get(Calendar.WEEK_OF_YEAR) 
       		    			                      + "</td><td></td><td></td><td></td><td></td><td></td><td></td>";
       		    			break;
       		    	case Calendar.MONDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
                    			                      + c.get(Calendar.WEEK_OF_YEAR) 
                                                      + "</td>";
   		    				break;
       		    	case Calendar.TUESDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
                			                          + c.get(Calendar.WEEK_OF_YEAR) 
                                                      + "</td><td></td>";
   		    				break;
           		    case Calendar.WEDNESDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
      		    			                        + c.get(Calendar.WEEK_OF_YEAR) 
      		    			                        + "</td><td></td><td></td>";
      		    			break;
       		    	case Calendar.THURSDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
               	                                  + c.get(Calendar.WEEK_OF_YEAR) 
               	                                  + "</td><td></td><td></td><td></td>";
               		    	break;
               		case Calendar.FRIDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
           	                                      + c.get(Calendar.WEEK_OF_YEAR) 
           	                                      + "</td><td></td><td></td><td></td><td></td>";
           		    	break;
           		    case Calendar.SATURDAY: almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" 
       	                                          + c.get(Calendar.WEEK_OF_YEAR) 
       	                                          + "</td><td></td><td></td><td></td><td></td><td></td>";
       		    			break;
       			}
       			oweek= c.get(Calendar.WEEK_OF_YEAR);
       		}
       		// Afegeix els dies
       		if (wtrn[c.get(Calendar.DAY_OF_YEAR)-1] != 0) {
       			if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0) {
       				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");          
       				almanaque = almanaque + "<td bgcolor=\""
       						              + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"  title = \""
       						              + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] 
       						              + " - "
       						              + dfst[c.get(Calendar.DAY_OF_YEAR)-1] 
       						              + "\" align=\"right\" "
       						              + "onclick=\"document.location.href = 'cempleaD?tc="
       						              + wtcl[c.get(Calendar.DAY_OF_YEAR)-1]
       						              + "&tt="
       						              + wtrn[c.get(Calendar.DAY_OF_YEAR)-1]
       						              + "&df="
       						              + sdf.format(c.getTime())
       						              + "'\" style=\"border: solid 0 #000; border-bottom-width:2px; cursor:pointer\">"
       						              + c.get(Calendar.DAY_OF_MONTH) 
       						              + "</td>";
       			} else {
       				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");          
       				almanaque = almanaque + "<td bgcolor=\""
       						              + dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"  title = \""
       						              + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] 
       						              + "\" align=\"right\" "
       						              + "onclick=\"document.location.href = 'cempleaD?tc="
       						              + wtcl[c.get(Calendar.DAY_OF_YEAR)-1]
       						              + "&tt="
       						              + wtrn[c.get(Calendar.DAY_OF_YEAR)-1]
       						              + "&df="
       						              + sdf.format(c.getTime())
       						              + "'\" style=\"cursor:pointer\">"
            						      + c.get(Calendar.DAY_OF_MONTH) 
            						      + "</td>";
       			}
       		} else if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0) {
       			almanaque = almanaque + "<td bgcolor=\"" + fcolor[c.get(Calendar.DAY_OF_YEAR)-1] + "\"  title = \"" + dfst[c.get(Calendar.DAY_OF_YEAR)-1] + "\" align=\"right\">"
       						          + c.get(Calendar.DAY_OF_MONTH) 
       						          + "</td>";
       		} else {
       			almanaque = almanaque + "<td align=\"right\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
       		}
        	}
       		// Same padding as above, closing December's last row, based on the weekday of 1
       		// January of the following year.
       		switch (c.get(Calendar.DAY_OF_WEEK)){
       			case Calendar.TUESDAY: almanaque = almanaque + "<td></td>";
   			    case Calendar.WEDNESDAY: almanaque = almanaque + "<td></td>";
   			    case Calendar.THURSDAY: almanaque = almanaque + "<td></td>";
   			    case Calendar.FRIDAY: almanaque = almanaque + "<td></td>";
   			    case Calendar.SATURDAY: almanaque = almanaque + "<td></td>";
   			    case Calendar.SUNDAY: almanaque = almanaque + "<td></td>";
       		}
       		almanaque = almanaque + "</tr>\n</table>\n";
        } catch (ParseException e) {
			e.printStackTrace();
		}
        return almanaque;
    }

 
   /**
     * Assigna el posicionament i l'etiqueta de cada mes i les etiquetes dels dies de la setmana
     */
    public void setPos() {
    	// Only resource keys are set here; getText resolves them in the current language when the
    	// HTML is built.
    	this.posx[0] = "50px";
    	this.posy[0] = "250px";
    	this.tit[0]="efestiu.mes1";
    	this.posx[1] = "200px";
    	this.posy[1] = "250px";
    	this.tit[1]="efestiu.mes2";
    	this.posx[2] = "350px";
    	this.posy[2] = "250px";
    	this.tit[2]="efestiu.mes3";
    	this.posx[3] = "500px";
    	this.posy[3] = "250px";
    	this.tit[3]="efestiu.mes4";
    	this.posx[4] = "650px";
    	this.posy[4] = "250px";
    	this.tit[4]="efestiu.mes5";
    	this.posx[5] = "800px";
    	this.posy[5] = "250px";
    	this.tit[5]="efestiu.mes6";
    	this.posx[6] = "50px";
    	this.posy[6] = "400px";
    	this.tit[6]="efestiu.mes7";
    	this.posx[7] = "200px";
    	this.posy[7] = "400px";
    	this.tit[7]="efestiu.mes8";
    	this.posx[8] = "350px";
    	this.posy[8] = "400px";
    	this.tit[8]="efestiu.mes9";
    	this.posx[9] = "500px";
    	this.posy[9] = "400px";
    	this.tit[9]="efestiu.mes10";
    	this.posx[10] = "650px";
    	this.posy[10] = "400px";
    	this.tit[10]="efestiu.mes11";
    	this.posx[11] = "800px";
    	this.posy[11] = "400px";
    	this.tit[11]="efestiu.mes12";
    	
    	this.sem[0]="efestiu.dias0";
    	this.sem[1]="efestiu.dias1";
    	this.sem[2]="efestiu.dias2";
    	this.sem[3]="efestiu.dias3";
    	this.sem[4]="efestiu.dias4";
    	this.sem[5]="efestiu.dias5";
    	this.sem[6]="efestiu.dias6";
    	this.sem[7]="efestiu.dias7";

}
    
    
}
