/*
 * Struts action (xwork2 ActionSupport) that maintains shift calendars: it lists calendar types,
 * generates a year of shift periods from a repeating sequence of shift ids, renders a twelve-month
 * HTML almanac coloured by shift and holiday, and adds, modifies or soft-deletes single periods.
 * Data flows from the four managers into lists, then into 366-slot day-of-year arrays (index
 * DAY_OF_YEAR-1), and from there into HTML or into persisted Calendaris rows. The session keys
 * xidcal, xworkany and xusuari carry the chosen calendar, the year being viewed and the acting
 * user between requests. Most actions cast these keys straight out of the session, so detall must
 * have stored them first.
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

public class EturnosAction extends ActionSupport {

    /**
     * Web session map taken from the ActionContext in the constructor; it holds xidcal (calendar
     * id), xworkany (Calendar of the viewed year), xalmanaque and xusuari (user name written to
     * audit fields).
     */
    private Map session;

    private TipuscalendariManager linkTcalendari;
    List<TipusCalendaris> listTcal;
    ArrayList<TipusCalendarisTab> listacal;

    /**
     * Rows built by carregar for the calendar-type table, each with an HTML detail link.
     */
    private List tcalDisp = new ArrayList();

    /**
     * Generation form inputs: vclid is the calendar type id as text and is parsed with
     * Integer.parseInt, vclsq is the shift sequence with one digit per day, vclan is the target
     * year, and vclfs makes secuenciar skip holidays.
     */
    private String vclid;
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
     * Per-day flags for generation, indexed by DAY_OF_YEAR-1; 366 slots cover leap years. A value
     * of 1 in wfesta marks a holiday, and wwork holds the shift id for each day.
     */
    private int[] wfesta = new int[366];
    private int[] wwork = new int[366];
    private Calendaris calendari;
    private CalendarisPk calendariPk;
    private int id;
    private String tipus;
    private int any;
    private Calendar workany;
    /**
     * Per-day shift id, description and colour of the viewed year, filled by setWtorn; an id of 0
     * means no period covers that day.
     */
    private int[] wtrn = new int[366];
    private String[] dtrn = new String[366];
    private String[] dcolor = new String[366];
    /**
     * Per-day holiday type id, description and colour, filled by setWfest; an id of 0 means no
     * holiday.
     */
    private int[] wfst = new int[366];
    private String[] dfst = new String[366];
    private String[] fcolor = new String[366];
    private String almanaque;
    /**
     * CSS left/top offsets and title message keys for the twelve month tables, filled by setPos.
     */
    private String[] posx = new String[12];
    private String[] posy = new String[12];
    private String[] tit = new String[12];
    /**
     * Message keys for the eight header cells of a month table: the week-number column plus seven
     * weekdays.
     */
    private String[] sem = new String[8];
    /**
     * Date of the chosen period as yyyy-MM-dd, sent by the almanac and preview links and parsed by
     * ver.
     */
    private String df;

    /**
     * Period form fields: start, end, selected shift id as text, and the shift id and description
     * shown by ver.
     */
    private Date fdataini;
    private Date fdatafin;
    private String fttorn;
    private int fttid;
    private String fttds;

    /**
     * Each action instance creates its own managers.
     */
    public EturnosAction() {
        this.linkTcalendari = new TipuscalendariManager();
        this.linkCalendari = new CalendariManager();
        this.linkTtorn = new TipustornManager();
        this.linkFestiu = new FestiuManager();
        // The session is read at construction, so an ActionContext must already be bound to the
        // current thread.
        this.session = ActionContext.getContext().getSession();
    }

    public String execute() {
        return (SUCCESS);
    }

    /**
     * Fills tcalDisp with one row per calendar type; the third column is a link to eturnosC
     * carrying that type's id, with a localized label.
     */
    public String carregar() {
        listTcal = linkTcalendari.list();

        for (int iter = 0; iter < listTcal.size(); iter++) {
            tcalDisp.add(new TipusCalendarisTab(
                    listTcal.get(iter).getIdTCalendari(),
                    listTcal.get(iter).getDescripcio(),
                    "<a href=\"eturnosC?id=" + listTcal.get(iter).getIdTCalendari() + "\">" + getText("eturnos.label.det") + "</a>"));
        }
        return (SUCCESS);
    }

    /**
     * Loads only the calendar-type list that the generation form offers.
     */
    public String previ_gen() {
        listTcal = linkTcalendari.list();
        return (SUCCESS);
    }

    /**
     * Validates the generation form and, if it passes, persists the whole year's periods through
     * secuenciar.
     */
    public String generar() {

        // Both lists are loaded before validation: validationGen checks the sequence against
        // ttornList, and the form needs listTcal again when it is shown with errors.
        listTcal = linkTcalendari.list();
        ttornList = linkTtorn.list();

        if (!validationGen()) {
            return (ERROR);
        }

        this.secuenciar();

        return (SUCCESS);
    }

    /**
     * Builds the almanac for the chosen calendar and year and stores the state that later actions
     * rely on.
     */
    public String detall() {

        ttornList = linkTtorn.list();

        // An id of 0 means the request sent none (the int default), so the calendar id saved by an
        // earlier request is reused; if xidcal is also absent, unboxing the null throws.
        if (this.getId() == 0) {
            this.setId((int) session.get("xidcal"));
        }
        // The first visit shows the current year; later visits reuse the Calendar that restar and
        // sumar move.
        if (session.get("xworkany") == null) {
            workany = Calendar.getInstance();
        } else {
            workany = (Calendar) session.get("xworkany");
        }

        this.setAny(workany.get(Calendar.YEAR));

        calendariList = linkCalendari.list(this.getId(), this.getAny());

        // Order matters: setWtorn needs calendariList and any, setWfest needs festiuList, and
        // almanaque reads the arrays both of them fill.
        this.setWtorn();

        festiuList = linkFestiu.list(this.getAny());

        this.setWfest();

        this.setAlmanaque(this.almanaque(workany));

        this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());

        // Saves the HTML, the year and the calendar id so that the other actions can read them
        // without request parameters.
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        session.put("xidcal", this.getId());
        return (SUCCESS);
    }

    /**
     * Moves the stored year back by one; the almanac itself is not rebuilt here.
     */
    public String restar() {

        ttornList = linkTtorn.list();

        workany = (Calendar) session.get("xworkany");

        // The Calendar object held in the session is changed in place, and Calendar.add rolls the
        // year field back.
        workany.add(Calendar.YEAR, -1);

        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return (SUCCESS);
    }

    /**
     * Moves the stored year forward by one, the mirror of restar.
     */
    public String sumar() {

        ttornList = linkTtorn.list();

        workany = (Calendar) session.get("xworkany");

        workany.add(Calendar.YEAR, 1);

        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return (SUCCESS);
    }

    /**
     * Loads the period that contains the clicked date df and copies its start, end and shift into
     * the form fields.
     */
    public String ver() {

        ttornList = linkTtorn.list();

        workany = (Calendar) session.get("xworkany");
        this.setAny(workany.get(Calendar.YEAR));

        // The pattern matches both the almanac links (sdf.format) and the preview links
        // (java.sql.Date.toString).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(this.getDf());

            this.setId((int) session.get("xidcal"));

            this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());
            calendariList = linkCalendari.view(this.getId(), new java.sql.Date(d.getTime()));
            // Uses only the first period returned by view, so view must return at least one;
            // get(0) throws on an empty list.
            this.setFdataini(calendariList.get(0).getId().getDataInici());
            this.setFdatafin(calendariList.get(0).getDataFi());
            // fttorn and fttds both receive the shift description, while fttid receives its id.
            this.setFttorn(calendariList.get(0).getDTTorn().getDescripcio());
            this.setFttid(calendariList.get(0).getDTTorn().getIdTTorn());
            this.setFttds(calendariList.get(0).getDTTorn().getDescripcio());
            return (SUCCESS);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return (ERROR);
        }
    }

    public String tornar() {
        return (SUCCESS);
    }

    /**
     * Lists every period of the stored calendar and year, each row with modify (eturnosM) and
     * delete (eturnosD) links.
     */
    public String preview() {

        calendariDisp = new ArrayList();

        this.setId((int) session.get("xidcal"));

        this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());

        workany = (Calendar) session.get("xworkany");
        this.setAny(workany.get(Calendar.YEAR));

        calendariList = linkCalendari.list(id, any);

        for (int iter = 0; iter < calendariList.size(); iter++) {
            // The links pass the start date as df because the start date, together with the
            // calendar id, makes up the period's key.
            calendariDisp.add(new CalendarisTab(
                    calendariList.get(iter).getId().getDCalendari().getIdTCalendari(),
                    calendariList.get(iter).getId().getDCalendari().getDescripcio(),
                    calendariList.get(iter).getId().getDataInici(),
                    calendariList.get(iter).getDataFi(),
                    calendariList.get(iter).getDTTorn().getDescripcio(),
                    "<a href=\"eturnosM?df=" + calendariList.get(iter).getId().getDataInici().toString() + "\">"
                    + getText("eturnosv.label.upd") + "</a> | "
                    + "<a href=\"eturnosD?df=" + calendariList.get(iter).getId().getDataInici().toString() + "\">"
                    + getText("eturnosv.label.del") + "</a>"));
        }
        return (SUCCESS);
    }

    /**
     * Prepares the add form: the shift list, the year, the calendar id and its description.
     */
    public String preadd() {
        ttornList = linkTtorn.list();

        workany = (Calendar) session.get("xworkany");
        this.setAny(workany.get(Calendar.YEAR));

        this.setId((int) session.get("xidcal"));

        this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());
        return (SUCCESS);
    }

    /**
     * Saves a new period or reuses the row with the same key, stamping the session user and the
     * current time.
     */
    public String add() {
        ttornList = linkTtorn.list();

        workany = (Calendar) session.get("xworkany");
        this.setAny(workany.get(Calendar.YEAR));

        this.setId((int) session.get("xidcal"));

        // Validation needs id and any, so both are set from the session first.
        if (!validation()) {
            return (ERROR);
        }

        // The key is the calendar id plus the start date truncated to java.sql.Date; setDCalendari
        // also attaches the calendar-type entity.
        calendariPk = new CalendarisPk(this.getId(), new java.sql.Date(this.getFdataini().getTime()));
        calendariPk.setDCalendari(linkTcalendari.find(this.getId()));
        calendari = linkCalendari.find(calendariPk);
        // A row with this key already exists, so it is updated rather than inserted twice.
        if (calendari != null) {
            calendari.setDataFi(new java.sql.Date(fdatafin.getTime()));
            // fttorn must hold a numeric shift id at this point; validation has already rejected
            // null and "0".
            calendari.setDTTorn(linkTtorn.find(Integer.parseInt(fttorn)));
            calendari.setUsuariModi((String) session.get("xusuari"));
            calendari
                    .setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
            // Clearing the removal fields brings back a period that del had soft-deleted.
            if (calendari.getTmstmpBaja() != null) {
                calendari.setUsuariBaja(null);
                calendari.setTmstmpBaja(null);
            }
            linkCalendari.update(calendari);
        } else {
            // A new row gets its own key object and creation audit fields instead of modification
            // ones.
            calendari = new Calendaris();
            calendariPk = new CalendarisPk(this.getId(), new java.sql.Date(this.getFdataini().getTime()));
            calendariPk.setDCalendari(linkTcalendari.find(this.getId()));
            calendari.setId(calendariPk);
            calendari.setDataFi(new java.sql.Date(fdatafin.getTime()));
            calendari.setDTTorn(linkTtorn.find(Integer.parseInt(fttorn)));
            calendari.setUsuariAlta((String) session.get("xusuari"));
            calendari
                    .setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkCalendari.add(calendari);
        }
        return (SUCCESS);
    }

    /**
     * Updates the end date and shift of an existing period found by calendar id and start date,
     * and brings it back if it was removed.
     */
    public String mod() {
        ttornList = linkTtorn.list();

        workany = (Calendar) session.get("xworkany");
        this.setAny(workany.get(Calendar.YEAR));

        this.setId((int) session.get("xidcal"));

        this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());

        // Unlike add, validationMod does not test fdataini for null, and it expects exactly one
        // matching period.
        if (!validationMod()) {
            return (ERROR);
        }

        calendariPk = new CalendarisPk(this.getId(), new java.sql.Date(this.getFdataini().getTime()));
        calendariPk.setDCalendari(linkTcalendari.find(this.getId()));
        // The row is assumed to exist; the update below relies on find returning it.
        calendari = linkCalendari.find(calendariPk);
        calendari.setDataFi(new java.sql.Date(fdatafin.getTime()));
        calendari.setDTTorn(linkTtorn.find(Integer.parseInt(fttorn)));
        calendari.setUsuariModi((String) session.get("xusuari"));
        calendari.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
        if (calendari.getTmstmpBaja() != null) {
            calendari.setUsuariBaja(null);
            calendari.setTmstmpBaja(null);
        }
        linkCalendari.update(calendari);
        return (SUCCESS);
    }

    /**
     * Soft delete: the row stays in the database and only its removal user and timestamp are set.
     */
    public String del() {
        this.setId((int) session.get("xidcal"));

        this.setTipus(linkTcalendari.find(this.getId()).getDescripcio());

        calendariPk = new CalendarisPk(this.getId(), new java.sql.Date(this.getFdataini().getTime()));
        calendariPk.setDCalendari(linkTcalendari.find(this.getId()));
        calendari = linkCalendari.find(calendariPk);
        // add and mod clear these two fields again, which is how a deleted period is restored.
        calendari.setUsuariBaja((String) session.get("xusuari"));
        calendari.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
        linkCalendari.update(calendari);
        return (SUCCESS);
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

    /**
     * Runs the checks in order and stops at the first failure, adding exactly one localized action
     * error.
     */
    public Boolean validationGen() {
        if ((this.getVclid() == null) || (this.getVclid().trim().equals(""))) {
            addActionError(getText("eturnosg.error.1"));
            return false;
        }
        if ((this.getVclsq() == null) || (this.getVclsq().trim().equals(""))) {
            addActionError(getText("eturnosg.error.2"));
            return false;
        } else {
            // Each character of the sequence must equal the decimal text of some shift id. Because
            // the comparison is one character at a time, only ids 0 to 9 can match: with ids
            // {1,2,3}, "1123" passes and "1143" fails at "4".
            for (int i = 0; i < this.getVclsq().length(); i++) {
                Boolean chk = false;
                for (int j = 0; j < ttornList.size(); j++) {
                    if (this.getVclsq().substring(i, i + 1).equals(Integer.toString(ttornList.get(j).getIdTTorn()))) {
                        chk = true;
                        break;
                    }
                }
                if (chk == false) {
                    addActionError(getText("eturnosg.error.3"));
                    return chk;
                }
            }
        }
        // The year is limited to the range 1975 to 2150 inclusive.
        if ((this.getVclan() < 1975) || (this.getVclan() > 2150)) {
            addActionError(getText("eturnosg.error.4"));
            return false;
        }
        // Generation is refused when checkAny reports a non-zero count for this calendar and year.
        if (linkCalendari.checkAny(Integer.parseInt(vclid), vclan) != 0) {
            addActionError(getText("eturnosg.error.5"));
            return false;
        }
        return true;
    }

    /**
     * Expands the sequence over the year and saves one Calendaris row for each run of consecutive
     * non-holiday days that share a shift.
     */
    public void secuenciar() {

        // When the flag is off, wfesta is not refilled here, so no day is skipped unless the array
        // was already marked.
        if (vclfs == true) {
            festivos();
        }

        // The sequence repeats cyclically over the days: "1123" gives day 1=1, day 2=1, day 3=2,
        // day 4=3, day 5=1 and so on.
        wwork = new int[366];
        int j = 0;
        for (int i = 0; i < 366; i++) {
            wwork[i] = Integer.parseInt(this.getVclsq().substring(j, j + 1));
            j = j + 1;
            if (j >= this.getVclsq().length()) {
                j = 0;
            }
        }

        // The year's bounds are built as text and parsed with the same dd-MM-yyyy pattern.
        String wini = "01-01-" + this.getVclan();
        String wfin = "31-12-" + this.getVclan();
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(sdwini.parse(wini));
            cfin.setTime(sdwfin.parse(wfin));
            Calendar c = cini;

            Boolean iniper = true;
            // Walks from 1 January to 31 December inclusive; c is the same object as cini and is
            // advanced one day per pass.
            while (!c.getTime().after(cfin.getTime())) {
                // Holidays are skipped entirely, so a period never spans one and the next working
                // day opens a new period.
                if (wfesta[c.get(Calendar.DAY_OF_YEAR) - 1] != 1) {

                    // iniper is true when no period is open; the first kept day of a run becomes
                    // the period's start and part of its key.
                    if (iniper) {
                        calendari = new Calendaris();
                        calendariPk = new CalendarisPk(Integer.parseInt(this.getVclid()), new java.sql.Date(c.getTime().getTime()));
                        calendariPk.setDCalendari(linkTcalendari.find(Integer.parseInt(this.getVclid())));
                        calendari.setId(calendariPk);
                        iniper = false;
                    }
                    // Each kept day pushes the end date forward and sets that day's shift; the
                    // audit fields are rewritten on every pass.
                    calendari.setDataFi(new java.sql.Date(c.getTime().getTime()));
                    calendari.setDTTorn(linkTtorn.find(wwork[c.get(Calendar.DAY_OF_YEAR) - 1]));
                    calendari.setUsuariAlta((String) session.get("xusuari"));
                    calendari
                            .setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));

                    // close the period when the next day changes shift or is a holiday
                    if ((c.getTime().before(cfin.getTime())) && ((wwork[c.get(Calendar.DAY_OF_YEAR) - 1] != wwork[c.get(Calendar.DAY_OF_YEAR)]) || (wfesta[c.get(Calendar.DAY_OF_YEAR)] == 1))) {

                        linkCalendari.add(calendari);
                        iniper = true;
                    }
                }
                c.add(Calendar.DATE, 1);
            }
            // The last day is never closed inside the loop because before(cfin) is false there, so
            // the open period is saved here unless 31 December is a holiday. In that case the
            // period ending on 30 December was already saved when the loop saw the holiday coming
            // next.
            if (wfesta[cfin.get(Calendar.DAY_OF_YEAR) - 1] != 1) {
                linkCalendari.add(calendari);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks in wfesta every day of vclan covered by a holiday whose range touches that year.
     */
    public void festivos() {

        Calendar fini = Calendar.getInstance();
        Calendar ffin = Calendar.getInstance();
        int dia_any = 0;
        int dif_dies = 0;
        wfesta = new int[366];

        // The array is recreated above, so each call starts from a year with no holidays.
        festiuList = linkFestiu.list(vclan);

        for (int iter = 0; iter < festiuList.size(); iter++) {
            fini.setTime(festiuList.get(iter).getDataInici());
            ffin.setTime(festiuList.get(iter).getDataFi());
            // Ranges are clipped to the target year. For vclan 2024, a holiday from 2023-12-30 to
            // 2024-01-02 becomes 1 to 2 January, so dia_any is 1, dif_dies is 1, and slots 0 and 1
            // are marked.
            if (fini.get(Calendar.YEAR) < vclan) fini.set(vclan, Calendar.JANUARY, 1);
            if (ffin.get(Calendar.YEAR) > vclan) ffin.set(vclan, Calendar.DECEMBER, 31);
            dia_any = fini.get(Calendar.DAY_OF_YEAR);
            // Span in day-of-year units, within the year the holiday was clipped to above.
            dif_dies = ffin.get(Calendar.DAY_OF_YEAR) - fini.get(Calendar.DAY_OF_YEAR);
            for (int i = dia_any - 1; i <= dia_any - 1 + dif_dies; i++) {
                wfesta[i] = 1;
            }
        }
    }

    /**
     * Spreads each period of calendariList over the day-of-year arrays of the viewed year.
     */
    public void setWtorn() {
        wtrn = new int[366];
        dtrn = new String[366];
        dcolor = new String[366];

        // Days are written in list order, so where periods overlap the later period's values are
        // the ones kept.
        for (int i = 0; i < calendariList.size(); i++) {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(calendariList.get(i).getId().getDataInici());
            cfin.setTime(calendariList.get(i).getDataFi());
            // Clipping to the viewed year keeps DAY_OF_YEAR within the arrays even for periods
            // that cross a year boundary.
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
            Calendar c = cini;
            while (!c.getTime().after(cfin.getTime())) {
                // Id, description and colour are written together, so the three arrays always
                // describe the same shift for a given day.
                wtrn[c.get(Calendar.DAY_OF_YEAR) - 1] = calendariList.get(i).getDTTorn().getIdTTorn();
                dtrn[c.get(Calendar.DAY_OF_YEAR) - 1] = calendariList.get(i).getDTTorn().getDescripcio();
                dcolor[c.get(Calendar.DAY_OF_YEAR) - 1] = calendariList.get(i).getDTTorn().getColor();
                c.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Same walk as setWtorn, but over festiuList, storing the holiday type's id, description and
     * colour.
     */
    public void setWfest() {
        wfst = new int[366];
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
                // The stored id is the holiday type's id, so it is not zero for any holiday day
                // the almanac should mark.
                wfst[c.get(Calendar.DAY_OF_YEAR) - 1] = festiuList.get(i).getDTFestiu().getIdTFestiu();
                dfst[c.get(Calendar.DAY_OF_YEAR) - 1] = festiuList.get(i).getDTFestiu().getDescripcio();
                fcolor[c.get(Calendar.DAY_OF_YEAR) - 1] = festiuList.get(i).getDTFestiu().getColor();
                c.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Builds the year view as HTML: one absolutely positioned table per month, with a week-number
     * column and Monday-first weekday columns, stored in almanaque and returned.
     */
    public String almanaque(Calendar work) {

        almanaque = "";

        this.setPos();

        // omes of -1 means no month table has been opened yet; oweek of 0 means no week row is
        // open in the current month.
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

            while (!c.getTime().after(cfin.getTime())) {
                // When the month changes, c is already the first day of the new month, so its
                // weekday tells how many cells the previous month's last row still lacks. A
                // Tuesday start means the previous month ended on Monday, so six blanks are added;
                // a Monday start needs none.
                if (omes != c.get(Calendar.MONTH)) {
                    if (omes != -1) {
                        switch (c.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.SUNDAY:
                                almanaque = almanaque + "<td></td>";
                                break;
                            case Calendar.TUESDAY:
                                almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td><td></td>";
                                break;
                            case Calendar.WEDNESDAY:
                                almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td>";
                                break;
                            case Calendar.THURSDAY:
                                almanaque = almanaque + "<td></td><td></td><td></td><td></td>";
                                break;
                            case Calendar.FRIDAY:
                                almanaque = almanaque + "<td></td><td></td><td></td>";
                                break;
                            case Calendar.SATURDAY:
                                almanaque = almanaque + "<td></td><td></td>";
                                break;
                        }
                        // Closes the last week row and the table of the previous month.
                        almanaque = almanaque + "</tr>\n</table>\n";
                    }
                    // Position and title come from setPos, indexed by month 0 to 11.
                    almanaque = almanaque + "<table style=\"font-family:Calibri; font-size:12px;" + "position: absolute;" + "left:" + posx[c.get(Calendar.MONTH)] + ";" + "top:" + posy[c.get(Calendar.MONTH)] + ";\">\n";
                    almanaque = almanaque + "<tr><th align=center colspan=8>" + getText(tit[c.get(Calendar.MONTH)]) + "</th></tr>\n";
                    // The first header cell is styled like the week-number column and the other
                    // seven like weekday labels.
                    almanaque = almanaque + "<tr><td style=\"color:#FE9A2E;\">" + getText(sem[0]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[1]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[2]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[3]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[4]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[5]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[6]) + "</td><td style=\"color:#0101DF;\">" + getText(sem[7]) + "</td></tr>\n";
                    omes = c.get(Calendar.MONTH);
                    oweek = 0;
                }

                // A new row begins whenever WEEK_OF_YEAR changes. Leading blanks fill the columns
                // before this day: none for Monday, six for Sunday, which sits in the last column.
                if (oweek != c.get(Calendar.WEEK_OF_YEAR)) {
                    if (oweek != 0) {
                        almanaque = almanaque + "</tr>\n";
                    }

                    // No Sunday-to-Saturday gap is left by the cases: every weekday either starts
                    // at column one (Monday) or is preceded by the right number of blanks.
                    switch (c.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>" + "<td></td>" + "<td></td>" + "<td></td>" + "<td></td>" + "<td></td>" + "<td></td>";
                            break;
                        case Calendar.MONDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>";
                            break;
                        case Calendar.TUESDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>" + "<td></td>";
                            break;
                        case Calendar.WEDNESDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>" + "<td></td>" + "<td></td>";
                            break;
                        case Calendar.THURSDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>" + "<td></td>" + "<td></td>" + "<td></td>";
                            break;
                        case Calendar.FRIDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>" + "<td></td>" + "<td></td>" + "<td></td>" + "<td></td>";
                            break;
                        case Calendar.SATURDAY:
                            almanaque = almanaque + "<tr>" + "<td align=\"right\" style=\"color:#FF8000;\">" + (c.get(Calendar.WEEK_OF_YEAR)) + "</td>" + "<td></td>" + "<td></td>" + "<td></td>" + "<td></td>" + "<td></td>";
                            break;
                    }
                    oweek = c.get(Calendar.WEEK_OF_YEAR);
                }

                // Days with a shift are clickable and open eturnosS with the date. When a holiday
                // also falls on the day, the title shows "shift - holiday" and a bottom border
                // marks the cell.
                if (wtrn[c.get(Calendar.DAY_OF_YEAR) - 1] != 0) {
                    if (wfst[c.get(Calendar.DAY_OF_YEAR) - 1] != 0) {

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        almanaque = almanaque + "<td bgcolor=\"" + escapeHtml(dcolor[c.get(Calendar.DAY_OF_YEAR) - 1]) + "\"  title = \""
                                + escapeHtml(dtrn[c.get(Calendar.DAY_OF_YEAR) - 1]) + " - "
                                + escapeHtml(dfst[c.get(Calendar.DAY_OF_YEAR) - 1])
                                + "\" align=\"right\" "
                                + "onclick=\"document.location.href = 'eturnosS?df=" + sdf.format(c.getTime()) + "'\" style=\"border: solid 0 #000; border-bottom-width:2px; cursor:pointer\">"
                                + c.get(Calendar.DAY_OF_MONTH)
                                + "</td>";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        almanaque = almanaque + "<td bgcolor=\"" + escapeHtml(dcolor[c.get(Calendar.DAY_OF_YEAR) - 1]) + "\"  title = \""
                                + escapeHtml(dtrn[c.get(Calendar.DAY_OF_YEAR) - 1])
                                + "\" align=\"right\" "
                                + "onclick=\"document.location.href = 'eturnosS?df=" + sdf.format(c.getTime()) + "'\" style=\"cursor:pointer\">"
                                + c.get(Calendar.DAY_OF_MONTH)
                                + "</td>";
                    }

                } else {
                    // Days without a shift are not clickable: holiday days use the holiday colour
                    // and description, and other days show only the day number.
                    if (wfst[c.get(Calendar.DAY_OF_YEAR) - 1] != 0) {
                        almanaque = almanaque + "<td bgcolor=\"" + escapeHtml(fcolor[c.get(Calendar.DAY_OF_YEAR) - 1]) + "\"  title = \""
                                + escapeHtml(dfst[c.get(Calendar.DAY_OF_YEAR) - 1])
                                + "\" align=\"right\">"
                                + c.get(Calendar.DAY_OF_MONTH)
                                + "</td>";

                    } else {
                        almanaque = almanaque + "<td align=\"right\">" + c.get(Calendar.DAY_OF_MONTH) + "</td>";
                    }
                }
                c.add(Calendar.DATE, 1);
           }

            // After the loop c is 1 January of the next year, so the same weekday rule pads
            // December's last row before the table is closed.
            switch (c.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    almanaque = almanaque + "<td></td>";
                    break;
                case Calendar.TUESDAY:
                    almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td><td></td>";
                    break;
                case Calendar.WEDNESDAY:
                    almanaque = almanaque + "<td></td><td></td><td></td><td></td><td></td>";
                    break;
                case Calendar.THURSDAY:
                    almanaque = almanaque + "<td></td><td></td><td></td><td></td>";
                    break;
                case Calendar.FRIDAY:
                    almanaque = almanaque + "<td></td><td></td><td></td>";
                    break;
                case Calendar.SATURDAY:
                    almanaque = almanaque + "<td></td><td></td>";
                    break;
            }

            almanaque = almanaque + "</tr>\n</table>\n";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return almanaque;
    }

    /**
     * Encodes the five characters that could end an HTML attribute or open a tag, so data from the
     * database stays inside the quoted title and bgcolor values.
     */
    static String escapeHtml(String s) {
        // String.valueOf turns a null argument into the text "null" instead of throwing.
        String v = String.valueOf(s);
        StringBuilder sb = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++) {
            char ch = v.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Lays the months out in two rows of six and fills the message keys for month titles and
     * weekday headers.
     */
    public void setPos() {

        int aux_t = 250;
        int aux_m = 150;
        int aux_l = 50;
        String auxh = "px";

        // January to June sit at top 250px and July to December at top 400px, with left = 50 + 150
        // × (i mod 6); September (i=8) lands at left 350px, top 400px.
        for (int i = 0; i < 6; i++) {
            posx[i] = Integer.toString(aux_l + aux_m * (i % 6)) + auxh;
            posy[i] = Integer.toString(aux_t) + auxh;
            tit[i] = "efestiu.mes" + (i + 1);
        }

        aux_t = 400;
        aux_l = 50;
        aux_m = 150;

        for (int i = 6; i < 12; i++) {
            posx[i] = Integer.toString(aux_l + aux_m * (i % 6)) + auxh;
            posy[i] = Integer.toString(aux_t) + auxh;
            tit[i] = "efestiu.mes" + (i + 1);
        }

        // Eight keys are needed because the header has a week-number column in front of the seven
        // days.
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
     * Checks the add form in order and stops at the first failure, adding one localized error.
     */
    public Boolean validation() {

        if (fdataini == null) {
            addActionError(getText("eturnos.error.1"));
            return false;
        }

        if (fdatafin == null) {
            addActionError(getText("eturnos.error.2"));
            return false;
        }

        if (fdataini.after(fdatafin)) {
            addActionError(getText("eturnos.error.3"));
            return false;
        }

        // The manager's check count for this calendar and date range must be 0 before a period is
        // added.
        if (linkCalendari.check(this.getId(), new java.sql.Date(fdataini.getTime()), new java.sql.Date(this.getFdatafin().getTime())) != 0) {
            addActionError(getText("eturnos.error.4"));
            return false;
        }

        // "0" is rejected like null, as it is the value sent when no shift is chosen.
        if ((fttorn == null) || (fttorn.equals("0"))) {
            addActionError(getText("eturnos.error.5"));
            return false;
        }
        return true;
    }

    /**
     * Same checks as validation for the modify form, except that no null test on the start date is
     * made.
     */
    public Boolean validationMod() {

        if (fdatafin == null) {
            addActionError(getText("eturnos.error.2"));
            return false;
        }

        if (fdataini.after(fdatafin)) {
            addActionError(getText("eturnos.error.3"));
            return false;
        }

        // For a modification, check must return exactly 1, where add requires 0.
        if (linkCalendari.check(this.getId(), new java.sql.Date(fdataini.getTime()), new java.sql.Date(this.getFdatafin().getTime())) != 1) {
            addActionError(getText("eturnos.error.4"));
            return false;
        }

        if ((fttorn == null) || (fttorn.equals("0"))) {
            addActionError(getText("eturnos.error.5"));
            return false;
        }
        return true;
    }
}
