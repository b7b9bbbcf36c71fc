/*
 * Serializable holder with the same id and name as ResponsablesSel plus a start and an end
 * java.sql.Date. It has no accio field, so it carries data only.
 */
package lannoren.list;

import java.io.Serializable;
import java.sql.Date;

public class ResponsablesTab implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		rspid;
	private String	rspnom;
	/**
	 * Both dates are accepted as given, null included, and nothing checks the order of rspdin and
	 * rspdfi.
	 */
	private Date	rspdin;
	private Date	rspdfi;

	public ResponsablesTab(int rspid,String rspnom,Date rspdin,Date rspdfi) {
		this.setRspid(rspid);
		this.setRspnom(rspnom);
		this.setRspdin(rspdin);
		this.setRspdfi(rspdfi);
	}

	public int getRspid() { return this.rspid; }

	public String getRspnom() { return this.rspnom; }

	public Date getRspdin() { return this.rspdin; }

	public Date getRspdfi() { return this.rspdfi; }

	public void setRspid(int value) { this.rspid = value; }

	public void setRspnom(String value) { this.rspnom = value; }

	public void setRspdin(Date value) { this.rspdin = value; }

	public void setRspdfi(Date value) { this.rspdfi = value; }
}
