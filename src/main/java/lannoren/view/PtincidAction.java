/*
 * Serves list, add, edit and delete requests for TipusIncidencies records, each holding a
 * description and a Boolean dia flag, and leaves storage to TipusincidenciaManager. Form values
 * reach vtincdescr and vtincdia through their setters. add and mod return ERROR once validation
 * has queued a localized action error; otherwise they build or reload the record and pass it to
 * the manager. previous copies the record for the current id into the form fields for editing.
 * Writes record the session's "xusuari" value and the current time in the alta, modi or baja audit
 * fields.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lannoren.control.TipusincidenciaManager;
import lannoren.list.TipusIncidenciesTab;
import lannoren.model.TipusIncidencies;

public class PtincidAction extends ActionSupport {
    private int id;
    private TipusincidenciaManager linkTincidencia;
    private List<TipusIncidencies> ptincidList;
    ArrayList<TipusIncidenciesTab> lista;
    private List ptincidDisp = new ArrayList();
    
    private Map session;
    private TipusIncidencies tincid;
    // Variables front-end
    private String vtincdescr;
    /**
     * Boxed and null until set; add and mod copy it to the record unchanged, null included.
     */
    private Boolean vtincdia;    

    public PtincidAction() {
        linkTincidencia = new TipusincidenciaManager();
        session = ActionContext.getContext().getSession();
    }
    
    @Override
    public String execute() {
        return SUCCESS;
    }
    
    /**
     * One display row per record, with edit (ptincidM) and delete (ptincidD) links carrying the
     * record id, so id 7 gives "ptincidD?id=7". Rows are appended to ptincidDisp rather than
     * replacing its earlier entries.
     */
    public String llista() {
        ptincidList = linkTincidencia.list();
        for (int iter=0; iter<ptincidList.size(); iter++) {
            ptincidDisp.add(new TipusIncidenciesTab(ptincidList.get(iter).getIdTIncidencia(),
                        ptincidList.get(iter).getDescripcio(),
                        ptincidList.get(iter).getDia(),
                        "<a href=\"ptincidM?id=" + ptincidList.get(iter).getIdTIncidencia() + "\">" + 
                        getText("ptincid.label.upd") + "</a> | " +
                        "<a href=\"ptincidD?id=" + ptincidList.get(iter).getIdTIncidencia() + "\">" + 
                        getText("ptincid.label.del") + "</a>"));
        }
        return SUCCESS;
    }
    
    public String add() {
        if(this.validation()) {
            tincid = new TipusIncidencies();
            tincid.setDescripcio(this.getVtincdescr());
            tincid.setDia(this.getVtincdia());
            tincid.setUsuariAlta((String)session.get("xusuari"));
            tincid.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkTincidencia.add(tincid);
            return SUCCESS;
        }
        else
            return ERROR;
    }
    
    public String previous() {
        tincid = linkTincidencia.find(this.getId());
        this.setVtincdescr(tincid.getDescripcio());
        this.setVtincdia(tincid.getDia());
        return SUCCESS;
    }
    
    /**
     * Only the description is checked before the stored record for id is loaded and overwritten.
     */
    public String mod() {
        if(this.validation()) {
            tincid = linkTincidencia.find(this.getId());
            tincid.setDescripcio(this.getVtincdescr());
            tincid.setDia(this.getVtincdia());
            tincid.setUsuariModi((String)session.get("xusuari"));
            tincid.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
            linkTincidencia.update(tincid);
            return SUCCESS;
        }
        else
            return ERROR;
    }
    
    /**
     * The stored record for id gets the deleting user and time before the manager's delete
     * receives it.
     */
    public String del() {
        tincid = linkTincidencia.find(this.getId());
        tincid.setUsuariBaja((String)session.get("xusuari"));
        tincid.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
        linkTincidencia.delete(tincid);
        return SUCCESS;
    }
    
    public int getId() {
        return id;
    }
    
    public List<TipusIncidenciesTab> getPtincidDisp() {
        return ptincidDisp;
    }
    
    public String getVtincdescr() {
        return vtincdescr;
    }
    
    public Boolean getVtincdia() {
        return vtincdia;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setPtincidDisp(List<TipusIncidenciesTab> ptincidDisp) {
        this.ptincidDisp = ptincidDisp;
    }
    
    public void setVtincdescr(String vtincdescr) {
        this.vtincdescr = vtincdescr;
    }
    
    public void setVtincdia(Boolean vtincdia) {
        this.vtincdia = vtincdia;
    }
    
    /**
     * A null or whitespace-only description fails with ptincid.error.1; anything else passes, and
     * dia is never checked.
     */
    public Boolean validation() {        
        if((this.getVtincdescr() != null) && (!this.getVtincdescr().trim().equals(""))) {
            return true;
        }
        else {
            addActionError(getText("ptincid.error.1"));
            return false;
        }
    }
}
