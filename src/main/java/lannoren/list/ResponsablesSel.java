/*
 * Minimal serializable pair of an int id and a name. Like ResponsablesTab and unlike most holders
 * in this package, it has no accio field.
 */
package lannoren.list;

import java.io.Serializable;

public class ResponsablesSel implements Serializable{
	private static final long serialVersionUID = -2638081677529317123L;

	private int		rspid;
	private String	rspnom;

	public ResponsablesSel(int rspid,String rspnom) {
		this.setRspid(rspid);
		this.setRspnom(rspnom);
	}

	public int getRspid() { return this.rspid; }

	public String getRspnom() { return this.rspnom; }

	public void setRspid(int value) { this.rspid = value; }

	public void setRspnom(String value) { this.rspnom = value; }
}
