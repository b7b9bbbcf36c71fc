/*
 * Struts 2 action that lists holiday types: llista loads them through TipusfestiuManager into
 * ctfestiList for the view, whereas execute returns SUCCESS with the list still null.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import lannoren.control.TipusfestiuManager;
import lannoren.model.TipusFestius;

public class CtfestiAction extends ActionSupport{
	

    private TipusfestiuManager linkTfestiu = new TipusfestiuManager();
    private List<TipusFestius> ctfestiList;
	    
            
	public CtfestiAction() {

	}

	public String execute() {
		return SUCCESS;
	}
	
	public String llista(){
		this.setCtfestiList(linkTfestiu.list());
		return SUCCESS;
	}
	
       
    public List<TipusFestius> getCtfestiList() {
        return ctfestiList;
    }

    public void setCtfestiList(List<TipusFestius> ctfestiList) {
        this.ctfestiList = ctfestiList;
    }

}
