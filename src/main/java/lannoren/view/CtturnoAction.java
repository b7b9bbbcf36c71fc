/*
 * Struts 2 action that lists TipusTorns: llista fills ctturnoList from TipustornManager for the
 * view, whereas execute returns SUCCESS with the list still null.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import lannoren.control.TipustornManager;
import lannoren.model.TipusTorns;

public class CtturnoAction extends ActionSupport{
	

    private TipustornManager linkTtorn = new TipustornManager();
    private List<TipusTorns> ctturnoList;
	    
            
	public CtturnoAction() {

	}

	public String execute() {
		return SUCCESS;
	}
	
	public String llista(){
		this.setCtturnoList(linkTtorn.list());
		return SUCCESS;
	}
	
       
    public List<TipusTorns> getCtturnoList() {
        return ctturnoList;
    }

    public void setCtturnoList(List<TipusTorns> ctturnoList) {
        this.ctturnoList = ctturnoList;
    }
}
