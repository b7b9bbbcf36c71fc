/*
 * JPA entity for table identificatius holding a generated int key, a description and three
 * user/timestamp pairs, mapped through annotated getters. It carries no relation of its own and no
 * logic. Every value except the id comes from callers through the setters.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="identificatius")
public class Identificatius implements Serializable
{
   /**
    * Java serialization checks this value when reading a stored instance; changing it makes
    * earlier serialized copies fail to load.
    */
   private static final long serialVersionUID = 2463750235116963879L;

   private int idIdentificatiu;
   /**
    * Empleats refers to this row through column tIdentificacio; many employees share it.
    */
   private String descripcio;
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;

   /**
    * Generated with the provider's default strategy; a new instance reports 0 until it is
    * persisted.
    */
   @Id
   @GeneratedValue
   @Column(name="idIdentificatiu")
   public int getIdIdentificatiu()
   {
      return idIdentificatiu;
   }

   /**
    * No length or not-null constraint is declared here, so the entity accepts empty or null
    * descriptions and only the table definition can reject them.
    */
   @Column(name="descripcio")
   public String getDescripcio()
   {
      return descripcio;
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

   public void setIdIdentificatiu(int idIdentificatiu)
   {
  	   this.idIdentificatiu = idIdentificatiu;
   }

   public void setDescripcio(String descripcio)
   {
  	   this.descripcio = descripcio;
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
