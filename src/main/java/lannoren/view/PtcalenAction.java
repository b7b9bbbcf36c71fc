package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lannoren.control.TipuscalendariManager;
import lannoren.list.TipusCalendarisTab;
import lannoren.model.TipusCalendaris;

/**
 * Maintains calendar types. Records are chosen by the request parameter id, and the audit user
 * comes from the session key "xusuari".
 */
public class PtcalenAction extends ActionSupport {
	
	private int id;
	private TipuscalendariManager linkTcalendari;					// instància del mantenidor dels tipus de calendari
	private List<TipusCalendaris> ptcalendariList;					// passa una llista de la base de dades a la classe model
	ArrayList<TipusCalendarisTab> lista; 						// per treballar en format taula
	private List ptcalendariDisp=new ArrayList<TipusCalendarisTab>();	// tipus de calendaris disponibles del model a la classe lista
	private Map session;													// Variables de session pròpies	
	private TipusCalendaris tcalen;											// Relaciona casa pk dels tipus de calendari de la base de dades
	private String vttrndescr;											// Valors dels arguments del formulari WEB que cal definir

	public PtcalenAction() {
		
		linkTcalendari = new TipuscalendariManager();
		session = ActionContext.getContext().getSession();
	}
	
	public String execute() {
		
		return SUCCESS;
	}
	
	public String llista() {

		ptcalendariList=linkTcalendari.list();	

		// The last column carries HTML links to ptcalenM and ptcalenD with the record's id.
		for (int iter=0; iter<ptcalendariList.size(); iter++ )
			ptcalendariDisp.add(new TipusCalendarisTab(ptcalendariList.get(iter).getIdTCalendari(),
					ptcalendariList.get(iter).getDescripcio(),
					"<a href=\"ptcalenM?id="+ptcalendariList.get(iter).getIdTCalendari()+"\">"+getText("ptcalen.label.upd")+"</a> | "+
					"<a href=\"ptcalenD?id="+ptcalendariList.get(iter).getIdTCalendari()+"\">"+getText("ptcalen.label.del")+"</a>"));
		
		return SUCCESS;
	}

	public String add() {

		// Comprovar les dades del tipus de calendari a donar d'alta

		if (validation()) {
												
			tcalen=new TipusCalendaris();
			tcalen.setDescripcio(getVttrndescr());
			tcalen.setUsuariAlta((String) session.get("xusuari"));
			tcalen.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
			linkTcalendari.add(tcalen); 			//crida al mantenidor de tipus de calendari per donar-lo d'alta
			
			return SUCCESS;
		}
		else return ERROR;
	}

	/**
	 * Fills the form field with the stored description before editing.
	 */
	public String previous() {
		tcalen = linkTcalendari.find(getId());
		setVttrndescr(tcalen.getDescripcio());
		return SUCCESS;
	}
	public String mod() {

		// Validated before the lookup, so a blank description reads and changes nothing.
		if (validation()) {
			
			tcalen = linkTcalendari.find(getId());
			tcalen.setDescripcio(getVttrndescr());
			tcalen.setUsuariModi((String) session.get("xusuari"));
			tcalen.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
			linkTcalendari.update(tcalen);
			
			return SUCCESS;
		}
		else return ERROR;
	}
	
	public String del() {
		
		tcalen=linkTcalendari.find(getId());
		// The deletion trace is set on the entity before it is handed to delete.
		tcalen.setUsuariBaja((String) session.get("xusuari"));
		tcalen.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
		linkTcalendari.delete(tcalen);
		
		return SUCCESS;
	}
	
	// Getters i setters de les classe
	
	public int getId() { return id;	}
	public List<TipusCalendarisTab> getPtcalendariDisp() { return ptcalendariDisp; }
	public String getVttrndescr() { return vttrndescr; }
	
	public void setId(int id) { this.id = id; }
	public void setPtcalendariDisp(List<TipusCalendarisTab> ptcalendariDisp) { this.ptcalendariDisp = ptcalendariDisp; }
	public void setVttrndescr(String vtprgdescr) { this.vttrndescr = vtprgdescr; }
	
	public Boolean validation() {
		
		// Text made only of spaces counts as empty, but the value saved is the untrimmed text.
		if (getVttrndescr()==null || getVttrndescr().trim().equals("")) {
			addActionError(getText("ptcalen.error.1"));
			return false; }
		else return true;
	}

}
