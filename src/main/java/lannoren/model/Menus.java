package lannoren.model;

import java.io.Serializable;
import java.sql.Timestamp;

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
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;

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
