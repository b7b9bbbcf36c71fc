/*
 * JPA entity for table festius, with annotations on the getters, so state is accessed through
 * properties. The primary key is the start date alone, so at most one row can exist per dataInici.
 * Each row also has an end date, a many-to-one TipusFestius link through column tFestiu and three
 * user/timestamp pairs set by callers.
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
@Table(name="festius")
public class Festius implements Serializable
{
	// ATTRIBUTES
	private static final long serialVersionUID = -2638081677529317123L;

	/**
	 * Sole identity of the row, so a second holiday with the same start date conflicts with the
	 * existing one. It is not generated, so it must be set before persisting.
	 */
	private Date dataInici;
	private Date dataFi;
	private int tFestiu;
	private int idTFestiu;
	/**
	 * The TipusFestius row whose primary key is stored in column tFestiu; leaving it null leaves
	 * that column empty when written.
	 */
	private TipusFestius dTFestiu;
	private String usuariAlta;
	private Timestamp tmstmpAlta;
	private String usuariModi;
	private Timestamp tmstmpModi;
	private String usuariBaja;
	private Timestamp tmstmpBaja;

	// METHODS
   
   @Id
   @Column(name="dataInici")
   public Date getDataInici()
   {
      return dataInici;
   }
   
   @Column(name="dataFi")
   public Date getDataFi()
   {
      return dataFi;
   }
   @ManyToOne
   @JoinColumn(name="tFestiu")
   public TipusFestius getDTFestiu()
   {
      return dTFestiu;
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

   public void setDataInici(Date dataInici)
   {
	   this.dataInici = dataInici;
   }

   public void setDataFi(Date dataFi)
   {
	   this.dataFi = dataFi;
   }

   public void setIdTFestiu(int idTFestiu)
   {
	   this.idTFestiu = idTFestiu;
   }
   
   public void setDTFestiu(TipusFestius tipusFestiu)
   {
	   this.dTFestiu = tipusFestiu;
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
