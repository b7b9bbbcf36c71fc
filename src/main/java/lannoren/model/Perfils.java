/*
 * Holds one profile row; Hibernate reads and writes it through the annotated getters and their
 * matching setters, so each mapped property needs both.
 */
package lannoren.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps the perfils table: the profiles that decide which menus and screens a user sees.
 */
@Entity
@Table(name="perfils")
public class Perfils implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   private int idPerfil;
   private String descripcio;

   /**
    * idPerfil is assigned when the row is first saved; until then an unsaved profile reports 0.
    */
   @Id
   @GeneratedValue
   @Column(name="idPerfil")
   public int getIdPerfil()
   {
      return idPerfil;
   }

   @Column(name="descripcio")
   public String getDescripcio()
   {
      return descripcio;
   }

   public void setIdPerfil(int idPerfil)
   {
	   this.idPerfil = idPerfil;
   }

   public void setDescripcio(String descripcio)
   {
	   this.descripcio = descripcio;
   }
}
