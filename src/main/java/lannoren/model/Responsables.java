package lannoren.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps the responsables table, which links an employee to a manager from a start date.
 */
@Entity
@Table(name="responsables")
public class Responsables implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   /**
    * Composite key of employee, manager and start date. One employee can have the same manager
    * several times, as long as each starts on a different date.
    */
   private ResponsablesPk id;
   /**
    * End of the relation; null while it is still open.
    */
   private Date dataFi;
   /**
    * The Alta, Modi and Baja pairs hold the user and time of creation, modification and removal.
    * This class leaves them for callers to fill in.
    */
   private String usuariAlta;
   /**
    * These Timestamps carry date and time, unlike the Date used for dataFi and the key's
    * dataInici.
    */
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;
   
   @Id
   public ResponsablesPk getId()
   {
      // Returns the stored key object itself, so changing its parts changes this entity's identity
      // too.
      return id;
   }

   @Column(name="dataFi")
   public Date getDataFi()
   {
      return dataFi;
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

   /**
    * Hibernate rejects a changed identifier on a loaded instance, so a different start date means
    * a different Responsables row.
    */
   public void setId(ResponsablesPk id)
   {
	   this.id = id;
   }

   public void setDataFi(Date dataFi)
   {
	   this.dataFi = dataFi;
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
