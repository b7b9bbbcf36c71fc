package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lannoren.control.EmpleatManager;
import lannoren.control.ResponsableManager;
import lannoren.list.EmpleatsTab;
import lannoren.list.ResponsablesSel;
import lannoren.list.ResponsablesTab;
import lannoren.model.Empleats;
import lannoren.model.Responsables;
import lannoren.model.ResponsablesPk;

/**
 * Struts action for an employee's chain of responsables. It lists employees, shows one employee's
 * current and past responsables, and records a new one. The chosen employee passes between
 * requests in the session keys "xjempid" and "xjempnom".
 */
public class EjerarqAction extends ActionSupport {

	private int id;
	private EmpleatManager linkEmpleat;						// instància del mantenidor dels empleats
	private List<Empleats> empleatList;					// passa una llista de la base de dades a la classe model
	ArrayList<EmpleatsTab> lista; 						// per treballar en format taula
	private List empleatDisp=new ArrayList<EmpleatsTab>();	// empleats disponibles del model a la classe lista
	private ResponsableManager linkResp;					// instància del mantenidor dels responsables dels empleats
	private List<Responsables> respList;				// passa una llista de la base de dades a la classe model
	ArrayList<ResponsablesTab> lista_rsp;					// per treballar en format taula
	private List respDisp=new ArrayList<ResponsablesTab>();	// responsables disponibles del model a la classe lista
	private Map session;	
	private Empleats empleat;								// Relaciona casa pk dels empleats de la base de dades
	private String gnom;									// en referència al camp calculat del nom d'un empleat
	private String vrsp;									// Valors dels arguments del formulari WEB que cal definir
	private Date vdin;
	private List<Empleats> emprespList;
	ArrayList<ResponsablesSel> rsp_sel;
	private List respSel=new ArrayList<ResponsablesSel>();	// responsables disponibles del model a la classe lista
	private Responsables resp;								// Relaciona casa pk dels responsables de la base de dades
	private ResponsablesPk respPk;							// (per informar de la clau compleixa)
	private Responsables respant;							// Relaciona casa pk del responsables actuals de la base de dades
															// (per afectar la seva data final)

	public EjerarqAction() {
		
		linkEmpleat = new EmpleatManager();
		linkResp = new ResponsableManager();
		session = ActionContext.getContext().getSession();
	}
	
	public String execute() {
		
		return SUCCESS;
	}
	
	public String llista() {

		empleatList=linkEmpleat.listAll();	
		
		// The name column joins the three name parts with spaces. The last column is a ready-made
		// HTML link to ejerarqV that carries the employee id.
		for (int iter=0; iter<empleatList.size(); iter++ )
			empleatDisp.add(new EmpleatsTab(empleatList.get(iter).getIdEmpleat(),empleatList.get(iter).getNIdentificacio(),
					empleatList.get(iter).getNom()+" "+empleatList.get(iter).getPCognom()+" "+empleatList.get(iter).getSCognom(),
					empleatList.get(iter).getTelefon(),empleatList.get(iter).getCorreu(),empleatList.get(iter).getDataIncorporacio(),
					empleatList.get(iter).getDataBaixa(),"<a href=\"ejerarqV?id="+empleatList.get(iter).getIdEmpleat()+
					"\">"+getText("ejerarq.label.det")+"</a>"));
		
		return SUCCESS;
	}
	
	public String llista_resp() {

		
		// An id of 0 means the request brought none, so the employee saved in session is used.
		// This lets a return from the add form show the same employee. The unboxing cast needs
		// "xjempid" to have been set by an earlier call.
		if (getId()==0) setId((Integer) session.get("xjempid"));

		// Dades respecte a l'empleat per a informació

		empleat=linkEmpleat.find(getId());
		setGnom(empleat.getNom()+" "+empleat.getPCognom());
		// Saved because preadd and add receive no id and act on this employee.
		session.put("xjempid", getId());		
		session.put("xjempnom", getGnom());
		
		// Llistat dels responsables actuals i històric dels responsables de l'empleat
		
		respList=linkResp.list(getId());
		for (int iter=0; iter<respList.size(); iter++ )
			respDisp.add(new ResponsablesTab(respList.get(iter).getId().getDResponsable().getIdEmpleat(),
					respList.get(iter).getId().getDResponsable().getNom()+" "+respList.get(iter).getId().getDResponsable().getPCognom()+" "+
					respList.get(iter).getId().getDResponsable().getSCognom(),
					respList.get(iter).getId().getDataInici(),respList.get(iter).getDataFi()));
		
		return SUCCESS;
	}

	public String preadd() {

		
		// Carregar els responsables disponibles per a informar el select del formulari

		setGnom((String) session.get("xjempnom"));
		responsables();
		
		return SUCCESS;
	}

	public String add() {

	
		// Identificacions empleat i nom de l'associació (filtres del responsable actual)
		
		setId((Integer) session.get("xjempid"));
		setGnom((String) session.get("xjempnom"));
		
		// Loaded before validation, so the select is still filled if ERROR shows the form again.
		responsables();		
		// Only element 0 is used as the current relation. An empty list leaves respant null, and
		// validation then applies no date rules.
		respList=linkResp.ultim(getId());
		if (!respList.isEmpty()) respant=respList.get(0);
	
		// Validació de les dades del formulari

		if (validation()) {
			
			// The current relation ends the day before the new one starts. A new start on the 10th
			// closes the old one on the 9th. It is updated before the new row is added.
			if (respant != null) {				// tanca la relació del responsable actual, si n'hi ha
				Calendar vdfi = Calendar.getInstance();
				vdfi.setTime(vdin); 
				vdfi.add(Calendar.DAY_OF_MONTH, -1);  
				respant.setDataFi(new java.sql.Date(vdfi.getTime().getTime()));
				linkResp.update(respant);
			}
			resp=new Responsables();
			// The key is employee, responsable and start date. vrsp holds the selected employee id
			// as text, and validation has already rejected "0".
			respPk=new ResponsablesPk(getId(),Integer.parseInt(vrsp),new java.sql.Date(getVdin().getTime())); 
			
			// Informa l'empleat i el responsable de la clau del registre
			
			respPk.setDEmpleat(linkEmpleat.find(getId()));
			respPk.setDResponsable(linkEmpleat.find(Integer.parseInt(vrsp)));
			resp.setId(respPk);
			
			// Els informa de la traça de l'alta del registre

			resp.setUsuariAlta((String) session.get("xusuari"));
			// The audit user is the login name stored by LoginAction.
			resp.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
			linkResp.add(resp); 			//crida al mantenidor de Responsables per donar d'alta el responsable
			
			return SUCCESS;
		}
		else return ERROR;
	}

	// Getters i setters de les classe
	
	public int getId() { return id;	}
	public List<EmpleatsTab> getEmpleatDisp() { return empleatDisp; }
	public List<ResponsablesTab> getRespDisp() { return respDisp; }
	public String getGnom() { return gnom; }
	public List<ResponsablesSel> getRespSel() { return respSel; }
	public String getVrsp() { return vrsp; }
	public Date getVdin() { return vdin; }
	
	public void setId(int id) { this.id = id; }
	public void setEmpleatDisp(List<EmpleatsTab> empleatDisp) { this.empleatDisp = empleatDisp; }
	public void setRespDisp(List<ResponsablesTab> respDisp) { this.respDisp = respDisp; }
	public void setGnom(String gnom) { this.gnom = gnom; }
	public void setRespSel(List<ResponsablesSel> respSel) { this.respSel = respSel; }
	public void setVrsp(String vrsp) { this.vrsp = vrsp; }
	public void setVdin(Date vdin) { this.vdin = vdin; }
	
	/**
	 * Depends on respant having been set by add first. "0" means nothing was selected. The current
	 * responsable cannot be chosen again, and a start date is required. When a current relation
	 * exists, the new start must fall strictly after its start. Otherwise the closing date, one
	 * day earlier, would come before that relation began.
	 */
	public Boolean validation() {
		
		if (vrsp.equals("0")) {
			addActionError(getText("ejerarq.error.1"));
			return false; }
		else {
			if (respant != null && (Integer.parseInt(vrsp))==respant.getId().getDResponsable().getIdEmpleat()) {
				addActionError(getText("ejerarq.error.2"));
				return false; }
			if (vdin==null) {
				addActionError(getText("ejerarq.error.3"));
				return false; }
			if (respant == null) return true;
			if (vdin.before(new Date (respant.getId().getDataInici().getTime()))) { 
				addActionError(getText("ejerarq.error.4"));
				return false; }
			// Dates are compared in milliseconds, so two values match only when their time of day
			// also matches.
			if (vdin.equals(new Date (respant.getId().getDataInici().getTime()))) {
				addActionError(getText("ejerarq.error.4"));
				return false; }
			else return true;
		}
	}

	/**
	 * Appends to respSel without clearing it. preadd and add each call it once.
	 */
	public void responsables() {
		
		emprespList=linkEmpleat.listResp(); 		// Carrega els responsables disponibles i els seves descripcions
			
		for (int iter=0; iter<emprespList.size(); iter++ )
		respSel.add(new ResponsablesSel(emprespList.get(iter).getIdEmpleat(),
			 				emprespList.get(iter).getNom()+" "+emprespList.get(iter).getPCognom()));		
	}

}
