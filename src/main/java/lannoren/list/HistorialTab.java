/*
 * Serializable row holder combining an int key, a name, two java.sql.Date bounds and an accio
 * string. It carries data only and performs no checks.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Date;

public class HistorialTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		hstcal;
	private String	hstnom;
	private Date	hstdin;
	private Date	hstdfi;
	private String	accio;

	/**
	 * hstdin and hstdfi share the type Date, so passing them in the wrong order at a call site
	 * still compiles and silently swaps the stored bounds.
	 */
	public HistorialTab(int hstcal,String hstnom,Date hstdin,Date hstdfi,String accio) {
		this.setHstcal(hstcal);
		this.setHstnom(hstnom);
		this.setHstdin(hstdin);
		this.setHstdfi(hstdfi);
		this.setAccio(accio);
	}

	public int getHstcal() { return this.hstcal; }

	public String getHstnom() { return this.hstnom; }

	public Date getHstdin() { return this.hstdin; }

	public Date getHstdfi() { return this.hstdfi; }

	public String getAccio() { return this.accio; }

	public void setHstcal(int value) { this.hstcal = value; }

	public void setHstnom(String value) { this.hstnom = value; }

	public void setHstdin(Date value) { this.hstdin = value; }

	public void setHstdfi(Date value) { this.hstdfi = value; }

	public void setAccio(String value) { this.accio = value; }
}
