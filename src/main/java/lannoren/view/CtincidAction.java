/*
 * Struts 2 action that lists TipusIncidencies: llista fills ctincidList from
 * TipusincidenciaManager so the view can read it through the getter, whereas execute returns
 * SUCCESS with the list still null.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import lannoren.control.TipusincidenciaManager;
import lannoren.model.TipusIncidencies;

public class CtincidAction extends ActionSupport{
	

    private TipusincidenciaManager linkTincidencia = new TipusincidenciaManager();
    private List<TipusIncidencies> ctincidList;
	    
            
	public CtincidAction() {

	}

	public String execute() {
		return SUCCESS;
	}
	
	
	public String llista(){
		this.setCtincidList(linkTincidencia.list());
		return SUCCESS;
	}
	
       
    public List<TipusIncidencies> getCtincidList() {
        return ctincidList;
    }

    public void setCtincidList(List<TipusIncidencies> ctincidList) {
        this.ctincidList = ctincidList;
    }

}
