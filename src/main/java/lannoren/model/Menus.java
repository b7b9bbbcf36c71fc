/*
 * Holds one menu row as a plain bean that Hibernate fills and reads through its getters and
 * setters, because the mapping annotations sit on the getters and not on the fields.
 */
package lannoren.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps the menus table. nom is a message key; target is the screen code, null on a submenu heading.
 */
@Entity
@Table(name="menus")
public class Menus implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   private int idMenu;
   private int nivell;
   private String nom;
   private String target;

   /**
    * The key is assigned when the row is first saved, so an unsaved Menus keeps idMenu 0. When a
    * row is loaded, Hibernate writes the stored value back through setIdMenu.
    */
   @Id
   @GeneratedValue
   @Column(name="idMenu")
   public int getIdMenu()
   {
      return idMenu;
   }

   @Column(name="nivell")
   public int getNivell()
   {
      return nivell;
   }

   @Column(name="nom")
   public String getNom()
   {
      return nom;
   }

   @Column(name="target")
   public String getTarget()
   {
      return target;
   }

   public void setIdMenu(int idMenu)
   {
	   this.idMenu = idMenu;
   }

   public void setNivell(int nivell)
   {
	   this.nivell = nivell;
   }

   public void setNom(String nom)
   {
	   this.nom = nom;
   }

   public void setTarget(String target)
   {
	   this.target = target;
   }
}
