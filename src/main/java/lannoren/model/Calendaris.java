/*
 * JPA entity for rows of table calendarislaborals, mapped by property access because the
 * annotations sit on the getters. Each row is keyed by an embedded CalendarisPk and holds an end
 * date and a many-to-one link to TipusTorns through column tipusTorn. It also holds three
 * user/timestamp pairs that the caller must fill through the setters, since the entity sets none
 * of them itself.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="calendarislaborals")
public class Calendaris implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   /**
    * Composite key: two rows may point at the same calendar type as long as the start date inside
    * the key differs.
    */
   private CalendarisPk id;
   /**
    * Stored as SQL DATE with no time part; nothing here checks it against the start date held in
    * the key.
    */
   private Date dataFi;
   private int idTTorn;
   private TipusTorns dTTorn;
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;
   
   @Id
// Nomes una parella (calendari laboral)
   public CalendarisPk getId()
   {
      return id;
   }

   @Column(name="dataFi")
   public Date getDataFi()
   {
      return dataFi;
   }
   
// De 1 calendari poden derivar varis torns. Per tant, mirem quin calendari te un torn (manytoone)
   @ManyToOne
   // han de coincidir obligatoriament amb el nom de la columna de la taula
   @JoinColumn(name="tipusTorn")
   public TipusTorns getDTTorn()
   {
      return dTTorn;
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
   
   public void setId(CalendarisPk id)
   {
	   this.id = id;
   }

   public void setDataFi(Date dataFi)
   {
	   this.dataFi = dataFi;
   }

   public void setIdTTorn(int idTTorn)
   {
	   this.idTTorn = idTTorn;
   }
   public void setDTTorn(TipusTorns tipusTorn)
   {
	   this.dTTorn = tipusTorn;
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
