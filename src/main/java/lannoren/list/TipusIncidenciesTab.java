/*
 * Serializable holder of an int id, a descripcio, a Boolean flag named dia and an accio string.
 * Values are set by the constructor through the setters and read through getters.
 */
package lannoren.list;

import java.io.Serializable;

public class TipusIncidenciesTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		idTIncidencia;
	private String 	descripcio;
	/**
	 * dia is a boxed Boolean, so it can hold null as a third state besides true and false.
	 * Unboxing a null value into a primitive boolean throws NullPointerException.
	 */
	private Boolean	dia;
	private String	accio;

	public TipusIncidenciesTab(int idTIncidencia,String descripcio,Boolean dia,String accio) {
		this.setIdTIncidencia(idTIncidencia);
		this.setDescripcio(descripcio);
		this.setDia(dia);
		this.setAccio(accio);
	}

	public int getIdTIncidencia() { return this.idTIncidencia; }

	public String getDescripcio() { return this.descripcio; }

	public Boolean getDia() { return this.dia; }

	public String getAccio() { return this.accio; }

	public void setIdTIncidencia(int value) { this.idTIncidencia = value; }

	public void setDescripcio(String value) { this.descripcio = value; }

	public void setDia(Boolean value) { this.dia = value; }

	public void setAccio(String value) { this.accio = value; }
}
