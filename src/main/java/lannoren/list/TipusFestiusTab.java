/*
 * Serializable holder of an int id, a descripcio, a color string and an accio string, with plain
 * accessors and no validation.
 */
package lannoren.list;

import java.io.Serializable;

public class TipusFestiusTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		idTFestiu;
	private String 	descripcio;
	/**
	 * color is kept as free text with no format check, so getColor returns whatever string the
	 * caller supplied, unchanged.
	 */
	private String 	color;
	private String	accio;

	public TipusFestiusTab(int idTFestiu,String descripcio,String color,String accio) {
		this.setIdTFestiu(idTFestiu);
		this.setDescripcio(descripcio);
		this.setColor(color);
		this.setAccio(accio);
	}

	public int getIdTFestiu() { return this.idTFestiu; }

	public String getDescripcio() { return this.descripcio; }

	public String getColor() { return this.color; }

	public String getAccio() { return this.accio; }

	public void setIdTFestiu(int value) { this.idTFestiu = value; }

	public void setDescripcio(String value) { this.descripcio = value; }

	public void setColor(String value) { this.color = value; }

	public void setAccio(String value) { this.accio = value; }
}
