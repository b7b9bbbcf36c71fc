/*
 * Composite key class embedded in Historial, made of a many-to-one link to Empleats in column
 * idEmpleat, one to TipusCalendaris in column idCalendari, and the start date dataInici. It is
 * Serializable and keeps a public no-arg constructor, as JPA requires of key classes.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class HistorialPk implements Serializable
{
	// ATTRIBUTES
	private static final long serialVersionUID = -2638081677529317123L;

	private int idEmpleat;
	
	private Empleats dEmpleat;
	
	private int idCalendari;

	private TipusCalendaris dCalendari;
	
	private Date dataInici;
	
   // CONSTRUCTOR
	/*
	 * This constructor is Mandatory with no arg.
	 */
	public HistorialPk()
	{
		super();
	}

   /**
    * Stores only the two ints and the date, but the key columns are mapped from getDEmpleat and
    * getDCalendari. Both objects must still be set with their setters before the key is persisted
    * or queried.
    */
   public HistorialPk(int idEmp, int idCal, Date dInici)
   {
	   this.idEmpleat = idEmp;
       this.idCalendari = idCal;
       this.dataInici = dInici;
   }

// METHODS
   @ManyToOne
   @JoinColumn(name="idEmpleat")
   public Empleats getDEmpleat()
   {
      return dEmpleat;
   }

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

   public void setIdEmpleat(int idEmpleat)
   {
	   this.idEmpleat = idEmpleat;
   }

   public void setDEmpleat(Empleats dEmpleat)
   {
	   this.dEmpleat = dEmpleat;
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
