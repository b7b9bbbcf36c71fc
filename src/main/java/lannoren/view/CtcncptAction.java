/*
 * Struts 2 action that lists Conceptes: llista asks ConceptesManager for its list and stores it in
 * ctcncptList for the view, whereas execute returns SUCCESS with the list still null.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import lannoren.control.ConceptesManager;
import lannoren.model.Conceptes;

public class CtcncptAction extends ActionSupport{
	

    private ConceptesManager linkConcepte = new ConceptesManager();
    private List<Conceptes> ctcncptList;
	    

	public CtcncptAction() {
	}

	public String execute() {
		return SUCCESS;
	}
	
	public String llista(){
		this.setCtcncptList(linkConcepte.list());
		return SUCCESS;
	}
	
       
    public List<Conceptes> getCtcncptList() {
        return ctcncptList;
    }

    public void setCtcncptList(List<Conceptes> ctcncptList) {
        this.ctcncptList = ctcncptList;
    }
}
