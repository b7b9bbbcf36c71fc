package lannoren.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps the navegacio table: one row lets a profile see one menu row and open its screen.
 */
@Entity
@Table(name="navegacio")
public class Navegacio implements Serializable
{
   private static final long serialVersionUID = -2638081677529317123L;

   private int idNavegacio;
   private int perfil;
   private int menu;
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;

   @Id
   @GeneratedValue
   @Column(name="idNavegacio")
   public int getIdNavegacio()
   {
      return idNavegacio;
   }

   @Column(name="perfil")
   public int getPerfil()
   {
      return perfil;
   }

   @Column(name="menu")
   public int getMenu()
   {
      return menu;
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

   public void setIdNavegacio(int idNavegacio)
   {
	   this.idNavegacio = idNavegacio;
   }

   public void setPerfil(int perfil)
   {
	   this.perfil = perfil;
   }

   public void setMenu(int menu)
   {
	   this.menu = menu;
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
