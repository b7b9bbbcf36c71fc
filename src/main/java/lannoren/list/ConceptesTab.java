/*
 * Serializable holder pairing an int id and a name with an accio string. Each field is set by the
 * constructor through its setter and read back through a getter.
 */
package lannoren.list;

import java.io.Serializable;

public class ConceptesTab  implements Serializable{
	/**
	 * The same serialVersionUID literal appears in the other holders of this package. It only has
	 * to stay fixed per class for serialized forms to remain readable.
	 */
	private static final long serialVersionUID = -2638081677529317123L;

	private int		idConcepte;
	private String 	nom;
	private String	accio;

	public ConceptesTab(int idConcepte,String nom,String accio) {
		this.setIdConcepte(idConcepte);
		this.setNom(nom);
		this.setAccio(accio);
	}

	public int getIdConcepte() { return this.idConcepte; }

	public String getNom() { return this.nom; }

	public String getAccio() { return this.accio; }

	public void setIdConcepte(int value) { this.idConcepte = value; }

	public void setNom(String value) { this.nom = value; }

	public void setAccio(String value) { this.accio = value; }
}
