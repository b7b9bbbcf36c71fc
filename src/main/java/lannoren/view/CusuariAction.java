/*
 * Struts 2 action that shows application users, either as a list or as one user's detail. execute
 * picks the mode from id: a non-blank id runs ver, which loads one Usuaris through UsuariManager
 * and copies its employee and profile data into the v* properties; anything else runs preview,
 * which lists users for the session's "xidempl" value and turns each into a UsuarisTab row. The
 * session map is captured in the constructor, so the action must be created while an ActionContext
 * is active.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lannoren.control.UsuariManager;
import lannoren.list.UsuarisTab;
import lannoren.model.Usuaris;

public class CusuariAction extends ActionSupport {
	private String id;
	private UsuariManager linkUsuari;
	private List<Usuaris> cusuariList;
	ArrayList<UsuarisTab> lista;
	/**
	 * Raw list filled only by preview and exposed to the view as UsuarisTab rows; it starts empty
	 * for each new action instance.
	 */
	private List cusuariDisp = new ArrayList();
	
	private Map session;
	private Usuaris usuari;
	private String vusunom;
	private String vusupcg;
	private String vususcg;
	private String vusuperfil;
	private String vusutelf;
	private String vusumail;
	
	public CusuariAction() {
		linkUsuari = new UsuariManager();
		// Taken once at construction; later calls read "xidempl" from this same map.
		session=ActionContext.getContext().getSession();
	}
	
	public String execute() {
		// Null, empty and whitespace-only ids all fall through to the list mode.
		if(getId() != null && !getId().trim().equals(""))
			ver();
		else
			preview();

		return SUCCESS;
	}
	
	/**
	 * Returns SUCCESS without loading data, so the result it maps to gets no list or detail values
	 * from this action.
	 */
	public String tornar() {
		return SUCCESS;
	}
	
	public void ver() {
		// The employee (DEmpleat) and profile (DPerfil) of the found user are read directly; each
		// detail property below comes from one of those two objects.
		usuari = linkUsuari.find(getId());
		
		setVusunom(usuari.getDEmpleat().getNom());
		setVusupcg(usuari.getDEmpleat().getPCognom());
		setVususcg(usuari.getDEmpleat().getSCognom());
		setVusuperfil(usuari.getDPerfil().getDescripcio());
		setVusutelf(usuari.getDEmpleat().getTelefon());
		setVusumail(usuari.getDEmpleat().getCorreu());
	}

	public String getId() {
		return id;
	}

	public List<UsuarisTab> getCusuariDisp() {
		return cusuariDisp;
	}
	
	public String getVusunom() {
		return vusunom;
	}

	public String getVusupcg() {
		return vusupcg;
	}

	public String getVususcg() {
		return vususcg;
	}

	public String getVusuperfil() {
		return vusuperfil;
	}

	public String getVusutelf() {
		return vusutelf;
	}

	public String getVusumail() {
		return vusumail;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCusuariDisp(List<UsuarisTab> cusuariDisp) {
		this.cusuariDisp = cusuariDisp;
	}
	
	public void setVusunom(String vusunom) {
		this.vusunom = vusunom;
	}

	public void setVusupcg(String vusupcg) {
		this.vusupcg = vusupcg;
	}

	public void setVususcg(String vususcg) {
		this.vususcg = vususcg;
	}

	public void setVusuperfil(String vusuperfil) {
		this.vusuperfil = vusuperfil;
	}

	public void setVusutelf(String vusutelf) {
		this.vusutelf = vusutelf;
	}

	public void setVusumail(String vusumail) {
		this.vusumail = vusumail;
	}
	
	public void preview() {
		// The session value is cast to Integer, so whatever is stored under "xidempl" must be an
		// Integer or null.
		cusuariList = linkUsuari.list((Integer) session.get("xidempl"));
		
		for (int iter=0;iter<cusuariList.size();iter++) {
			// Each row holds the user code, employee id, a full name joined with single spaces
			// (e.g. "Anna", "Puig", "Soler" gives "Anna Puig Soler"), the profile description and
			// an HTML link to cusuariS carrying the user code, labelled with the cusuari.label.sho
			// text.
			cusuariDisp.add(new UsuarisTab(cusuariList.get(iter).getUsuari(),
										cusuariList.get(iter).getDEmpleat().getIdEmpleat(),
										cusuariList.get(iter).getDEmpleat().getNom() + " " + cusuariList.get(iter).getDEmpleat().getPCognom() + " " + cusuariList.get(iter).getDEmpleat().getSCognom(),
										cusuariList.get(iter).getDPerfil().getDescripcio(),
										"<a href=\"cusuariS?id="+cusuariList.get(iter).getUsuari()+"\">"+getText("cusuari.label.sho")+"</a>"));
		}

	}
}
