/*
 * Struts action that lists calendar types, generates a year of shift periods from a digit
 * sequence, and draws a year almanac of shifts and holidays as HTML. generar checks the form
 * fields with validationGen, then calls secuenciar, which can first mark holidays through
 * festivos, repeats the sequence over 366 day slots and saves one Calendaris per run of equal
 * shifts. detall loads periods and holidays into per-day arrays indexed by day of year minus one,
 * through setWtorn and setWfest, and almanaque turns those arrays into HTML. The calendar id and
 * year Calendar are kept in the session under xidcal and xworkany, which restar, sumar and ver
 * read, so detall must run before them.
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

import lannoren.control.CalendariManager;
import lannoren.control.FestiuManager;
import lannoren.control.TipuscalendariManager;
import lannoren.control.TipustornManager;
import lannoren.list.CalendarisTab;
import lannoren.list.TipusCalendarisTab;
import lannoren.model.Calendaris;
import lannoren.model.CalendarisPk;
import lannoren.model.Festius;
import lannoren.model.TipusCalendaris;
import lannoren.model.TipusTorns;

public class CturnosAction extends ActionSupport
{
	// atributs de class
	private Map session;
	private TipuscalendariManager linkTcalendari;
	List<TipusCalendaris> listTcal;
	ArrayList<TipusCalendarisTab> listacal;
    /**
     * Rows for the calendar-type list built by carregar; it starts empty for each new instance.
     */
    private List tcalDisp = new ArrayList();
	
    // variables de generacio
    private String vclid;
    /**
     * Generation form inputs: vclid is the calendar type id as text (parsed with
     * Integer.parseInt), vclsq has one shift type id per character, vclan is the target year, and
     * vclfs says whether the year's holidays are left out of the saved periods.
     */
    private String vclsq;
    private int vclan;
    private Boolean vclfs;
    
	private CalendariManager linkCalendari;
	private TipustornManager linkTtorn;
	private List<Calendaris> calendariList;
	private List<TipusTorns> ttornList;
	ArrayList<Calendaris> lista;
	private List calendariDisp = new ArrayList();
	
	private FestiuManager linkFestiu;
	private List<Festius> festiuList;
	/**
	 * Per-day slots for the generation year at index day-of-year minus one: wfesta holds 1 on
	 * holidays marked by festivos, and wwork holds the shift id from the repeated sequence; 366
	 * slots cover leap years.
	 */
	private int[] wfesta = new int[366];
	private int[] wwork = new int[366];
	
	private Calendaris calendari;
	private CalendarisPk calendariPk;

    // informacio base per pintar almanaque
	private int id;
	/**
	 * any is the displayed year; setWtorn and setWfest also use it to clamp periods and holidays
	 * that cross the year's edges.
	 */
	private String tipus;
	private int any;
	/**
	 * Year cursor stored in the session under xworkany; restar and sumar change this same object
	 * in place.
	 */
	private Calendar workany;
	/**
	 * Display data at index day-of-year minus one: shift id (0 means no period), escaped shift
	 * description and colour; wfst, dfst and fcolor hold the same for holidays.
	 */
	private int wtrn[] = new int [366];
	private String[] dtrn = new String[366];
	private String[] dcolor = new String[366];
	private int wfst[] = new int [366];
	private String[] dfst = new String[366];
	private String[] fcolor = new String[366];
	private String almanaque;
	/**
	 * Absolute left and top position of each month table, month title message keys, and the eight
	 * header message keys, all filled by setPos.
	 */
	private String[] posx = new String[12];
	private String[] posy = new String[12];
	private String[] tit = new String[12];
	private String[] sem = new String[8];
	
	//Informacio per pintar llista de calendari
    private String df;
    /**
     * Data for the single-day view built by ver: df is the clicked date as yyyy-MM-dd, and the
     * rest describe the period that contains it.
     */
    private Date fdataini;
    private Date fdatafin;
    private String fttorn; 
    private int fttid;
    private String fttds;
    	
	/**
	 * The session map is captured once here, so the action must be built while an ActionContext
	 * exists for the request.
	 */
	public CturnosAction() {
		linkTcalendari = new TipuscalendariManager();
		linkCalendari = new CalendariManager();
		linkTtorn = new TipustornManager();
		linkFestiu  = new FestiuManager();
    	this.session = ActionContext.getContext().getSession();
	 }
	
	@Override
	public String execute() {
		return SUCCESS;
	}

	// Carrega principal
	public String carregar() {
		// Each row links to cturnosC with the type id; rows are added to tcalDisp and the list is
		// not cleared first.
		listTcal = linkTcalendari.list();	
        for (int iter = 0; iter < listTcal.size (); iter++) {
        		tcalDisp.add(new TipusCalendarisTab(
        							listTcal.get(iter).getIdTCalendari(), 
        							listTcal.get(iter).getDescripcio(),
        							"<a href=\"cturnosC?id=" + listTcal.get(iter).getIdTCalendari() + "\">" + getText("eturnos.label.det") + "</a>"));
        }
        return SUCCESS;       
	 }
    
	// Carrega manteniment generador
	public String previ_gen() {
		listTcal = linkTcalendari.list();
		return SUCCESS;       
	}

	// Genera torns
	public String generar() {
		// ttornList must be loaded before validationGen, because that method matches each sequence
		// character against it.
		listTcal = linkTcalendari.list();
		ttornList = linkTtorn.list();
		if (!this.validationGen())  {
			  return ERROR;
		}

		secuenciar();
		return SUCCESS;
	}
	
	// Carrega manteniment detall calendari
	public String detall() {
		// An id of 0 means none came with the request, so the last one shown is read from xidcal;
		// the year comes from xworkany, or is the current year when none is stored.
		ttornList = linkTtorn.list();

		// gestio del l'especificacio del calendari a consultar
		if (this.getId()==0)
			this.setId((Integer)session.get("xidcal"));
		
		// gestio de l'any a consultar
		if (session.get("xworkany") == null)
			workany = Calendar.getInstance();
		else workany = (Calendar) session.get("xworkany");
		
		// informacio 
		this.setAny(workany.get(Calendar.YEAR));
        calendariList = linkCalendari.list(this.getId(),this.getAny());	
		// setWtorn needs calendariList and any, and setWfest needs festiuList; both must run
		// before almanaque, which reads the arrays they fill.
		setWtorn();
		festiuList = linkFestiu.list(this.getAny());
		setWfest();
		this.setAlmanaque(almanaque(workany));
		this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());
		
		// updates de sessio
		session.put("xalmanaque", almanaque);
		session.put("xworkany", workany);
		session.put("xidcal", this.getId());

		return SUCCESS;       
	}
	
	// Carrega any anterior de calendari
	public String restar() {
		ttornList = linkTtorn.list();
		// Needs xworkany to have been stored by detall; the stored Calendar is moved back one year
		// in place, and the almanac HTML is not rebuilt here.
		workany = (Calendar) session.get("xworkany");
		workany.add(Calendar.YEAR, -1);       		
		session.put("xalmanaque", almanaque);
		session.put("xworkany", workany);
		return SUCCESS;       
	}
	
	// Carrega any seguent de calendari
	public String sumar() {
		ttornList = linkTtorn.list();
		workany = (Calendar) session.get("xworkany");
		workany.add(Calendar.YEAR, 1);       		
		session.put("xalmanaque", almanaque);
		session.put("xworkany", workany);
		return SUCCESS;       
	}
	
	// Carrega el periode del calendari que conte el dia seleccionat
	public String ver() {
		ttornList = linkTtorn.list();
		workany = (Calendar) session.get("xworkany");
		this.setAny(workany.get(Calendar.YEAR));
		
		// df comes from an almanac cell link in yyyy-MM-dd form; if it cannot be parsed the method
		// returns ERROR.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = sdf.parse(this.getDf());
			this.setId((Integer)session.get("xidcal"));
			this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());
			// Only the first period returned for the date is shown, so the list must hold at least
			// one element.
			calendariList = linkCalendari.view(this.getId(), new java.sql.Date(d.getTime()));
			this.setFdataini(calendariList.get(0).getId().getDataInici());
			this.setFdatafin(calendariList.get(0).getDataFi());
			this.setFttorn(calendariList.get(0).getDTTorn().getDescripcio());
			this.setFttid(calendariList.get(0).getDTTorn().getIdTTorn());
			this.setFttds(calendariList.get(0).getDTTorn().getDescripcio());
		} catch (ParseException e) {
			e.printStackTrace();
			return ERROR;
		}
		return SUCCESS;       
	}	
	
	// Torna de llista d'un dia del calendari
	public String tornar() {
		return SUCCESS;       
	}	
	
    public List<TipusCalendarisTab> getTcalDisp() {
        return tcalDisp;
    }

    public List<TipusCalendaris> getListTcal() {
        return listTcal;
    }

    public String getVclid() {
        return vclid;
    }

    public String getVclsq() {
        return vclsq;
    }

    public int getVclan() {
        return vclan;
    }

    public Boolean getVclfs() {
        return vclfs;
    }

    public List<CalendarisTab> getCalendariDisp() {
        return calendariDisp;
    }

    public int getId() {
        return id;
    }

    public String getTipus() {
        return tipus;
    }

    public int getAny() {
        return any;
    }

    public String getAlmanaque() {
        return almanaque;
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

    public String getFttorn() {
        return fttorn;
    }

    public List<TipusTorns> getTtornList() {
        return ttornList;
    }

    public int getFttid() {
        return fttid;
    }

    public String getFttds() {
        return fttds;
    }

    public void setTcalDisp(List<TipusCalendarisTab> tcalDisp) {
        this.tcalDisp = tcalDisp;
    }

    public void setListTcal(List<TipusCalendaris> listTcal) {
        this.listTcal = listTcal;
    }

    public void setVclid(String vclid) {
        this.vclid = vclid;
    }

    public void setVclsq(String vclsq) {
        this.vclsq = vclsq;
    }

    public void setVclan(int vclan) {
        this.vclan = vclan;
    }

    public void setVclfs(Boolean vclfs) {
        this.vclfs = vclfs;
    }

    public void setCalendariDisp(List<CalendarisTab> calendariDisp) {
        this.calendariDisp = calendariDisp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTipus(String tipus) {
        this.tipus = tipus;
    }

    public void setAny(int any) {
        this.any = any;
    }

    public void setAlmanaque(String almanaque) {
        this.almanaque = almanaque;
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

    public void setFttorn(String fttorn) {
        this.fttorn = fttorn;
    }

    public void setTtornList(List<TipusTorns> ttornList) {
        this.ttornList = ttornList;
    }

    public void setFttid(int fttid) {
        this.fttid = fttid;
    }

    public void setFttds(String fttds) {
        this.fttds = fttds;
    }

    
    // valida les dades del formulari de generacio
	public Boolean validationGen() {
		
		// especificacio del calendari a generar
		if (this.getVclid()==null || this.getVclid().trim().equals("")) {
			// The checks run in order and return at the first failure, so at most one action error
			// is added.
			addActionError(getText("eturnosg.error.1"));
			return false;
		}
		
		// especificacio de la seqüencia
		if (this.getVclsq()==null || this.getVclsq().trim().equals("")) {
			addActionError(getText("eturnosg.error.2"));
			return false;
		}
		
		// validacio dels torns
		for (int i = 0; i < this.getVclsq().length(); i++) {
			// Each character must equal the decimal id of some shift type, so only ids 0 to 9 can
			// match; for example, "12" passes when types 1 and 2 exist, and "13" fails when there
			// is no type 3.
			Boolean chk = false;
			for (int j = 0; j < ttornList.size(); j++) {
				if (this.getVclsq().substring(i,i+1).equals(Integer.toString(ttornList.get(j).getIdTTorn()))) {
					chk = true;
					break;
				}
			}
			if (!chk) {
				addActionError(getText("eturnosg.error.3"));
				return chk;
			}
		}
		
		// especificacio de l'any a generar
		if (this.getVclan()<1975 || this.getVclan()>2150) {
			addActionError(getText("eturnosg.error.4"));
			return false;
		}
		
		// comprovacio de l'existencia de codi en l'any especificat
		if (linkCalendari.checkAny(Integer.parseInt(vclid), vclan) != 0) {
			// vclid is parsed in the test above, so it must be numeric; any non-zero count from
			// checkAny for that calendar and year is rejected.
			addActionError(getText("eturnosg.error.5"));
			return false;
		}
		
		
		return true;
	}

	// Distribució dels torns de l'any segons la seqüencia indicada
	public void secuenciar() {
		
		// Tria de festivos de selecció
		if (vclfs)
			festivos();
		
		// Pre-carregamos la secuencia en un array
		wwork = new int[366];
		// vclfs is unboxed just above, so it must be set. The sequence is repeated over all 366
		// slots by day of year; for example, "1122" gives 1,1,2,2,1,1,2,2. Holidays do not shift
		// it, because a day's shift depends only on its day number.
		int j = 0;
		for (int i = 0; i < 366;  i++) {
			wwork[i] = Integer.parseInt(this.getVclsq().substring(j,j+1));
			j++;
			if (j >= this.getVclsq().length())
				j = 0;
		}
		
		// recuperem la data d'inici i fi de l'any a generar
		String wini = "01-01-" + this.getVclan();
		String wfin = "31-12-" + this.getVclan();
		SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
		
		try {

			// Carreguem el cursor de data des del primer any
			Calendar cini = Calendar.getInstance();
			Calendar cfin = Calendar.getInstance();
			cini.setTime(sdwini.parse(wini));
			cfin.setTime(sdwfin.parse(wfin));
			// c is the same object as cini, so moving c forward also moves cini; cfin stays on Dec
			// 31.
			Calendar c = cini;
			
			// Per tot l'any carregem 1 un secuencia en funció del flag

			Boolean iniper = true;
			// A period opens on the first non-holiday day after a save, its dataFi moves forward
			// each day, and it is saved when the next day's shift differs or the next day is a
			// holiday. With "1122" and no holidays, Jan 1 opens a period, Jan 2 sees shift 2 next
			// and saves Jan 1 to Jan 2 with shift 1, and Jan 3 opens the next period.
			while (!c.getTime().after(cfin.getTime())) {
				// controlem si hi ha aturada per festiu, si continua la seqüencia
				if (wfesta[c.get(Calendar.DAY_OF_YEAR)-1] != 1) {
					// fi de periode si canvi de torn
					if (iniper) {
						// carreguem la nova variable del periode
						calendari = new Calendaris();
						calendariPk = new CalendarisPk(Integer.parseInt(vclid),new java.sql.Date(c.getTime().getTime()));
						calendariPk.setDCalendari(linkTcalendari.find(Integer.parseInt(vclid)));
						calendari.setId(calendariPk);
						iniper = false;
					}
					// carreguem la resta de dades del col·lectiu
					calendari.setDataFi(new java.sql.Date(c.getTime().getTime()));
					calendari.setDTTorn(linkTtorn.find(wwork[c.get(Calendar.DAY_OF_YEAR)-1]));
					calendari.setUsuariAlta((String)session.get("xusuari"));
					calendari.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
					// si canvi de periode o l'endema es festiu el guardem
					if (c.getTime().before(cfin.getTime()) && (wwork[c.get(Calendar.DAY_OF_YEAR)-1] != wwork[c.get(Calendar.DAY_OF_YEAR)] || wfesta[c.get(Calendar.DAY_OF_YEAR)] == 1)) {
						// The before(cfin) test keeps Dec 31 out, because there the index
						// DAY_OF_YEAR would point past the year; the period still open is saved
						// after the loop.
						linkCalendari.add(calendari);
						iniper = true;
					}
				}
		    	c.add(Calendar.DAY_OF_MONTH, 1);
			}
				
		    // En el darrer dia de l'any fem el mateix si no esta en festiu.
		    if (wfesta[cfin.get(Calendar.DAY_OF_YEAR)-1] != 1) {
				// A holiday Dec 31 is skipped because the period before it was already saved when
				// Dec 30 saw a holiday next.
				linkCalendari.add(calendari);
			}	
		   
		} catch(ParseException e) {
			e.printStackTrace();
		}	
		return;
	}
	
	// Carreguen el control de festius
	public void festivos() {
		
		Calendar fini = Calendar.getInstance();
		Calendar ffin = Calendar.getInstance();
		int dia_any = 0;
		int dif_dies = 0;
		
		// Inicialitzar per evitar presencies d'altres anys!!!
		wfesta = new int[366];
		
		// Obtenir els festius per a l'any demanat
		festiuList = linkFestiu.list(vclan);
		
        for (int iter = 0; iter < festiuList.size(); iter++) {
        	
        	fini.setTime(festiuList.get(iter).getDataInici());
    		ffin.setTime(festiuList.get(iter).getDataFi());
    		// Holidays that cross the year's edges are clamped to Jan 1 and Dec 31 of vclan before
    		// their days are marked.
    		if (fini.get(Calendar.YEAR) < vclan) fini.set(vclan, Calendar.JANUARY, 1);
    		if (ffin.get(Calendar.YEAR) > vclan) ffin.set(vclan, Calendar.DECEMBER, 31);
     		
    		// Marks an inclusive range of day indexes; for example, Dec 30 of the prior year to
    		// Jan 2 is clamped to start on Jan 1, giving index 0 and a difference of 1, so slots 0
    		// and 1 are set.
    		dia_any = fini.get(Calendar.DAY_OF_YEAR)-1;
    		dif_dies = ffin.get(Calendar.DAY_OF_YEAR)-fini.get(Calendar.DAY_OF_YEAR);
    		for (int i = dia_any; i <= dia_any + dif_dies; i++) {
    			wfesta[i] = 1;
    		}
    		
        }
        return;
	}
	
	// Carreguem la taula net de instancies
	public void setWtorn() {

		// The arrays are reallocated so days with no period read 0 or null; where periods overlap,
		// the later one in the list wins.
		wtrn = new int[366];
		dtrn = new String[366];
		dcolor = new String[366];

		for (int i = 0; i < calendariList.size(); i++) {
			
			// recuperem la data d'inici i fi del periode
			Calendar cini = Calendar.getInstance();
			Calendar cfin = Calendar.getInstance();
			cini.setTime(calendariList.get(i).getId().getDataInici());
			cfin.setTime(calendariList.get(i).getDataFi());
			// Each period is clamped to the displayed year so that DAY_OF_YEAR indexes stay inside
			// it.
			if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
			if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
					
			// Mentre no passi de l'ultim dia del periode
			Calendar c = cini;
			while (!c.getTime().after(cfin.getTime())) {
				wtrn[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getIdTTorn();
				// The description goes through EturnosAction.escapeHtml because almanaque places
				// it inside a title attribute.
				dtrn[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(calendariList.get(i).getDTTorn().getDescripcio());
				dcolor[c.get(Calendar.DAY_OF_YEAR)-1] = calendariList.get(i).getDTTorn().getColor();
		    	c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
        return;
	}
	
	// Carreguem la taula net de festius
	public void setWfest() {

		wfst = new int[366];
		dfst = new String[366];
		fcolor = new String[366];

		for (int i = 0; i < festiuList.size(); i++) {
			
			// recuperem la data d'inici i fi del festiu
			Calendar cini = Calendar.getInstance();
			Calendar cfin = Calendar.getInstance();
			cini.setTime(festiuList.get(i).getDataInici());
			cfin.setTime(festiuList.get(i).getDataFi());
			if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
			if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
					
			// Mentre no passi de l'ultim dia del festiu
			Calendar c = cini;
			while (!c.getTime().after(cfin.getTime())) {
				// almanaque treats 0 as no holiday, so a holiday only shows when its type id is
				// non-zero.
				wfst[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getIdTFestiu();
				dfst[c.get(Calendar.DAY_OF_YEAR)-1] = EturnosAction.escapeHtml(festiuList.get(i).getDTFestiu().getDescripcio());
				fcolor[c.get(Calendar.DAY_OF_YEAR)-1] = festiuList.get(i).getDTFestiu().getColor();
		    	c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
        return;
	}
	
	// Generem l'HTML de l'almanaque amb torns i festius
	public String almanaque(Calendar work) {
		
		// Builds one absolutely placed table per month with eight columns: the week number, then
		// Monday to Sunday. omes and oweek hold the month and week of the previous day, and decide
		// when tables and rows are closed and opened.
		almanaque = "";
		setPos();
	
		int omes = -1;
		int oweek = 0;
		
		// recuperem la data d'inici i fi de l'any a generar
		String wini = "01-01-" + work.get(Calendar.YEAR);
		String wfin = "31-12-" + work.get(Calendar.YEAR);
		SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");

		try {

			// Important fer convivir les 2!!!!
			Calendar cini = Calendar.getInstance();
			Calendar cfin = Calendar.getInstance();
			cini.setTime(sdwini.parse(wini));
			cfin.setTime(sdwfin.parse(wfin));
			
			// Mentre sigui menor que l'ultim de l'any
			Calendar c = cini;
			while (!c.getTime().after(cfin.getTime())) {
				
				if (omes != c.get(Calendar.MONTH)) {
					
					// Limpiem les tds
					if (omes != -1) {
						// Padding is chosen from the weekday of the new month's first day, which
						// is the day after the last cell written; a Tuesday start means the last
						// row stopped after Monday, so six empty cells complete it, and a Monday
						// start needs none.
						switch (c.get(Calendar.DAY_OF_WEEK)) {
						case Calendar.SUNDAY: 
							almanaque = almanaque + "<td></td>" ; 
							break;
						case Calendar.MONDAY:
							break;
						case Calendar.TUESDAY:
							almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td><td></td>" ;
							break;
						case Calendar.WEDNESDAY:
							almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td>" ;
							break;
						case Calendar.THURSDAY:
							almanaque = almanaque + "<td></td><td></td><td></td><td></td>" ;
							break;
						case Calendar.FRIDAY:
							almanaque = almanaque + "<td></td><td></td><td></td>" ;
							break;
						case Calendar.SATURDAY:
							almanaque = almanaque + "<td></td><td></td>" ;
							break;
						}
						almanaque = almanaque + "</tr>\n</table>\n";
					}
					
					// Escrivim la capça del mes
					almanaque = almanaque + "<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:" + this.posx[c.get(Calendar.MONTH)] + ";top:" + this.posy[c.get(Calendar.MONTH)] + ";\">\n";
					almanaque = almanaque + "<tr><th align=center colspan=8>" + getText(tit[c.get(Calendar.MONTH)]) + "</th></tr>\n";
					almanaque = almanaque + "<tr><td style=\"color:#FE9A2E;\">" + getText(sem[0]) + "</td><td style=\"color:#0101DF;\">" +
											getText(sem[1]) + "</td><td style=\"color:#0101DF;\">" +
											getText(sem[2]) + "</td><td style=\"color:#0101DF;\">" +  
											getText(sem[3]) + "</td><td style=\"color:#0101DF;\">" + 
											getText(sem[4]) + "</td><td style=\"color:#0101DF;\">" +  
											getText(sem[5]) + "</td><td style=\"color:#0101DF;\">" + 
											getText(sem[6]) + "</td><td style=\"color:#0101DF;\">" + 
											getText(sem[7]) + "</td></tr>\n";
					omes = c.get(Calendar.MONTH);
					// oweek is reset so that the month's first week opens a row without closing
					// one, since the block above already closed it.
					oweek = 0;
				}
					
				// Nova fila per setmana, amb les cel·les buides fins al dia
				if (oweek != c.get(Calendar.WEEK_OF_YEAR)) {
					if (oweek != 0) {
						almanaque = almanaque + "</tr>\n";
					}
					// Rows break when Calendar's WEEK_OF_YEAR changes, and that follows the
					// default locale's first day of week; the leading blanks count from Monday, so
					// a Thursday gives three empty cells after the week number.
					switch (c.get(Calendar.DAY_OF_WEEK)) {
					case Calendar.SUNDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td><td></td><td></td><td></td><td></td><td></td><td></td>" ; 
						break;
					case Calendar.MONDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td>" ;
						break;
					case Calendar.TUESDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td><td></td>" ;
						break;
					case Calendar.WEDNESDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td><td></td><td></td>" ;
						break;
					case Calendar.THURSDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td><td></td><td></td><td></td>" ;
						break;
					case Calendar.FRIDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td><td></td><td></td><td></td><td></td>" ;
						break;
					case Calendar.SATURDAY:
						almanaque = almanaque + "<tr><td align=\"right\" style=\"color:#FF8000;\">" + c.get(Calendar.WEEK_OF_YEAR) +"</td><td></td><td></td><td></td><td></td><td></td>" ;
						break;
					}
					oweek = c.get(Calendar.WEEK_OF_YEAR);
				}
				
				// A shift day takes the shift colour and a link to cturnosS with its date; if it
				// is also a holiday, both descriptions go in the title and a bottom border marks
				// it. A day with only a holiday takes the holiday colour and has no link.
				if (wtrn[c.get(Calendar.DAY_OF_YEAR)-1] != 0) {
					if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						almanaque = almanaque + "<td bgcolor=\"" + 
								 dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + 
								 "\"  title = \"" + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] + " - " + dfst[c.get(Calendar.DAY_OF_YEAR)-1] +
								 "\" align=\"right\" " + 
								 "onclick=\"document.location.href = 'cturnosS?df=" + sdf.format(c.getTime()) + 
								 "'\" style=\"border: solid 0 #000; border-bottom-width:2px; cursor:pointer\">" + 
								 c.get(Calendar.DAY_OF_MONTH) + "</td>";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						almanaque = almanaque + "<td bgcolor=\"" + 
								 dcolor[c.get(Calendar.DAY_OF_YEAR)-1] + 
								 "\"  title = \"" + dtrn[c.get(Calendar.DAY_OF_YEAR)-1] +
								 "\" align=\"right\" " + 
								 "onclick=\"document.location.href = 'cturnosS?df=" + sdf.format(c.getTime()) + 
								 "'\" style=\"cursor:pointer\">" + 
								 c.get(Calendar.DAY_OF_MONTH) + "</td>";
					}
				} else
					if (wfst[c.get(Calendar.DAY_OF_YEAR)-1] != 0) {
						almanaque = almanaque + "<td bgcolor=\"" + 
								 fcolor[c.get(Calendar.DAY_OF_YEAR)-1] + 
								 "\"  title = \"" + dfst[c.get(Calendar.DAY_OF_YEAR)-1] +
								 "\" align=\"right\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
					} else {
						almanaque = almanaque + "<td align=\"right\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
					}
				
		    	// After the last pass c is Jan 1 of the next year, and the switch below uses its
		    	// weekday to pad December's last row.
		    	c.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			// Limpiem les tds
			switch (c.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY: 
				almanaque = almanaque + "<td></td>" ; 
				break;
			case Calendar.MONDAY:
				break;
			case Calendar.TUESDAY:
				almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td><td></td>" ;
				break;
			case Calendar.WEDNESDAY:
				almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td>" ;
				break;
			case Calendar.THURSDAY:
				almanaque = almanaque + "<td></td><td></td><td></td><td></td>" ;
				break;
			case Calendar.FRIDAY:
				almanaque = almanaque + "<td></td><td></td><td></td>" ;
				break;
			case Calendar.SATURDAY:
				almanaque = almanaque + "<td></td><td></td>" ;
				break;
			}				
			almanaque = almanaque + "</tr>\n</table>\n";

		} catch(ParseException e) {
			e.printStackTrace();
		}	
		
		return almanaque;
	}
	
	// Carregem posicionament del calendari
	public void setPos() {
		// Months are laid out in two rows of six, 150px apart across, with the second row 150px
		// below the first.
		posx[0] = "50px" ; posy[0] = "250px"; tit[0] = "efestiu.mes1";
		posx[1] = "200px" ; posy[1] = "250px"; tit[1] = "efestiu.mes2";
		posx[2] = "350px" ; posy[2] = "250px"; tit[2] = "efestiu.mes3";
		posx[3] = "500px" ; posy[3] = "250px"; tit[3] = "efestiu.mes4";
		posx[4] = "650px" ; posy[4] = "250px"; tit[4] = "efestiu.mes5";
		posx[5] = "800px" ; posy[5] = "250px"; tit[5] = "efestiu.mes6";
		posx[6] = "50px" ; posy[6] = "400px"; tit[6] = "efestiu.mes7";
		posx[7] = "200px" ; posy[7] = "400px"; tit[7] = "efestiu.mes8";
		posx[8] = "350px" ; posy[8] = "400px"; tit[8] = "efestiu.mes9";
		posx[9] = "500px" ; posy[9] = "400px"; tit[9] = "efestiu.mes10";
		posx[10] = "650px" ; posy[10] = "400px"; tit[10] = "efestiu.mes11";
		posx[11] = "800px" ; posy[11] = "400px"; tit[11] = "efestiu.mes12";
		sem[0] = "efestiu.dias0";
		sem[1] = "efestiu.dias1";
		sem[2] = "efestiu.dias2";
		sem[3] = "efestiu.dias3";
		sem[4] = "efestiu.dias4";
		sem[5] = "efestiu.dias5";
		sem[6] = "efestiu.dias6";
		sem[7] = "efestiu.dias7";
		
		return;
	}
}
