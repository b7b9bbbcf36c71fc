package lannoren.model;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Embedded key of Responsables. JPA needs the no-arg constructor and Serializable.
 */
@Embeddable
public class ResponsablesPk implements Serializable
{
	// ATTRIBUTES
	private static final long serialVersionUID = -2638081677529317123L;

	/**
	 * idEmpleat and idResponsable have no mapped getters, so they are not persisted. The key
	 * columns are written through dEmpleat and dResponsable.
	 */
	private int idEmpleat;

	private Empleats dEmpleat;

	private int idResponsable;

	/**
	 * Maps to Empleats like dEmpleat; nothing here stops both references from naming the same
	 * employee.
	 */
	private Empleats dResponsable;

	private Date dataInici;

   // CONSTRUCTOR
	/*
	 * This constructor is Mandatory with no arg.
	 */
	public ResponsablesPk()
	{
		super();
	}

   /**
    * Fills only the plain ids and the date. The key stays incomplete for JPA until both employees
    * are set.
    */
   public ResponsablesPk(int idEmpleat, int idResponsable, Date dataInici)
   {
	   // dEmpleat and dResponsable stay null here. Set both before the key is used to save or find
	   // a row.
	   this.idEmpleat = idEmpleat;
	   this.idResponsable = idResponsable;
	   this.dataInici = dataInici;
   }

// METHODS
   @ManyToOne
   @JoinColumn(name="idEmpleat")
   public Empleats getDEmpleat()
   {
      return dEmpleat;
   }

   /**
    * Its own join column name keeps it apart from idEmpleat, though both point at Empleats.
    */
   @ManyToOne
   @JoinColumn(name="idResponsable")
   public Empleats getDResponsable()
   {
      return dResponsable;
   }

   @Column(name="dataInici")
   public Date getDataInici()
   {
      return dataInici;
   }

   public void setDEmpleat(Empleats dEmpleat)
   {
	   this.dEmpleat = dEmpleat;
   }

   public void setDResponsable(Empleats dResponsable)
   {
	   this.dResponsable = dResponsable;
   }

   public void setDataInici(Date dataInici)
   {
	   this.dataInici = dataInici;
   }
}
