/*
 * JPA entity for table conceptes: a generated int key, a name and three user/timestamp pairs, all
 * mapped through the getters (property access). Callers fill the name and those pairs with the
 * setters; the entity has no logic of its own.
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
@Table(name="conceptes")
public class Conceptes implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   /**
    * Declared as int, so it can never be null; a new instance holds 0.
    */
   private int idConcepte;
   private String nom;
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;
   
   @Id
   @GeneratedValue
   @Column(name="idConcepte")
   public int getIdConcepte()
   {
      return idConcepte;
   }

   /**
    * No length or nullability is declared, so those follow the table's column definition or the
    * provider defaults.
    */
   @Column(name="nom")
   public String getNom()
   {
      return nom;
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

   public void setIdConcepte(int idConcepte)
   {
	   this.idConcepte = idConcepte;
   }
   public void setNom(String nom)
   {
	   this.nom = nom;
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
