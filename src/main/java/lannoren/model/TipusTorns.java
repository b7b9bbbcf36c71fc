/*
 * Holds one shift type row: its description, its display colour, the start and end times of the
 * shift, and the audit columns. Hibernate reads every value through the getters that carry the
 * mapping annotations and writes it back through the setters.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps the tipustorns table. color is "#RRGGBB"; the id is the digit the shift generator reads.
 */
@Entity
@Table(name="tipustorns")
public class TipusTorns implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   private int idTTorn;
   private String descripcio;
   private String color;
   /**
    * Times of day with no date part, mapped to the horaInici and horaFi columns. The calendar
    * tests load shifts from 06:00 to 14:00 and from 14:00 to 22:00.
    */
   private Time horaInici;
   private Time horaFi;
   /**
    * User and timestamp pairs for creation, change and removal. They stay null until code outside
    * this class sets them, and the tests insert shift 9 with none of them.
    */
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;

   /**
    * The id is generated on save, but the calendar tests insert rows with fixed ids 1, 2 and 9 so
    * that a sequence such as 1122 or 12 names shifts that exist. A code with no row, such as the 3
    * in 123, is refused.
    */
   @Id
   @GeneratedValue
   @Column(name="idTTorn")
   public int getIdTTorn()
   {
      return idTTorn;
   }

   @Column(name="descripcio")
   public String getDescripcio()
   {
      return descripcio;
   }

   @Column(name="color")
   public String getColor()
   {
      return color;
   }

   @Column(name="horaInici")
   public Time getHoraInici()
   {
      return horaInici;
   }

   @Column(name="horaFi")
   public Time getHoraFi()
   {
      return horaFi;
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

   public void setIdTTorn(int idTTorn)
   {
	   this.idTTorn = idTTorn;
   }

   public void setDescripcio(String descripcio)
   {
	   this.descripcio = descripcio;
   }

   public void setColor(String color)
   {
	   this.color = color;
   }

   public void setHoraInici(Time horaInici)
   {
	   this.horaInici = horaInici;
   }

   public void setHoraFi(Time horaFi)
   {
	   this.horaFi = horaFi;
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
