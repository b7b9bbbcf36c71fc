/*
 * Authenticates a user by name and password and, on success, builds an HTML navigation menu for
 * the user's profile and stores the user name, menu, display name and employee id in the session.
 * find and change both start with autenticacio; change then checks the two new password values and
 * writes the new one with the modifier and timestamp. creaMenu resets the menu string, and the
 * recursive menu appends nested list markup to it.
 */
package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.hibernate.exception.JDBCConnectionException;

import lannoren.control.MenuManager;
import lannoren.control.UsuariManager;
import lannoren.model.Menus;
import lannoren.model.Perfils;
import lannoren.model.Usuaris;

public class LoginAction extends ActionSupport {

	/**
	 * claudpas is compared with the stored password; claudpas1 and claudpas2 must be non-empty,
	 * equal, and different from claudpas before change stores claudpas1.
	 */
	private String usuari=null, claudpas=null, claudpas1=null, claudpas2=null;
	private Usuaris user=null;
	private String usuconect=null;
	private Perfils perfil=null;
	private String tperfil=null;
	private String menu=null;
	private UsuariManager linkController=new UsuariManager();
	private MenuManager linkMenu=new MenuManager();
	private List<Menus> menus;
	private Map session = ActionContext.getContext().getSession();

	public String execute() {
		
		return SUCCESS;
	}
	
	public String find() {

		if (autenticacio()) {
			
			return SUCCESS;
		}
		else return ERROR;

	}
	
	public String change() {

		
		// change runs autenticacio first, so the session user set there is the one recorded as
		// modifier.
		if (autenticacio()) {
		
		    if (getClaudpas1()==null || getClaudpas1().equals("")) {
			addActionError(getText("chngpass.error.pwd.1"));
			return ERROR; }
		    if (getClaudpas2()==null || getClaudpas2().equals("")) {
			addActionError(getText("chngpass.error.pwd.2"));
			return ERROR; }
		    if (!getClaudpas1().equals(getClaudpas2())) {
			addActionError(getText("chngpass.error.pwd.3"));
			return ERROR; }
		    // Rejects a new value identical to the current password that autenticacio has just
		    // verified.
		    if (getClaudpas1().equals(getClaudpas())) {
			addActionError(getText("chngpass.error.pwd.4"));
			return ERROR; }
		    else {
		    	user=linkController.find(getUsuari());
		    	user.setClaudPas(getClaudpas1());
		    	user.setUsuariModi((String) session.get("xusuari"));
		    	user.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));
		    	linkController.update(user);
				return SUCCESS; }	
		}
		else return ERROR;
	}
	
	public String getUsuari() { return usuari; }
	public String getClaudpas() { return claudpas; }
	public String getClaudpas1() { return claudpas1; }
	public String getClaudpas2() { return claudpas2; }
    public String getUsuconect() { return usuconect; }
	public String getTperfil() { return tperfil; }
	public String getMenu() { return menu; }
	
	
	public void setUsuari(String usuari) { this.usuari = usuari; }
	public void setClaudpas(String claudpas) { this.claudpas = claudpas; }
	public void setClaudpas1(String claudpas1) { this.claudpas1 = claudpas1; }
	public void setClaudpas2(String claudpas2) { this.claudpas2 = claudpas2; }
	public void setUser(Usuaris user) { this.user = user; }
	public void setUsuconect(String usuconect) { this.usuconect=usuconect; }
	public void setTperfil(String tperfil) { this.tperfil=tperfil; }
	public void setMenu(String menu) { this.menu=menu; }

	
	
	// SUBRUTINES ///////////////////////////////////////////////////////////////////////////////////////////////
	
	public String creaMenu(int perfil) {
		
		// Loads the profile's entries in list order; the nesting in menu depends on each entry's
		// getNivell relative to its neighbours.
		menus=linkMenu.list(perfil);
		menu="<ul id=\"nav\">\n ";
		
		menu(0);
		
		menu+="</ul>";
		
		return menu;
	}

	/**
	 * Appends entries from index nn and returns the last index handled at this depth, so the
	 * caller resumes after it. For levels 1,2,2,1, entry 0 opens a sub list, the recursive call
	 * writes entries 1 and 2 and returns 2 on seeing level 1, and the outer loop continues at 3.
	 */
	private int menu(int nn) {
		
		for (int i = nn; i < menus.size(); i++) {
			
			int tnivel=menus.get(i).getNivell();
			String tnom=menus.get(i).getNom();
			String tdest=menus.get(i).getTarget();
			
			if (tnivel==1) menu+="<li class=\"top\">\n";
			else menu+="<li>\n";
			if (i<menus.size()-1) {
				// A deeper next entry makes this one a heading without href, opening a nested ul
				// filled by the recursive call.
				if (tnivel<menus.get(i+1).getNivell()) {
					if (tnivel==1) menu+="<a id=\""+getText(tnom)+"\" class=\"top_link\"><span class=\"down\">"+getText(tnom)+"</span></a>\n<ul class=\"sub\">";
					else menu+="<a class=\"fly\">"+getText(tnom)+"</a>\n<ul>";
					i++;
					i=menu(i);
				}
				else  {
					if (tnivel==1) menu+="<a href=\""+tdest+"\" id=\""+getText(tnom)+"\" class=\"top_link\"><span>"+getText(tnom)+"</span></a>";
					else menu+="<a href=\""+tdest+"\">"+getText(tnom)+"</a>";
				}
			}
			else {
				if (tnivel==1) menu+="<a href=\""+tdest+"\" id=\""+getText(tnom)+"\" class=\"top_link\"><span>"+getText(tnom)+"</span></a>";
				else menu+="<a href=\""+tdest+"\">"+getText(tnom)+"</a>";
			}
			// A null target is taken as a heading, so its nested ul is closed here along with the
			// li.
			if (tdest==null) menu+="</ul>\n </li>\n";
			else menu+="</li>\n";
			
			if (i<menus.size()-1) {
				// tnivel is still this iteration's first entry; after recursion i may point
				// further on.
				if (tnivel>menus.get(i+1).getNivell()) {
					return i; }
			}
		}
		
		return menus.size()-1;
	}
	
	public Boolean autenticacio() {
	
		if (getUsuari()==null || getUsuari().equals("")) {
			addActionError(getText("login.error.user.1"));
			return false; }
		if (getClaudpas()==null || getClaudpas().equals("")) { 
			addActionError(getText("login.error.user.2")); 
			return false; }
		else try {
			user=linkController.find(getUsuari());	
			if (user!=null) {
 				// An employee with a leaving date is refused before the password is checked.
 				if (user.getDEmpleat().getDataBaixa()!=null) { 
 				addActionError(getText("login.error.user.7"));
 				return false; }
			else {
				if (getClaudpas().equals(user.getClaudPas())) {
					setUsuconect(user.getDEmpleat().getNom()+" "+user.getDEmpleat().getPCognom());
					setMenu(creaMenu(user.getDPerfil().getIdPerfil()));

					// crear variables de session
					Map session = ActionContext.getContext().getSession();
					session.put("xusuari", usuari);
					session.put("xmenu", menu);
					session.put("xnomusu", usuconect);
					session.put("xidempl", user.getDEmpleat().getIdEmpleat());

					return true;
				}
				else {
					addActionError(getText("login.error.user.4")); 
					return false; }
				}
			}
			else {
				addActionError(getText("login.error.user.3"));
				return false; }
		}
		catch (JDBCConnectionException ex) {
			addActionError(getText("login.error.user.5"));
			return false; }
		catch (Exception ex) { 
			ex.printStackTrace();
			addActionError(getText("login.error.user.6"));
			return false; }
		}
	
}
