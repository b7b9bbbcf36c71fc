/*
 * Struts 2 action for calendar types: llista fetches the TipusCalendaris list through
 * TipuscalendariManager into ctcalendariList, which the view reads through its getter, while
 * execute returns SUCCESS without loading anything.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;
import java.util.Map;

import lannoren.control.TipuscalendariManager;
import lannoren.model.TipusCalendaris;

public class CtcalenAction extends ActionSupport{
	
    private int id;

    private TipuscalendariManager linkTcalendari = new TipuscalendariManager();
    private List<TipusCalendaris> ctcalendariList;
	    
    /**
     * Read from ActionContext during field initialisation, so creating the action needs an active
     * Struts request context.
     */
    private Map session = ActionContext.getContext().getSession();

            
	public CtcalenAction() {

	}

	public String execute() {
		return SUCCESS;
	}
	
	public String llista(){
		this.setCtcalendariList(linkTcalendari.list());
		return SUCCESS;
	}
	
       
    public List<TipusCalendaris> getCtcalendariList() {
        return ctcalendariList;
    }

    public void setCtcalendariList(List<TipusCalendaris> ctcalendariList) {
        this.ctcalendariList = ctcalendariList;
    }
}
