package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lannoren.control.ConceptesManager;
import lannoren.list.ConceptesTab;
import lannoren.model.Conceptes;

/**
 * Maintains concepts. Records are chosen by the request parameter id, and the audit user comes
 * from the session key "xusuari".
 */
public class PtcncptAction extends ActionSupport {
	
		private int id;
		private ConceptesManager linkConcepte;					// instància del mantenidor dels tipus de concepte
		private List<Conceptes> ptcncptList;					// passa una llista de la base de dades a la classe model
		ArrayList<ConceptesTab> lista; 						// per treballar en format taula
		private List ptcncptDisp=new ArrayList<ConceptesTab>();	// Conceptes disponibles del model a la classe lista
		private Map session;													// Variables de session pròpies	
		private Conceptes cncpt;											// Relaciona casa pk dels tipus de concepte de la base de dades
		private String vcncptnom;											// Valors dels arguments del formulari WEB que cal definir

		public PtcncptAction() {
			
			linkConcepte = new ConceptesManager();
			session = ActionContext.getContext().getSession();
		}
		
		public String execute() {
			
			return SUCCESS;
		}
		
		public String llista() {

			ptcncptList=linkConcepte.list();	

			// The last column carries HTML links to ptcncptM and ptcncptD with the concept's id.
			for (int iter=0; iter<ptcncptList.size(); iter++ )
				ptcncptDisp.add(new ConceptesTab(ptcncptList.get(iter).getIdConcepte(),
						ptcncptList.get(iter).getNom(),
						"<a href=\"ptcncptM?id="+ptcncptList.get(iter).getIdConcepte()+"\">"+getText("ptcncpt.label.upd")+"</a> | "+
						"<a href=\"ptcncptD?id="+ptcncptList.get(iter).getIdConcepte()+"\">"+getText("ptcncpt.label.del")+"</a>"));
			
			return SUCCESS;
		}

		public String add() {

			// Comprovar les dades del concepte a donar d'alta

			if (validation()) {
													
				cncpt=new Conceptes();
				cncpt.setNom(getVcncptnom());
				cncpt.setUsuariAlta((String) session.get("xusuari"));
				cncpt.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));
				linkConcepte.add(cncpt); 			//crida al mantenidor de Conceptes per donar-lo d'alta
				
				return SUCCESS;
			}
			else return ERROR;
		}

		/**
		 * Puts the stored name into the form field so it shows before editing.
		 */
		public String previous() {
			cncpt = linkConcepte.find(getId());
			setVcncptnom(cncpt.getNom());
			return SUCCESS;
		}
		public String mod() {

			// The name is checked before the record is loaded, so nothing is fetched when it is
			// blank.
			if (validation()) {
				
				cncpt = linkConcepte.find(getId());
				cncpt.setNom(getVcncptnom());
				cncpt.setUsuariModi((String) session.get("xusuari"));
				cncpt.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
				linkConcepte.update(cncpt);
				
				return SUCCESS;
			}
			else return ERROR;
		}
		
		public String del() {
			
			cncpt=linkConcepte.find(getId());
			// The deletion user and time go on the entity before delete receives it.
			cncpt.setUsuariBaja((String) session.get("xusuari"));
			cncpt.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));
			linkConcepte.delete(cncpt);
			
			return SUCCESS;
		}
		
		// Getters i setters de les classe
		
		public int getId() { return id;	}
		public List<ConceptesTab> getPtcncptDisp() { return ptcncptDisp; }
		public String getVcncptnom() { return vcncptnom; }
		
		public void setId(int id) { this.id = id; }
		public void setPtcncptDisp(List<ConceptesTab> ptcncptDisp) { this.ptcncptDisp = ptcncptDisp; }
		public void setVcncptnom(String vcncptnom) { this.vcncptnom = vcncptnom; }
		
		public Boolean validation() {
			
			// Spaces alone count as empty, though the name is stored untrimmed.
			if (getVcncptnom()==null || getVcncptnom().trim().equals("")) {
				addActionError(getText("ptcncpt.error.1"));
				return false; }
			else return true;
		}

}
