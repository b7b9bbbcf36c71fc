/*
 * JPA entity for one row of the usuaris table, keyed by the user name string. The row links to one
 * Empleats through the empleat column and to a shared Perfils through the perfil column. It also
 * carries three audit pairs, each a user string with a timestamp: usuariAlta/tmstmpAlta,
 * usuariModi/tmstmpModi and usuariBaja/tmstmpBaja. The mapping annotations sit on the getters, so
 * the persistence provider reads and writes state through the getter/setter pairs.
 */
package lannoren.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "usuaris")
public class Usuaris implements Serializable{

    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -2638081677529317123L;
    
    
    private String usuari;
    private String claudPas;
    private int idEmpleat;
    private Empleats dEmpleat; 
    private int idPerfil;
    private Perfils dPerfil;
    private String usuariAlta;
    private Timestamp tmstmpAlta;
    private String usuariModi;
    private Timestamp tmstmpModi;
    private String usuariBaja;
    private Timestamp tmstmpBaja;
	   
	@Id
    @Column(name = "usuari")
	public String getUsuari() {
		return usuari;
	}
	
	@Column(name = "claudPas")
	public String getClaudPas() {
		return claudPas;
	}
	
	/**
	 * OneToOne pairs each user with a single Empleats, whose key is stored in column empleat.
	 */
	@OneToOne
    @JoinColumn(name="empleat") 
	public Empleats getDEmpleat() {
		return dEmpleat;
	}
	/**
	 * Many users can point to the same Perfils through column perfil.
	 */
	@ManyToOne
    @JoinColumn(name = "perfil")
	public Perfils getDPerfil() {
		return dPerfil;
	}
	
	@Column(name = "usuariAlta")
	public String getUsuariAlta() {
		return usuariAlta;
	}
	
	@Column(name = "tmstmpAlta")
	public Timestamp getTmstmpAlta() {
		return tmstmpAlta;
	}

	@Column(name = "usuariModi")
	public String getUsuariModi() {
		return usuariModi;
	}
	
	@Column(name = "tmstmpModi")
	public Timestamp getTmstmpModi() {
		return tmstmpModi;
	}
	
	@Column(name = "usuariBaja")
	public String getUsuariBaja() {
		return usuariBaja;
	}
	
	@Column(name = "tmstmpBaja")
	public Timestamp getTmstmpBaja() {
		return tmstmpBaja;
	}

	public void setUsuari(String usuari) {
		this.usuari = usuari;
	}
	
	public void setClaudPas(String claudPas) {
		this.claudPas = claudPas;
	}
	
	public void setIdEmpleat(int idEmpleat) {
		this.idEmpleat = idEmpleat;
	}
	
	public void setDEmpleat(Empleats dEmpleat) {
		this.dEmpleat = dEmpleat;
	}
	
	public void setIdPerfil(int idPerfil) {
		this.idPerfil = idPerfil;
	}
	
	public void setDPerfil(Perfils dPerfil) {
		this.dPerfil = dPerfil;
	}
	
	public void setUsuariAlta(String usuariAlta) {
		this.usuariAlta = usuariAlta;
	}
	
	public void setTmstmpAlta(Timestamp tmstmpAlta) {
		this.tmstmpAlta = tmstmpAlta;
	}

	public void setUsuariModi(String usuariModi) {
		this.usuariModi = usuariModi;
	}
	
	public void setTmstmpModi(Timestamp tmstmpModi) {
		this.tmstmpModi = tmstmpModi;
	}
	
	public void setUsuariBaja(String usuariBaja) {
		this.usuariBaja = usuariBaja;
	}
	
	public void setTmstmpBaja(Timestamp tmstmpBaja) {
		this.tmstmpBaja = tmstmpBaja;
	}
	
	

}
