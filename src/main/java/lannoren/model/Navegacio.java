package lannoren.model;

import java.io.Serializable;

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

   /**
    * Only the generated id is mapped, so no profile or menu column of the row is read or written
    * through this class.
    */
   private int idNavegacio;

   @Id
   @GeneratedValue
   @Column(name="idNavegacio")
   public int getIdNavegacio()
   {
      return idNavegacio;
   }

   public void setIdNavegacio(int idNavegacio)
   {
	   this.idNavegacio = idNavegacio;
   }
}
