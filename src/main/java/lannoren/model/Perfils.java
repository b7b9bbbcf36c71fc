package lannoren.model;

import java.io.Serializable;
import java.sql.Timestamp;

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
   private String usuariAlta;
   private Timestamp tmstmpAlta;
   private String usuariModi;
   private Timestamp tmstmpModi;
   private String usuariBaja;
   private Timestamp tmstmpBaja;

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

   public void setIdPerfil(int idPerfil)
   {
	   this.idPerfil = idPerfil;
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
