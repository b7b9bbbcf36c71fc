/*
 * Serves list, add, edit and delete requests for TipusFestius records, each holding a description
 * and a "#RRGGBB" colour, and leaves storage to TipusfestiuManager. Form values arrive through the
 * vtfst setters. add and mod run validation before touching the manager, and return ERROR with a
 * localized action error when it fails. previous copies the record for the current id into those
 * fields so the edit form starts filled. Each write stamps the session's "xusuari" value and the
 * current time into the alta, modi or baja audit fields.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lannoren.control.TipusfestiuManager;
import lannoren.list.TipusFestiusTab;
import lannoren.model.TipusFestius;

public class PtfestiAction extends ActionSupport {
    private int id;
    private TipusfestiuManager linkTfestiu;
    private List<TipusFestius> ptfestiList;
    ArrayList<TipusFestiusTab> lista;
    private List ptfestiDisp = new ArrayList();
    
    private Map session;
    private TipusFestius tfestiu;
    // Variables front-end
    private String vtfstdescr;
    private String vtfstcolor;
    /**
     * Holds lowercase digits only, because validation lowercases each colour character before
     * looking it up here.
     */
    private String hexmask = "0123456789abcdef"; // Hexadecimal color mask by alphanumeric order

    public PtfestiAction() {
        linkTfestiu = new TipusfestiuManager();
        session = ActionContext.getContext().getSession();
    }
    
    @Override
    public String execute() {
        return SUCCESS;
    }
    
    /**
     * Builds one display row per record, in the order list() returns them, with edit (ptfestiM)
     * and delete (ptfestiD) links carrying the record id, so id 4 gives "ptfestiM?id=4". Rows are
     * appended to ptfestiDisp rather than replacing what it already holds.
     */
    public String llista() {
        ptfestiList = linkTfestiu.list();
        for (int iter=0; iter<ptfestiList.size(); iter++) {
            ptfestiDisp.add(new TipusFestiusTab(ptfestiList.get(iter).getIdTFestiu(),
                        ptfestiList.get(iter).getDescripcio(),
                        ptfestiList.get(iter).getColor(),
                        "<a href=\"ptfestiM?id=" + ptfestiList.get(iter).getIdTFestiu() + "\">" + 
                        getText("ptfesti.label.upd") + "</a> | " +
                        "<a href=\"ptfestiD?id=" + ptfestiList.get(iter).getIdTFestiu() + "\">" + 
                        getText("ptfesti.label.del") + "</a>"));
        }
        return SUCCESS;
    }
    
    public String add() {
        if(this.validation()) {
            tfestiu = new TipusFestius();
            tfestiu.setDescripcio(this.getVtfstdescr());
            // Validation accepts either case, so "#1a2b3c" is stored as "#1A2B3C".
            tfestiu.setColor(this.getVtfstcolor().toUpperCase());
            tfestiu.setUsuariAlta((String)session.get("xusuari"));
            // Current time in milliseconds wrapped as a JDBC Timestamp; the same expression stamps
            // the modi and baja fields.
            tfestiu.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkTfestiu.add(tfestiu);
            return SUCCESS;
        }
        else
            return ERROR;
    }
    
    public String previous() {
        tfestiu = linkTfestiu.find(this.getId());
        this.setVtfstdescr(tfestiu.getDescripcio());
        this.setVtfstcolor(tfestiu.getColor());
        return SUCCESS;
    }
    
    public String mod() {
        if(this.validation()) {
            // Validation runs before the lookup, so invalid input never loads or changes the
            // stored record.
            tfestiu = linkTfestiu.find(this.getId());
            tfestiu.setDescripcio(this.getVtfstdescr());
            tfestiu.setColor(this.getVtfstcolor().toUpperCase());
            tfestiu.setUsuariModi((String)session.get("xusuari"));
            tfestiu.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkTfestiu.update(tfestiu);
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
        tfestiu = linkTfestiu.find(this.getId());
        tfestiu.setUsuariBaja((String)session.get("xusuari"));
        tfestiu.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
        linkTfestiu.delete(tfestiu);
        return SUCCESS;
    }
    
    public int getId() {
        return id;
    }
    
    public List<TipusFestiusTab> getPtfestiDisp() {
        return ptfestiDisp;
    }
    
    public String getVtfstdescr() {
        return vtfstdescr;
    }
    
    public String getVtfstcolor() {
        return vtfstcolor;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setPtfestiDisp(List<TipusFestiusTab> ptfestiDisp) {
        this.ptfestiDisp = ptfestiDisp;
    }
    
    public void setVtfstdescr(String vtfstdescr) {
        this.vtfstdescr = vtfstdescr;
    }
    
    public void setVtfstcolor(String vtfstcolor) {
        this.vtfstcolor = vtfstcolor;
    }
    
    /**
     * Checks the description first, then the colour. Only the first error found is reported, so an
     * empty description hides any colour error. The colour must start with "#" followed only by
     * six hex digits in either case, so "#" alone, "#abc", "#1234567" and "fff" all fail.
     */
    public Boolean validation() {
        int i;
        Boolean chk = true;
        
        if((this.getVtfstdescr() != null) && (!this.getVtfstdescr().trim().equals(""))) {
            if((this.getVtfstcolor() != null) && (!this.getVtfstcolor().trim().equals(""))) {
                if (this.getVtfstcolor().length() != 7) chk = false;
                // Trace for "#12G456": the length is 7 and index 0 is "#", but "g" at index 3 is
                // not in hexmask, so chk becomes false. The length check is separate, so
                // "#abcdefa" fails on length alone, and " #abcdef" fails too because only the
                // emptiness test trims.
                for (i = 0; i < this.getVtfstcolor().length(); i++) {
                    if(i == 0) 
                        if(!this.getVtfstcolor().substring(i, i + 1).equals("#"))
                            chk = false;
                    if(i > 0)
                        if(hexmask.indexOf(this.getVtfstcolor().toLowerCase().substring(i, i + 1)) < 0)
                            chk = false;
                }                
                if(!chk)            
                    addActionError(getText("ptfesti.error.3"));
            }
            else {
                addActionError(getText("ptfesti.error.2"));
                return false;
            }
            
            return chk;
        }
        else {
            addActionError(getText("ptfesti.error.1"));
            return false;
        }
    }
}
