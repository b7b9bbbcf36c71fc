/*
 * Serves list, add, edit and delete requests for TipusTorns records, each holding a description,
 * start and end times and a "#RRGGBB" colour, and leaves storage to TipustornManager. Times travel
 * as strings in the form fields and become java.sql.Time only after validation has shown that
 * Time.valueOf can parse them, so add and mod do not hit a parse failure. previous turns the
 * stored times back into strings whose hh:mm:ss form passes the same validation when the form is
 * resubmitted. Each write stamps the session's "xusuari" value and the current time into the alta,
 * modi or baja audit fields.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lannoren.control.TipustornManager;
import lannoren.list.TipusTornsTab;
import lannoren.model.TipusTorns;

public class PtturnoAction extends ActionSupport {
    private int id;
    private TipustornManager linkTtorn;
    private List<TipusTorns> ptturnoList;
    ArrayList<TipusTornsTab> lista;
    private List ptturnoDisp = new ArrayList();
    
    private Map session;
    private TipusTorns ttorn;
    // Variables front-end
    private String vttrndescr;
    private String vttrnhini;
    private String vttrnhfin;
    private String vttrncolor;
    /**
     * Holds lowercase digits only, because validation lowercases each colour character before
     * looking it up here.
     */
    private String hexmask = "0123456789abcdef"; // Hexadecimal color mask by alphanumeric order

    public PtturnoAction() {
        linkTtorn = new TipustornManager();
        session = ActionContext.getContext().getSession();
    }
    
    @Override
    public String execute() {
        return SUCCESS;
    }
    
    /**
     * One display row per record, with start and end times, plus edit (ptturnoM) and delete
     * (ptturnoD) links carrying the record id. Rows are appended to ptturnoDisp rather than
     * replacing its earlier entries.
     */
    public String llista() {
        ptturnoList = linkTtorn.list();
        for (int iter=0; iter<ptturnoList.size(); iter++) {
            ptturnoDisp.add(new TipusTornsTab(ptturnoList.get(iter).getIdTTorn(),
                        ptturnoList.get(iter).getDescripcio(),
                        ptturnoList.get(iter).getColor(),
                        ptturnoList.get(iter).getHoraInici(),
                        ptturnoList.get(iter).getHoraFi(),
                        "<a href=\"ptturnoM?id=" + ptturnoList.get(iter).getIdTTorn() + "\">" + 
                        getText("ptturno.label.upd") + "</a> | " +
                        "<a href=\"ptturnoD?id=" + ptturnoList.get(iter).getIdTTorn() + "\">" + 
                        getText("ptturno.label.del") + "</a>"));
        }
        return SUCCESS;
    }
    
    public String add() {
        if(this.validation()) {
            ttorn = new TipusTorns();
            ttorn.setDescripcio(this.getVttrndescr());
            // The same string has already parsed in validation, so "08:30:00" becomes 08:30 here
            // without an exception.
            ttorn.setHoraInici(Time.valueOf(this.getVttrnhini()));
            ttorn.setHoraFi(Time.valueOf(this.getVttrnhfin()));
            // Validation accepts either case, so "#ff8800" is stored as "#FF8800".
            ttorn.setColor(this.getVttrncolor().toUpperCase());
            ttorn.setUsuariAlta((String)session.get("xusuari"));
            ttorn.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkTtorn.add(ttorn);
            return SUCCESS;
        }
        else
            return ERROR;
    }
    
    public String previous() {
        ttorn = linkTtorn.find(this.getId());
        this.setVttrndescr(ttorn.getDescripcio());
        // Time.toString gives hh:mm:ss, such as "22:00:00", which Time.valueOf reads back
        // unchanged on resubmission.
        this.setVttrnhini(ttorn.getHoraInici().toString());
        this.setVttrnhfin(ttorn.getHoraFi().toString());
        this.setVttrncolor(ttorn.getColor());
        return SUCCESS;
    }
    
    public String mod() {
        if(this.validation()) {
            // Validation runs first, so a bad description, time or colour leaves the stored record
            // untouched.
            ttorn = linkTtorn.find(this.getId());
            ttorn.setDescripcio(this.getVttrndescr());
            ttorn.setHoraInici(Time.valueOf(this.getVttrnhini()));
            ttorn.setHoraFi(Time.valueOf(this.getVttrnhfin()));
            ttorn.setColor(this.getVttrncolor().toUpperCase());
            ttorn.setUsuariModi((String)session.get("xusuari"));
            ttorn.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkTtorn.update(ttorn);
            return SUCCESS;
        }
        else
            return ERROR;
    }
    
    /**
     * Runs no validation: the record for id gets the deleting user and time, then goes to the
     * manager's delete.
     */
    public String del() {
        ttorn = linkTtorn.find(this.getId());
        ttorn.setUsuariBaja((String)session.get("xusuari"));
        ttorn.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
        linkTtorn.delete(ttorn);
        return SUCCESS;
    }
    
    public int getId() {
        return id;
    }
    
    public List<TipusTornsTab> getPtturnoDisp() {
        return ptturnoDisp;
    }
    
    public String getVttrndescr() {
        return vttrndescr;
    }
    
    public String getVttrnhini() {
        return vttrnhini;
    }
    
    public String getVttrnhfin() {
        return vttrnhfin;
    }
    
    public String getVttrncolor() {
        return vttrncolor;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setPtturnoDisp(List<TipusTornsTab> ptturnoDisp) {
        this.ptturnoDisp = ptturnoDisp;
    }
    
    public void setVttrndescr(String vttrndescr) {
        this.vttrndescr = vttrndescr;
    }
    
    public void setVttrnhini(String vttrnhini) {
        this.vttrnhini = vttrnhini;
    }
    
    public void setVttrnhfin(String vttrnhfin) {
        this.vttrnhfin = vttrnhfin;
    }
    
    public void setVttrncolor(String vttrncolor) {
        this.vttrncolor = vttrncolor;
    }
    
    /**
     * Checks run in a fixed order (description, start time, end time, colour), and the method
     * returns at the first failure after adding one action error (ptturno.error.1, .4, .5, .2 or
     * .3), so at most one message appears per call. The end time is not compared with the start
     * time.
     */
    public Boolean validation() {
        int i;
        Boolean chk = true;
        
        if((this.getVttrndescr() != null) && (!this.getVttrndescr().trim().equals(""))) {
            try{
                // Time.valueOf expects hh:mm:ss, so "08:30" or a null field lands in the catch and
                // the record is not saved.
                Time.valueOf(this.getVttrnhini());}
            catch(Exception e) {
                addActionError(getText("ptturno.error.4"));
                return false;
            }
        
            try{
                Time.valueOf(this.getVttrnhfin());}
            catch(Exception e) {
                addActionError(getText("ptturno.error.5"));
                return false;
            }
            
            if((this.getVttrncolor() != null) && (!this.getVttrncolor().trim().equals(""))) {
                // The colour must be "#" followed by six hex digits in either case, so "#" alone and
                // "red" both fail.
                if (this.getVttrncolor().length() != 7) chk = false;
                // Trace for "#00FF7g": the length is 7 and index 0 is "#", but "g" is not in
                // hexmask, so chk becomes false and ptturno.error.3 is added. The length check is
                // separate, so "#abcdefa" fails on length alone.
                for (i = 0; i < this.getVttrncolor().length(); i++) {
                    if(i == 0) 
                        if(!this.getVttrncolor().substring(i, i + 1).equals("#")) chk = false;
                    if(i > 0)
                        if(hexmask.indexOf(this.getVttrncolor().toLowerCase().substring(i, i + 1)) < 0) chk = false;
                }                
                if(!chk) {            
                    addActionError(getText("ptturno.error.3"));
                    return chk;
                }
            }
            else {
                addActionError(getText("ptturno.error.2"));
                return false;
            }
            
            return true;
        }
        else{
                addActionError(getText("ptturno.error.1"));
                return false;
            }
    }
}
