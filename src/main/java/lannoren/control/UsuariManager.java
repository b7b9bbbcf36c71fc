/*
 * Reads and updates Usuaris records through the shared Hibernate session factory, each call in its
 * own committed transaction. Users are keyed by a String identifier, and the listing passes an
 * integer to a stored procedure.
 */
package lannoren.control;

import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Usuaris;
import lannoren.util.HibernateUtil;

public class UsuariManager extends HibernateUtil {
	public UsuariManager() {
		super();
	}
	
	public Usuaris find(String usuari){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction(); 
		Usuaris user = (Usuaris)session.get(Usuaris.class,usuari);
		session.getTransaction().commit();
		return user;
	}

	public void update(Usuaris usuari) {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction(); 
		session.update(usuari);
		session.getTransaction().commit();
	}

	@SuppressWarnings("unchecked")
	public List<Usuaris> list(int idEmpConn) {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction(); 
		List<Usuaris> usuresp = null;
		// The named parameter idEmpConn is bound to the procedure argument. There is no try block
		// here, so a Hibernate failure reaches the caller instead of producing null.
		usuresp = session.createSQLQuery("CALL UsuarisList(:idEmpConn)").addEntity(Usuaris.class).setParameter("idEmpConn", idEmpConn).list();
		session.getTransaction().commit(); 
		return usuresp;
	}

}
