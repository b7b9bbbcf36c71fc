/*
 * Serializable holder for a pair of dates, a text value and an accio string, with no id field.
 * Values come in through the constructor's setter calls and leave through the getters.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Date;

public class FestiusTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;
	/**
	 * Start and end dates are stored as given. Nothing checks that fddataInici comes before
	 * fddataFi or that either one is non-null.
	 */
	private Date	fddataInici;
	private Date	fddataFi;
	private String	fdtFestiu;
	private String 	accio;

	public FestiusTab(Date fddataInici, Date fddataFi, String fdtFestiu,String accio) {
		this.setFddataInici(fddataInici);
		this.setFddataFi(fddataFi);
		this.setFdtFestiu(fdtFestiu);
		this.setAccio(accio);
	}

	public Date getFddataInici() { return this.fddataInici; }

	public Date getFddataFi() { return this.fddataFi; }

	public String getFdtFestiu() { return this.fdtFestiu; }

	public String getAccio() { return this.accio; }

	public void setFddataInici(Date value) { this.fddataInici = value; }

	public void setFddataFi(Date value) { this.fddataFi = value; }

	public void setFdtFestiu(String value) { this.fdtFestiu = value; }

	public void setAccio(String value) { this.accio = value; }
}
