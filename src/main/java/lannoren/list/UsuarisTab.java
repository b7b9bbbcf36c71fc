/*
 * Serializable holder keyed by a String usuari, with an int idEmpleat, a name, a perfil string and
 * an accio string. All are set once through the constructor's setter calls and exposed through
 * getters and setters.
 */
package lannoren.list;

import java.io.Serializable;

public class UsuarisTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private String	usuari;
	/**
	 * idEmpleat is a primitive int and cannot represent a missing value, so the constructor always
	 * needs some number for it, while the String fields may be null.
	 */
	private int		idEmpleat;
	private String	nom;
	private String 	perfil;
	private String 	accio;

	public UsuarisTab(String usuari,int idEmpleat,String nom,String perfil,String accio) {
		this.setUsuari(usuari);
		this.setIdEmpleat(idEmpleat);
		this.setNom(nom);
		this.setPerfil(perfil);
		this.setAccio(accio);
	}

	public String getUsuari() { return this.usuari; }

	public int getIdEmpleat() { return this.idEmpleat; }

	public String getNom() { return this.nom; }

	public String getPerfil() { return this.perfil; }

	public String getAccio() { return this.accio; }

	public void setUsuari(String value) { this.usuari = value; }

	public void setIdEmpleat(int value) { this.idEmpleat = value; }

	public void setNom(String value) { this.nom = value; }

	public void setPerfil(String value) { this.perfil = value; }

	public void setAccio(String value) { this.accio = value; }
}
