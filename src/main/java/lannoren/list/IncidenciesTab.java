/*
 * Serializable holder for a date range, a time range, a description string and an accio string.
 * Each value is set through the constructor and exposed by getters and setters.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;

public class IncidenciesTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private Date	incdin;
	private Date	incdfi;
	/**
	 * The day and the clock time are kept in separate fields, java.sql.Date and java.sql.Time. A
	 * full start moment therefore needs incdin and inchin read together, and likewise incdfi and
	 * inchfi for the end.
	 */
	private Time	inchin;
	private Time	inchfi;
	private String	incdes;
	private String	accio;

	/**
	 * The parameters come in same-typed pairs, so passing an end value before its start value
	 * compiles without complaint.
	 */
	public IncidenciesTab(Date incdin,Date incdfi,Time inchin,Time inchfi,String incdes,String accio) {
		this.setIncdin(incdin);
		this.setIncdfi(incdfi);
		this.setInchin(inchin);
		this.setInchfi(inchfi);
		this.setIncdes(incdes);
		this.setAccio(accio);
	}

	public Date getIncdin() { return this.incdin; }
	
	public Date getIncdfi() { return this.incdfi; }
	
	public Time getInchin() { return this.inchin; }
	
	public Time getInchfi() { return this.inchfi; }
	
	public String getIncdes() { return this.incdes; }
	
	public String getAccio() { return this.accio; }

	public void setIncdin(Date value) { this.incdin = value; }
	
	public void setIncdfi(Date value) { this.incdfi = value; }
	
	public void setInchin(Time value) { this.inchin = value; }
	
	public void setInchfi(Time value) { this.inchfi = value; }
	
	public void setIncdes(String value) { this.incdes = value; }
	
	public void setAccio(String value) { this.accio = value; }
}
