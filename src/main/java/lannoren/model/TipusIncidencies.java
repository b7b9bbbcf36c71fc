/*
 * Holds one incident type row: a description, a flag for types that cover a whole day, and the
 * audit columns. Hibernate maps each value through the annotated getter and sets it back through
 * the setter.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps the tipusincidencies table. dia marks a whole-day incident type.
 */
@Entity
@Table(name="tipusincidencies")
public class TipusIncidencies implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   private int idTIncidencia;
   private String descripcio;
   /**
    * A Boolean rather than a boolean, so it can hold null as well as true or false. A null column
    * loads as null, and code that unboxes it would throw NullPointerException.
    */
   private Boolean dia;
   /**
    * Audit pairs of user and timestamp for creation, change and removal; this class never fills
    * them itself.
    */
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;

   /**
    * Assigned by the persistence provider when the row is first saved; an unsaved type reports 0.
    */
   @Id
   @GeneratedValue
   @Column(name="idTIncidencia")
   public int getIdTIncidencia()
   {
      return idTIncidencia;
   }

   @Column(name="descripcio")
   public String getDescripcio()
   {
      return descripcio;
   }

   /**
    * Returns the wrapper as stored, so callers must check for null before using it in a condition.
    */
   @Column(name="dia")
   public Boolean getDia()
   {
      return dia;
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

   public void setIdTIncidencia(int idTIncidencia)
   {
	   this.idTIncidencia = idTIncidencia;
   }

   public void setDescripcio(String descripcio)
   {
	   this.descripcio = descripcio;
   }

   public void setDia(Boolean dia)
   {
	   this.dia = dia;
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
