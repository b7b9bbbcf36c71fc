/*
 * Struts 2 action for employee records: listing, adding, loading for edit, modifying and deleting
 * Empleats, plus keeping the Responsables relation in step. add stores the new employee and then a
 * relation naming the session employee ("xidempl") as responsible from the incorporation date; mod
 * with a leaving date and del both close the latest relation returned by ResponsableManager.ultim.
 * previous, mod and del first ask EmpleatManager.acarrec whether the session employee may act on
 * the target id and return LOGIN when it may not. Form values travel through the v* properties,
 * and the Identificatius list is reloaded for every form-facing method so the form can be redrawn.
 */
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
import lannoren.control.IdentificatiuManager;
import lannoren.control.ResponsableManager;
import lannoren.list.EmpleatsTab;
import lannoren.model.Empleats;
import lannoren.model.Identificatius;
import lannoren.model.Responsables;
import lannoren.model.ResponsablesPk;

public class EempleaAction extends ActionSupport {
	private int id;
	private EmpleatManager linkEmpleat;
	private List<Empleats> empleatList;
	ArrayList<EmpleatsTab> lista;
	/**
	 * Filled only by llista; raw list exposed to the view as EmpleatsTab rows.
	 */
	private List empleatDisp = new ArrayList();
	private IdentificatiuManager linkIdentis;
	private List<Identificatius> identifList;
	
	private Map session;
	private Empleats empleat;
	private String vnom;
	private String vpcg;
	private String vscg;
	private String vide;
	private String vnif;
	private String vtel;
	private String vcor;
	private Date vdna;
	private Date vdin;
	private Date vdba;
	/**
	 * videid and videdes are set only by previous, from the employee's current Identificatius.
	 */
	private int videid;
	private String videdes;
	
	private ResponsableManager linkResp;
	private Responsables resp;
	private ResponsablesPk respPk;
	
	public EempleaAction() {
		linkEmpleat = new EmpleatManager();
		linkIdentis = new IdentificatiuManager();
		linkResp = new ResponsableManager();
		
		session=ActionContext.getContext().getSession();
	}
	
	public String execute() {
		return SUCCESS;
	}
	
	/**
	 * Each row gets the id, identification number, a space-joined full name, phone, email,
	 * incorporation and leaving dates, and two HTML links (eempleaM and eempleaD with the employee
	 * id) labelled from the eemplea.label.upd and eemplea.label.del texts.
	 */
	public String llista() {
		empleatList = linkEmpleat.list((Integer) session.get("xidempl"));

		for(int iter=0;iter<empleatList.size();iter++) {
			empleatDisp.add(new EmpleatsTab(empleatList.get(iter).getIdEmpleat(),
											empleatList.get(iter).getNIdentificacio(),
											empleatList.get(iter).getNom() + " " + empleatList.get(iter).getPCognom() + " " + empleatList.get(iter).getSCognom(),
											empleatList.get(iter).getTelefon(),
											empleatList.get(iter).getCorreu(),
											empleatList.get(iter).getDataIncorporacio(),
											empleatList.get(iter).getDataBaixa(),
											"<a href=\"eempleaM?id="+empleatList.get(iter).getIdEmpleat()+"\">"+getText("eemplea.label.upd")+"</a> | "+
											"<a href=\"eempleaD?id="+empleatList.get(iter).getIdEmpleat()+"\">"+getText("eemplea.label.del")+"</a>"));

		}
		
		return SUCCESS;
	}
	
	/**
	 * Only loads the identification types the add form offers.
	 */
	public String preadd() {
		identifList = linkIdentis.list();
		return SUCCESS;
	}
	
	public String add() {
		// Loaded before validation so an ERROR result can still redraw the form with its choices.
		identifList = linkIdentis.list();

		if (validation()) {
			empleat = new Empleats();
			
			empleat.setNom(getVnom());
			empleat.setPCognom(getVpcg());
			empleat.setSCognom(getVscg());
			// vide carries the chosen Identificatius id as text; validation has already excluded
			// null and "0".
			empleat.setDIdentificatiu(linkIdentis.find(Integer.parseInt(vide)));
			empleat.setNIdentificacio(getVnif());
			empleat.setTelefon(getVtel());
			empleat.setCorreu(getVcor());
			// Form dates are java.util.Date; each is converted to java.sql.Date through its
			// millisecond value.
			empleat.setDataNaixament(new java.sql.Date(getVdna().getTime()));
			empleat.setDataIncorporacio(new java.sql.Date(getVdin().getTime()));
			// The leaving date is optional; when absent the new employee's DataBaixa is not set
			// here.
			if(vdba != null)
				empleat.setDataBaixa(new java.sql.Date(getVdba().getTime()));
			
			empleat.setUsuariAlta((String) session.get("xusuari"));
			empleat.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
			
			// Must run before the key below is built, since that key reads getIdEmpleat() from
			// this same object.
			linkEmpleat.add(empleat);
			
			// The logged-in employee becomes responsible for the new employee
			resp = new Responsables();
			// Key parts are the new employee's id, the session employee's id (unboxed with an int
			// cast, so a missing "xidempl" throws NullPointerException) and the incorporation date
			// as the relation's start.
			respPk = new ResponsablesPk(empleat.getIdEmpleat(), (int) session.get("xidempl"), new java.sql.Date(getVdin().getTime()));
			respPk.setDEmpleat(empleat);
			respPk.setDResponsable(linkEmpleat.find((int) session.get("xidempl")));
			
			resp.setId(respPk);
			resp.setUsuariAlta((String) session.get("xusuari"));
			resp.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
			
			linkResp.add(resp);
			return SUCCESS;
		}
		else
			return ERROR;
	}
	
	public String previous() {
		// Guard runs before any loading; a false result ends the request with LOGIN.
		if (!linkEmpleat.acarrec((Integer) session.get("xidempl"), getId())) return LOGIN;
		identifList = linkIdentis.list();
		
		empleat = linkEmpleat.find(getId());
		
		setVnom(empleat.getNom());
		setVpcg(empleat.getPCognom());
		setVscg(empleat.getSCognom());
		// vide and videdes both receive the identification description, while videid receives its
		// id.
		setVide(empleat.getDIdentificatiu().getDescripcio());
		setVideid(empleat.getDIdentificatiu().getIdIdentificatiu());
		setVidedes(empleat.getDIdentificatiu().getDescripcio());
		setVnif(empleat.getNIdentificacio());
		setVtel(empleat.getTelefon());
		setVcor(empleat.getCorreu());
		setVdna(empleat.getDataNaixament());
		setVdin(empleat.getDataIncorporacio());
		setVdba(empleat.getDataBaixa());
		return SUCCESS;
	}
	
	public String mod() {
		if (!linkEmpleat.acarrec((Integer) session.get("xidempl"), getId())) return LOGIN;
		identifList = linkIdentis.list();

		// Same checks as add, except the NIF uniqueness check, which tolerates the employee's own
		// current NIF.
		if (validationMod()) {
			empleat = linkEmpleat.find(getId());
			
			empleat.setNom(getVnom());
			empleat.setPCognom(getVpcg());	
			empleat.setSCognom(getVscg());
			empleat.setDIdentificatiu(linkIdentis.find(Integer.parseInt(vide)));
			empleat.setNIdentificacio(getVnif());
			empleat.setTelefon(getVtel());
			empleat.setCorreu(getVcor());
			empleat.setDataNaixament(new java.sql.Date(getVdna().getTime()));
			empleat.setDataIncorporacio(new java.sql.Date(getVdin().getTime()));
			// With no leaving date submitted, the stored DataBaixa is left as it was.
			if(vdba != null)
				empleat.setDataBaixa(new java.sql.Date(getVdba().getTime()));
			
			empleat.setUsuariModi((String) session.get("xusuari"));
			empleat.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
			
			linkEmpleat.update(empleat);
			
			// A leaving date also closes the responsibility relation
			if(vdba != null) {
				// Requires ultim to return at least one relation for this employee; get(0) throws
				// IndexOutOfBoundsException on an empty list.
				resp = linkResp.ultim(empleat.getIdEmpleat()).get(0);
				
				// The relation ends on the same date as the employee's leaving date.
				resp.setDataFi(new java.sql.Date(getVdba().getTime()));
				resp.setUsuariModi((String) session.get("xusuari"));
				resp.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
				
				linkResp.update(resp);
			}
	
			return SUCCESS;
		}
		else
			return ERROR;
	}

	public String del() {
		// Same guard as previous and mod; nothing is loaded or changed when it fails.
		if (!linkEmpleat.acarrec((Integer) session.get("xidempl"), getId())) return LOGIN;
		empleat = linkEmpleat.find(getId());
		
		empleat.setUsuariBaja((String) session.get("xusuari"));
		empleat.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
		
		linkEmpleat.delete(empleat);
		
		// Close the responsibility relation as of today
		resp = linkResp.ultim(empleat.getIdEmpleat()).get(0);
		
		// Unlike mod, the end date is the current date, not a submitted leaving date.
		resp.setDataFi(new java.sql.Date(new Date().getTime()));
		resp.setUsuariBaja((String) session.get("xusuari"));
		resp.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
		
		linkResp.update(resp);

		return SUCCESS;
	}

	public int getId() {
		return id;
	}

	public List<EmpleatsTab> getEmpleatDisp() {
		return empleatDisp;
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

	public int getVideid() {
		return videid;
	}

	public String getVidedes() {
		return videdes;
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
	
	public List<Identificatius> getIdentifList() {
		return identifList;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setEmpleatDisp(List<EmpleatsTab> empleatDisp) {
		this.empleatDisp = empleatDisp;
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

	public void setVideid(int videid) {
		this.videid = videid;
	}

	public void setVidedes(String videdes) {
		this.videdes = videdes;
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
	
	public void setIdentifList(List<Identificatius> identifList) {
		this.identifList = identifList;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so at most one action error
	 * (eemplea.error.1 to .11) is added per call; for example a name of "  " fails at once with
	 * error 1. Date comparisons use the strict after, so equal birth and incorporation dates, or
	 * equal incorporation and leaving dates, pass.
	 */
	public Boolean validation() {
		if (vnom == null || vnom.trim().equals("")) {
			addActionError(getText("eemplea.error.1"));
            return false;
		}
		
		if (vpcg == null || vpcg.trim().equals("")) {
			addActionError(getText("eemplea.error.2"));
            return false;
		}
		
		if (vide == null || vide.equals("0")) {
			addActionError(getText("eemplea.error.3"));
            return false;
		}
		
		if (vnif == null || vnif.trim().equals("")) {
			addActionError(getText("eemplea.error.4"));
            return false;
		}
		
		// Runs only once vnif is known to be non-blank; any non-zero result from check rejects the
		// NIF with error 5.
		if (linkEmpleat.check(vnif) != 0) {
			addActionError(getText("eemplea.error.5"));
            return false;
		}

		if (vtel == null || vtel.trim().equals("")) {
			addActionError(getText("eemplea.error.6"));
            return false;
		}
		
		if (vcor == null || vcor.trim().equals("")) {
			addActionError(getText("eemplea.error.7"));
			return false;
		}

		if (vdna == null) {
			addActionError(getText("eemplea.error.8"));
			return false;
		}

		if (vdin == null) {
			addActionError(getText("eemplea.error.9"));
			return false;
		}

		if (vdna.after(vdin)) {
			addActionError(getText("eemplea.error.10"));
			return false;
		}
		
		if (vdba != null) {
			if (vdin.after(vdba)) {
				addActionError(getText("eemplea.error.11"));
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Field checks and error keys match validation; only the NIF uniqueness rule differs.
	 */
	public Boolean validationMod() {
		if (vnom == null || vnom.trim().equals("")) {
			addActionError(getText("eemplea.error.1"));
            return false;
		}
		
		if (vpcg == null || vpcg.trim().equals("")) {
			addActionError(getText("eemplea.error.2"));
            return false;
		}
		
		if (vide == null || vide.equals("0")) {
			addActionError(getText("eemplea.error.3"));
            return false;
		}
		
		if (vnif == null || vnif.trim().equals("")) {
			addActionError(getText("eemplea.error.4"));
            return false;
		}
		
		// The stored employee is fetched again to compare NIFs: submitting the stored value
		// unchanged skips check, while a changed value must get 0 from check, e.g. stored "X1" and
		// submitted "X1" passes without a query to check.
		if (!vnif.equals(linkEmpleat.find(getId()).getNIdentificacio()) && linkEmpleat.check(vnif) != 0) {
			addActionError(getText("eemplea.error.5"));
            return false;
		}

		if (vtel == null || vtel.trim().equals("")) {
			addActionError(getText("eemplea.error.6"));
            return false;
		}
		
		if (vcor == null || vcor.trim().equals("")) {
			addActionError(getText("eemplea.error.7"));
			return false;
		}

		if (vdna == null) {
			addActionError(getText("eemplea.error.8"));
			return false;
		}

		if (vdin == null) {
			addActionError(getText("eemplea.error.9"));
			return false;
		}

		if (vdna.after(vdin)) {
			addActionError(getText("eemplea.error.10"));
			return false;
		}
		
		if (vdba != null) {
			if (vdin.after(vdba)) {
				addActionError(getText("eemplea.error.11"));
				return false;
			}
		}

		return true;
	}

}
