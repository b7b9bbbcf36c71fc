/*
 * Struts 2 action that renders a year of holidays as an HTML calendar and shows the details of one
 * holiday. With no id, execute runs preparar: it takes the working year from session key xworkany
 * (the current year if absent), loads that year's Festius, marks the days through setWfesta and
 * builds the twelve month tables in almanaque(). With an id, ver loads the holiday covering that
 * date. restar and sumar only shift the stored year by one, so the calendar is rebuilt on the next
 * preparar.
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

import lannoren.control.FestiuManager;
import lannoren.control.TipusfestiuManager;
import lannoren.list.FestiusTab;
import lannoren.model.Festius;
import lannoren.model.TipusFestius;

public class CfestiuAction extends ActionSupport{
    /**
     * Date in yyyy-MM-dd form, sent by the onclick link of a holiday cell (cfestiuS?id=...); when
     * non-null, execute shows that holiday instead of the calendar.
     */
    private String id;

    /**
     * Session read in the constructor; xworkany holds the Calendar of the year shown and
     * xalmanaque the last generated HTML, so both carry over between requests.
     */
    private Map session;
    private FestiuManager linkFestiu;
    private TipusfestiuManager linkTfestiu;
    private List<Festius> festesList;
    private List<TipusFestius> ctfestiList;

    ArrayList<FestiusTab> lista;
	private List festesDisp = new ArrayList();
	private int any;
	private Calendar workany;

    private Festius festius;
    private Date fdataini, fdatafin;
    private String ftfestiu;

    //modos
    private int ftfid;
    private String ftfds;
    private Boolean csabados, cdomings;
    private String almanaque;

    // 366 posiciones para cubrir los anos bisiestos
    private int[] wfesta = new int[366];
    /**
     * Parallel to wfesta and indexed by DAY_OF_YEAR - 1: wfesta holds the holiday type id (0 means
     * an ordinary day), dfesta the escaped description used as the cell title and dcolor the cell
     * background.
     */
    private String[] dfesta = new String[366];
    private String[] dcolor = new String[366];
    /**
     * Per month, indexed like Calendar.MONTH (0 = January): the CSS left and top of its table and
     * the message key of its title.
     */
    private String[] posx = new String[12];
    private String[] posy = new String[12];
    private String[] tit = new String[12];
    private String[] sem = new String[8];

    /**
     * Reads the session through ActionContext, so construction relies on a Struts request context
     * already being set up.
     */
    public CfestiuAction (){
        linkFestiu = new FestiuManager();
        linkTfestiu = new TipusfestiuManager();
        session = ActionContext.getContext().getSession();
    }

    /**
     * An id parameter switches to the detail path; both paths return the same SUCCESS result.
     */
    public String execute(){
        if ( this.getId() != null ) {
            ver();
        } else {
            preparar();
        }    
        return SUCCESS;   
    }

    /**
     * Steps the working year back by one and saves it, so 2024 in the session becomes 2023. The
     * calendar HTML is rebuilt later by preparar; here only the current almanaque field is stored.
     */
    public String restar() {
        ctfestiList = linkTfestiu.list();
        // Before preparar has stored "xworkany", the year moves from the current one.
        workany = session.get("xworkany") == null ? Calendar.getInstance() : (Calendar) session.get("xworkany");
        workany.add(Calendar.YEAR, -1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return SUCCESS;
    }

    /**
     * Mirror of restar: 2024 becomes 2025.
     */
    public String sumar() {
        ctfestiList = linkTfestiu.list();
        workany = session.get("xworkany") == null ? Calendar.getInstance() : (Calendar) session.get("xworkany");
        workany.add(Calendar.YEAR, 1);
        session.put("xalmanaque", almanaque);
        session.put("xworkany", workany);
        return SUCCESS;
    }

    /**
     * Requires xworkany in the session from an earlier preparar, restar or sumar; without it the
     * get call throws. The id is parsed as yyyy-MM-dd (e.g. 2024-12-25), and the first Festius
     * that view returns fills the form fields. An empty result makes get(0) throw, and a bad date
     * only prints the stack trace, leaving the fields unset.
     */
    public void ver(){
        workany = (Calendar) session.get("xworkany");
        this.setAny(workany.get(Calendar.YEAR));
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
        try {
            java.util.Date d = sdf.parse(this.getId());
            // view returns the holiday that covers this date.
            festius = linkFestiu.view(new java.sql.Date( d.getTime() ) ).get(0);

            this.setFdataini(festius.getDataInici());
            this.setFdatafin(festius.getDataFi());
            this.setFtfestiu(festius.getDTFestiu().getDescripcio());
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does no work; the action configuration maps the returned SUCCESS to its target.
     */
    public String tornar(){

        return SUCCESS;
    }

    public String getId() {
        return id;
    }

    public int getAny() {
        return any;
    }

    public List<FestiusTab> getFestesDisp() {
        return festesDisp;
    }

    public List<TipusFestius> getCtfestiList() {
        return ctfestiList;
    }



    public Date getFdataini() {
        return fdataini;
    }

    public Date getFdatafin() {
        return fdatafin;
    }

    public String getFtfestiu() {
        return ftfestiu;
    }

    public int getFtfid() {
        return ftfid;
    }

    public String getFtfds() {
        return ftfds;
    }

    public Boolean getCsabados() {
        return csabados;
    }

    public Boolean getCdomings() {
        return cdomings;
    }

    public String getAlmanaque() {
        return almanaque;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAny(int any) {
        this.any = any;
    }

    public void setFestesDisp(List<FestiusTab> festesDisp) {
        this.festesDisp = festesDisp;
    }

    public void setCtfestiList(List<TipusFestius> ctfestiList) {
        this.ctfestiList = ctfestiList;
    }



    public void setFdataini(Date fdataini) {
        this.fdataini = fdataini;
    }

    public void setFdatafin(Date fdatafin) {
        this.fdatafin = fdatafin;
    }

    public void setFtfestiu(String ftfestiu) {
        this.ftfestiu = ftfestiu;
    }

    public void setFtfid(int ftfid) {
        this.ftfid = ftfid;
    }

    public void setFtfds(String ftfds) {
        this.ftfds = ftfds;
    }

    public void setCsabados(Boolean csabados) {
        this.csabados = csabados;
    }

    public void setCdomings(Boolean cdomings) {
        this.cdomings = cdomings;
    }

    public void setAlmanaque(String almanaque) {
        this.almanaque = almanaque;
    }

    /**
     * Order matters: any must be set before list(any) and setWfesta, and setWfesta must fill the
     * day arrays before almanaque reads them. Storing xworkany at the end lets restar, sumar and
     * ver continue from this year.
     */
    public void preparar(){
        ctfestiList = linkTfestiu.list();
        if ( session.get("xworkany") == null ) {
                    workany = Calendar.getInstance();
                } else {
                    workany = (Calendar) session.get("xworkany");
                }    
                this.setAny(workany.get(Calendar.YEAR));
                festesList = linkFestiu.list(this.getAny());
                this.setWfesta();
                this.setAlmanaque(almanaque(workany));
                session.put("xalmanaque", almanaque);
                session.put("xworkany", workany);
    }

    //Generacion del almanaque
    public void setPos () {

        // Months 0 to 5 share top 250px and months 6 to 11 top 400px, each stepping 150px from
        // left 50px, so March (index 2) sits at 350px, 250px.
        posx[0] = "50px";
        posy[0] = "250px";
        tit[0]  = "efestiu.mes1";

        posx[1] = "200px";
        posy[1] = "250px";
        tit[1]  = "efestiu.mes2";

        posx[2] = "350px";
        posy[2] = "250px";
        tit[2]  = "efestiu.mes3";

        posx[3] = "500px";
        posy[3] = "250px";
        tit[3]  = "efestiu.mes4";

        posx[4] = "650px";
        posy[4] = "250px";
        tit[4]  = "efestiu.mes5";

        posx[5] = "800px";
        posy[5] = "250px";
        tit[5]  = "efestiu.mes6";

        posx[6] = "50px";
        posy[6] = "400px";
        tit[6]  = "efestiu.mes7";

        posx[7] = "200px";
        posy[7] = "400px";
        tit[7]  = "efestiu.mes8";

        posx[8] = "350px";
        posy[8] = "400px";
        tit[8]  = "efestiu.mes9";

        posx[9] = "500px";
        posy[9] = "400px";
        tit[9]  = "efestiu.mes10";

        posx[10] = "650px";
        posy[10] = "400px";
        tit[10]  = "efestiu.mes11";

        posx[11] = "800px";
        posy[11] = "400px";
        tit[11]  = "efestiu.mes12";

        // sem[0] heads the week-number column; sem[1] to sem[7] head the seven day columns, which
        // start on Monday in the row layout of almanaque.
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
     * Turns festesList into per-day marks for year any. Fresh arrays drop any earlier marks; where
     * holidays overlap, the later entry in festesList overwrites the earlier one on the shared
     * days.
     */
    public void setWfesta(){

        //inicializo
        wfesta = new int[366];
        dfesta = new String[366];
        dcolor = new String[366];

        //recorro la lista de dias
        for ( int i=0; i<festesList.size(); i++ ) {
            //obtengo los extremos de los rangos de fechas del listado completo de festividades
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime(festesList.get(i).getDataInici());
            cfin.setTime(festesList.get(i).getDataFi());
            // Clamps each range to the shown year: with any 2024, a holiday from 2023-12-30 to
            // 2024-01-02 is marked only on 1 and 2 January.
            if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
            if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);

            //recorro el rango de fechas de la festividad y asigno el idtf a cada dia del array wfesta
            //el dia del array comienza en 0 y el del calendario en 1.
            Calendar c = cini;
            // The walk includes cfin because of !after; c is the same object as cini, so it
            // advances in place. Index DAY_OF_YEAR - 1 stays within 0 to 365, e.g. 31 December of
            // a leap year is day 366, index 365.
            while ( !c.getTime().after(cfin.getTime())) {
                wfesta[(c.get(Calendar.DAY_OF_YEAR)-1)] = festesList.get(i).getDTFestiu().getIdTFestiu();
                // Descriptions pass through EturnosAction.escapeHtml because they end up inside
                // the title attribute of the generated cell.
                dfesta[(c.get(Calendar.DAY_OF_YEAR)-1)] = EturnosAction.escapeHtml(festesList.get(i).getDTFestiu().getDescripcio());
                dcolor[(c.get(Calendar.DAY_OF_YEAR)-1)] = festesList.get(i).getDTFestiu().getColor();
                c.add(Calendar.DATE, 1); // Adding 1 day
            }
        }

    }


    /**
     * Walks every day from 1 January to 31 December of work's year, appending HTML. omes is the
     * month of the open table (-1 before the first), and oweek is the week of the open row (0
     * while the month has no row yet). A month change pads and closes the previous table, then
     * opens a positioned table with title and header rows; a week change closes the row and opens
     * a new one headed by the week number.
     */
    public String almanaque (Calendar work){
        // Se crea la tabla
        this.almanaque = "";
        this.setPos();

        int omes = -1;
        int oweek = 0;

        // Parsing dd-MM-yyyy strings gives midnight of the first and last day, so the walk steps
        // through whole days.
        String wini = "01-01-" + work.get(Calendar.YEAR);
        String wfin = "31-12-" + work.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat ("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat ("dd-MM-yyyy");
        try {
            Calendar cini = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            cini.setTime( sdwini.parse(wini) );
            cfin.setTime( sdwfin.parse(wfin) );

        //Variable temporal para obtener los dias con recorrer dicho rango
        Calendar c = cini;
        //Recorro el rango de fechas
        while ( !c.getTime().after(cfin.getTime())) {

            //una vez recorrido el mes entero, cambio de tabla y muestro el titulo [meses]
            if ( omes!=c.get(Calendar.MONTH)){
                if ( omes!=-1 ) {
                    //relleno con cerrojos
                    switch ( c.get(Calendar.DAY_OF_WEEK) ) {
                        case Calendar.SUNDAY: //esta en domingo
                            almanaque = almanaque.concat("<td></td>");
                            break;
                        case Calendar.MONDAY: //esta en lunes...
                            //nada
                            break;
                        case Calendar.TUESDAY: //esta en martes...
                            almanaque = almanaque.concat("<td></td><td></td><td></td><td></td><td></td><td></td>");
                            break;
                        case Calendar.WEDNESDAY: //esta en miercoles
                            almanaque = almanaque.concat("<td></td><td></td><td></td><td></td><td></td>");
                            break;
                        case Calendar.THURSDAY: //esta en jueves
                            almanaque = almanaque.concat("<td></td><td></td><td></td><td></td>");
                            break;
                        case Calendar.FRIDAY: //esta en viernes
                            almanaque = almanaque.concat("<td></td><td></td><td></td>");
                            break;
                        case Calendar.SATURDAY: //esta en sabado
                            almanaque = almanaque.concat("<td></td><td></td>");
                            break;
                    }                 
                    almanaque = almanaque.concat("</tr>\n</table>\n");
                }
                almanaque = almanaque.concat("<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:"+posx[c.get(Calendar.MONTH)]+";top:"+posy[c.get(Calendar.MONTH)]+";\">\n");
                //titulo
                almanaque = almanaque.concat("<tr><th align=center colspan=8>"+getText(tit[c.get(Calendar.MONTH)])+"</th></tr>\n");

                //dia de la semana
                almanaque = almanaque.concat("<tr><td style=\"color:#FE9A2E;\">"+getText(sem[0])+"</td><td style=\"color:#0101DF;\">"+getText(sem[1])+"</td><td style=\"color:#0101DF;\">"+getText(sem[2])+"</td><td style=\"color:#0101DF;\">"+getText(sem[3])+"</td><td style=\"color:#0101DF;\">"+getText(sem[4])+"</td><td style=\"color:#0101DF;\">"+getText(sem[5])+"</td><td style=\"color:#0101DF;\">"+getText(sem[6])+"</td><td style=\"color:#0101DF;\">"+getText(sem[7])+"</td></tr>\n");
                // Marco que estoy en un mes nuevo
                omes = c.get(Calendar.MONTH);
                // Resetting oweek forces a new row on the 1st, even when its week number equals
                // the one just closed in the previous month.
                oweek = 0;
            }
    
            //reinicio los cerrojos y numero de la fila con la semana una vez recorrida.
            if ( oweek!=c.get(Calendar.WEEK_OF_YEAR) ){
                // A new row starts whenever WEEK_OF_YEAR changes, so rows run Monday to Sunday
                // only when the default locale's week starts on Monday.
                if ( oweek!=0 ){
                    //Cierro la fila
                    almanaque = almanaque.concat("</tr>\n"); 
                }
                //Inicio nueva fila
                switch ( c.get(Calendar.DAY_OF_WEEK) ) {
                    case Calendar.SUNDAY: //esta en domingo
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td><td></td><td></td><td></td>");
                        break;
                    case Calendar.MONDAY: //esta en lunes...
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td>");
                        break;
                    case Calendar.TUESDAY: //esta en martes...
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td>");
                        break;
                    case Calendar.WEDNESDAY: //esta en miercoles
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td>");
                        break;
                    case Calendar.THURSDAY: //esta en jueves
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td>");
                        break;
                    case Calendar.FRIDAY: //esta en viernes
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td><td></td>");
                        break;
                    case Calendar.SATURDAY: //esta en sabado
                        almanaque = almanaque.concat("<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td><td></td><td></td>");
                        break;
                }

                // Marco que estoy en una nueva semana
                oweek = c.get(Calendar.WEEK_OF_YEAR);
            }

            if (wfesta[c.get(Calendar.DAY_OF_YEAR)-1]!=0){
                //Si mi dia es festivo, muestro la celda con su color.
                SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
                // Holiday cells link to cfestiuS with the date as yyyy-MM-dd, which execute routes
                // to ver.
                almanaque = almanaque.concat("<td bgcolor=\""+dcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+dfesta[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" "+"onclick=\"document.location.href = 'cfestiuS?id="+sdf.format(c.getTime())+"'\" style=\"cursor:pointer\">"+c.get(Calendar.DAY_OF_MONTH)+"</td>");
            }else{
                almanaque = almanaque.concat("<td align=\"right\">"+c.get(Calendar.DAY_OF_MONTH)+"</td>");
            }      
    
            c.add(Calendar.DATE, 1); // Adding 1 day
            }//FIN WHILE

      //Cerrojos de fin de mes      
          switch ( c.get(Calendar.DAY_OF_WEEK) ) {
              case Calendar.SUNDAY: //esta en domingo
                  almanaque = almanaque.concat("<td></td>");
                  break;
              case Calendar.MONDAY: //esta en lunes...
                  //nada
                  break;
              case Calendar.TUESDAY: //esta en martes...
                  almanaque = almanaque.concat("<td></td><td></td><td></td><td></td><td></td><td></td>");
                  break;
              case Calendar.WEDNESDAY: //esta en miercoles
                  almanaque = almanaque.concat("<td></td><td></td><td></td><td></td><td></td>");
                  break;
              case Calendar.THURSDAY: //esta en jueves
                  almanaque = almanaque.concat("<td></td><td></td><td></td><td></td>");
                  break;
              case Calendar.FRIDAY: //esta en viernes
                  almanaque = almanaque.concat("<td></td><td></td><td></td>");
                  break;
              case Calendar.SATURDAY: //esta en sabado
                  almanaque = almanaque.concat("<td></td><td></td>");
                  break;
          }             
            almanaque = almanaque.concat("</tr>\n</table>\n");

        } catch (ParseException e) { e.printStackTrace(); } 

      // The result is also held in this.almanaque; preparar passes it back through setAlmanaque
      // and stores it in the session.
      return almanaque;
    }
}
