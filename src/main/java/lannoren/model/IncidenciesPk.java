package lannoren.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Embedded key of Incidencies: employee, start date and start time. JPA needs the no-arg
 * constructor and Serializable.
 */
@Embeddable
public class IncidenciesPk implements Serializable
{
	// ATTRIBUTES
	private static final long serialVersionUID = -2638081677529317123L;

	/**
	 * idEmpleat has no mapped getter, so it is not persisted. The key column is written through
	 * dEmpleat.
	 */
	private int idEmpleat;

	/**
	 * Must be set before the key is saved or used in a query, because the idEmpleat column is read
	 * and written only through this reference.
	 */
	private Empleats dEmpleat;

	private Date dataInici;

	private Time horaInici;

   // CONSTRUCTOR
	/*
	 * This constructor is Mandatory with no arg.
	 */
	public IncidenciesPk()
	{
		super();
	}

   /**
    * Fills only the plain id, the date and the time. The key stays incomplete for JPA until the
    * employee is set.
    */
   public IncidenciesPk(int idEmp, Date dataInici, Time horaInici)
   {
	   this.idEmpleat = idEmp;
	   this.dataInici = dataInici;
	   this.horaInici = horaInici;
   }

// METHODS
   @ManyToOne
   @JoinColumn(name="idEmpleat")
   public Empleats getDEmpleat()
   {
      return dEmpleat;
   }

   /**
    * Each key part is mapped on its getter. A new part needs an annotated getter and a setter, not
    * just a field.
    */
   @Column(name="dataInici")
   public Date getDataInici()
   {
      return dataInici;
   }

   @Column(name="horaInici")
   public Time getHoraInici()
   {
      return horaInici;
   }

   public void setDEmpleat(Empleats dEmpleat)
   {
	   this.dEmpleat = dEmpleat;
   }

   public void setDataInici(Date dataInici)
   {
	   this.dataInici = dataInici;
   }

   public void setHoraInici(Time horaInici)
   {
	   this.horaInici = horaInici;
   }
}
