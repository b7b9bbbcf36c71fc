/*
 * Serializable holder of an int id, a descripcio string and an accio string. It is filled by the
 * constructor through its setters and read through getters.
 */
package lannoren.list;

import java.io.Serializable;

public class TipusCalendarisTab implements Serializable{
	/**
	 * This literal is shared with the other holders in this package. The value only has to stay
	 * fixed per class for serialized instances to stay readable.
	 */
	private static final long serialVersionUID = -2638081677529317123L;

	private int		idTCalendari;
	private String 	descripcio;
	private String	accio;

	public TipusCalendarisTab(int idTCalendari,String descripcio,String accio) {
		this.setIdTCalendari(idTCalendari);
		this.setDescripcio(descripcio);
		this.setAccio(accio);
	}

	public int getIdTCalendari() { return this.idTCalendari; }

	public String getDescripcio() { return this.descripcio; }

	public String getAccio() { return this.accio; }

	public void setIdTCalendari(int value) { this.idTCalendari = value; }

	public void setDescripcio(String value) { this.descripcio = value; }

	public void setAccio(String value) { this.accio = value; }
}
