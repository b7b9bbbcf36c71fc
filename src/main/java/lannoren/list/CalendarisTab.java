/*
 * Holds one row of values: an int id, two text fields, two java.sql.Date values and an accio
 * string. They are exposed through plain getters and setters with no validation.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Date;

public class CalendarisTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		calid;
	private String	caldes;
	/**
	 * The dates are typed java.sql.Date, so a plain java.util.Date must be converted, for example
	 * with new java.sql.Date(d.getTime()), before it can be passed in.
	 */
	private Date	caldin;
	private Date	caldfi;
	private String	caltrn;
	private String	accio;

	/**
	 * The constructor assigns through the setters, so any check later added to a setter also
	 * applies at construction.
	 */
	public CalendarisTab(int calid,String caldes,Date caldin,Date caldfi,String caltrn,String accio) {
		this.setCalid(calid);
		this.setCaldes(caldes);
		this.setCaldin(caldin);
		this.setCaldfi(caldfi);
		this.setCaltrn(caltrn);
		this.setAccio(accio);
	}

	public int getCalid() { return this.calid; }

	public String getCaldes() { return this.caldes; }

	public Date getCaldin() { return this.caldin; }

	public Date getCaldfi() { return this.caldfi; }

	public String getCaltrn() { return this.caltrn; }

	public String getAccio() { return this.accio; }

	public void setCalid(int value) { this.calid = value; }

	public void setCaldes(String value) { this.caldes = value; }

	public void setCaldin(Date value) { this.caldin = value; }

	public void setCaldfi(Date value) { this.caldfi = value; }

	public void setCaltrn(String value) { this.caltrn = value; }

	public void setAccio(String value) { this.accio = value; }
}
