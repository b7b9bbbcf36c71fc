/*
 * JPA entity for table incidencies, keyed by an embedded IncidenciesPk and mapped by property
 * access because the annotations sit on the getters. Besides the key it stores an end date and an
 * end time in separate columns, a many-to-one TipusIncidencies link through column
 * tipusIncidencia, and three user/timestamp pairs. All values come in through the setters; the
 * class computes nothing.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="incidencies")
public class Incidencies implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   private IncidenciesPk id;
   /**
    * End date and end time are kept apart, as SQL DATE and SQL TIME. Code that needs a single
    * instant must combine them, and either one may be null on its own.
    */
   private Date dataFi;
   private Time horaFi;
   private int idTIncidencia;
   /**
    * The primary key of the referenced TipusIncidencies row is written to column tipusIncidencia.
    * That name differs from the property name, which is why it is given explicitly.
    */
   private TipusIncidencies dTIncidencia;
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;
   
   @Id
   public IncidenciesPk getId()
   {
      return id;
   }

   @Column(name="dataFi")
   public Date getDataFi()
   {
      return dataFi;
   }
   /**
    * java.sql.Time keeps only the time of day; any date part is dropped when stored.
    */
   @Column(name="horaFi")
   public Time getHoraFi()
   {
      return horaFi;
   }
   
   @ManyToOne
   // han de coincidir obligatoriament amb el nom de la columna de la taula
   @JoinColumn(name="tipusIncidencia")
   public TipusIncidencies getDTIncidencia()
   {
      return dTIncidencia;
   }
      
   @Column(name="usuariAlta")
   public String getUsuariAlta()
   {
	   return usuariAlta;
   }

   @Column(name="tmstmpAlta")
   public Timestamp getTmstmpAlta()
   {
	   return tmstmpAlta;
   }

   @Column(name="usuariModi")
   public String getUsuariModi()
   {
	   return usuariModi;
   }

   @Column(name="tmstmpModi")
   public Timestamp getTmstmpModi()
   {
	   return tmstmpModi;
   }

   @Column(name="usuariBaja")
   public String getUsuariBaja()
   {
	   return usuariBaja;
   }

   @Column(name="tmstmpBaja")
   public Timestamp getTmstmpBaja()
   {
	   return tmstmpBaja;
   }
   
   public void setId(IncidenciesPk id)
   {
	   this.id = id;
   }

   public void setDataFi(Date dataFi)
   {
	   this.dataFi = dataFi;
   }

   public void setHoraFi(Time horaFi)
   {
	   this.horaFi = horaFi;
   }
   public void setIdTIncidencia(int idTIncidencia)
   {
	   this.idTIncidencia = idTIncidencia;
   }
   public void setDTIncidencia(TipusIncidencies tipusIncidencia)
   {
   	   this.dTIncidencia = tipusIncidencia;
   }
   
   public void setUsuariAlta(String usuariAlta)
   {
	   this.usuariAlta = usuariAlta;
   }

   public void setTmstmpAlta(Timestamp tmstmpAlta)
   {
	   this.tmstmpAlta = tmstmpAlta;
   }

   public void setUsuariModi(String usuariModi)
   {
	   this.usuariModi = usuariModi;
   }

   public void setTmstmpModi(Timestamp tmstmpModi)
   {
	   this.tmstmpModi = tmstmpModi;
   }

   public void setUsuariBaja(String usuariBaja)
   {
	   this.usuariBaja = usuariBaja;
   }

   public void setTmstmpBaja(Timestamp tmstmpBaja)
   {
	   this.tmstmpBaja = tmstmpBaja;
   }

}
