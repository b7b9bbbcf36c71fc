/*
 * Serializable record of eight values built in one constructor call: an int id, four strings, two
 * java.sql.Date values and an accio string. It has no logic of its own. Every field is copied in
 * through its setter and read back through the matching getter.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Date;

public class EmpleatsTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		idEmpleat;
	private String	nIdentificacio;
	private String	nom;
	private String 	telefon;
	private String 	correu;
	/**
	 * Both dates are held by reference and java.sql.Date is mutable, so a caller that changes a
	 * passed date after construction changes the value seen here.
	 */
	private Date	dataIncorporacio;
	/**
	 * dataBaixa is an object reference and nothing stops it being null, while idEmpleat is an int
	 * and always holds a number.
	 */
	private Date	dataBaixa;
	private String	accio;

	public EmpleatsTab(int idEmpleat,String nIdentificacio,String nom,String telefon,String correu,Date dataIncorporacio,Date dataBaixa,String accio) {
		this.setIdEmpleat(idEmpleat);
		this.setNIdentificacio(nIdentificacio);
		this.setNom(nom);
		this.setTelefon(telefon);
		this.setCorreu(correu);
		this.setDataIncorporacio(dataIncorporacio);
		this.setDataBaixa(dataBaixa);
		this.setAccio(accio);
	}

	public int getIdEmpleat() { return this.idEmpleat; }

	/**
	 * Under the JavaBeans rule that a name starting with two capitals is not decapitalized, the
	 * property seen by introspection is NIdentificacio, not nIdentificacio.
	 */
	public String getNIdentificacio() { return this.nIdentificacio; }

	public String getNom() { return this.nom; }

	public String getTelefon() { return this.telefon; }

	public String getCorreu() { return this.correu; }

	public Date getDataIncorporacio() { return this.dataIncorporacio; }

	public Date getDataBaixa() { return this.dataBaixa; }

	public String getAccio() { return this.accio; }

	public void setIdEmpleat(int value) { this.idEmpleat = value; }

	public void setNIdentificacio(String value) { this.nIdentificacio = value; }

	public void setNom(String value) { this.nom = value; }

	public void setTelefon(String value) { this.telefon = value; }

	public void setCorreu(String value) { this.correu = value; }

	public void setDataIncorporacio(Date value) { this.dataIncorporacio = value; }

	public void setDataBaixa(Date value) { this.dataBaixa = value; }

	public void setAccio(String value) { this.accio = value; }
}
