/*
 * Serializable holder of an int id, a descripcio, a color string, a start and end java.sql.Time
 * and an accio string. It holds data only, with accessors for each field.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Time;

public class TipusTornsTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		idTTorn;
	private String 	descripcio;
	private String 	color;
	/**
	 * The start and end are Time values with no date part, and nothing compares them. An end
	 * earlier than the start, such as 22:00 to 06:00, is stored as given.
	 */
	private Time	horaInici;
	private Time	horaFi;
	private String	accio;

	/**
	 * Arguments go through the setters in declaration order. horaInici and horaFi share a type, so
	 * swapping them at a call site still compiles.
	 */
	public TipusTornsTab(int idTTorn,String descripcio,String color,Time horaInici, Time horaFi,String accio) {
		this.setIdTTorn(idTTorn);
		this.setDescripcio(descripcio);
		this.setColor(color);
		this.setHoraInici(horaInici);
		this.setHoraFi(horaFi);
		this.setAccio(accio);
	}

	public int getIdTTorn() { return this.idTTorn; }

	public String getDescripcio() { return this.descripcio; }

	public String getColor() { return this.color; }

	public Time getHoraInici() { return this.horaInici; }

	public Time getHoraFi() { return this.horaFi; }

	public String getAccio() { return this.accio; }

	public void setIdTTorn(int value) { this.idTTorn = value; }

	public void setDescripcio(String value) { this.descripcio = value; }

	public void setColor(String value) { this.color = value; }

	public void setHoraInici(Time value) { this.horaInici = value; }

	public void setHoraFi(Time value) { this.horaFi = value; }

	public void setAccio(String value) { this.accio = value; }
}
