/*
 * Composite primary key embedded in Calendaris, made of a many-to-one reference to TipusCalendaris
 * stored in column idCalendari plus the start date dataInici. It is Serializable, as JPA requires
 * of key classes.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class CalendarisPk implements Serializable
{
	// ATTRIBUTES
	private static final long serialVersionUID = -2638081677529317123L;

	private int idCalendari;

	private TipusCalendaris dCalendari;

	private Date dataInici;
	
   // CONSTRUCTOR
	/*
	 * This constructor is Mandatory with no arg.
	 */
	public CalendarisPk()
	{
		super();
	}

   /**
    * Sets only the int and the date, but the key column is mapped from getDCalendari, so set the
    * TipusCalendaris with setDCalendari before the key is used.
    */
   public CalendarisPk(int idCal, Date dInici)
   {
       this.idCalendari = idCal;
       this.dataInici = dInici;
   }
   	   
// METHODS
   
   @ManyToOne
   @JoinColumn(name="idCalendari")
   public TipusCalendaris getDCalendari()
   {
      return dCalendari;
   }
   
   @Column(name="dataInici")
   public Date getDataInici()
   {
      return dataInici;
   }

   public void setIdCalendari(int idCalendari)
   {
	   this.idCalendari = idCalendari;
   }

   public void setDCalendari(TipusCalendaris dCalendari)
   {
	   this.dCalendari = dCalendari;
   }

   public void setDataInici(Date dataInici)
   {
	   this.dataInici = dataInici;
   }
}
