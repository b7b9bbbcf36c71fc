/*
 * Wraps Hibernate access to TipusIncidencies records. Each method takes the current session from
 * the shared session factory, opens a transaction, performs one operation and commits before
 * returning. Lookups go by integer primary key, and writes hand the given entity to save or
 * update. The listing runs a stored procedure and maps its rows back to TipusIncidencies objects.
 * No state is kept between calls, so the methods can be called in any order.
 */
package lannoren.control;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.classic.Session;

import lannoren.model.TipusIncidencies;
import lannoren.util.HibernateUtil;

public class TipusincidenciaManager extends HibernateUtil {
	public TipusincidenciaManager() {
		super();
	}

	/**
	 * Returns null when no row has the key pk, because Session.get does not throw for a missing
	 * row.
	 */
	public TipusIncidencies find(int pk){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction(); 
		TipusIncidencies tincidencia = (TipusIncidencies)session.get(TipusIncidencies.class,pk);
		session.getTransaction().commit();
		return tincidencia;
	}

	public void add(TipusIncidencies tincidencia){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(tincidencia);
		session.getTransaction().commit();
	}

	public void update(TipusIncidencies tincidencia){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(tincidencia);
		session.getTransaction().commit();
	}

	public void delete(TipusIncidencies tincidencia){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(tincidencia);
		session.getTransaction().commit();
	}

	@SuppressWarnings("unchecked")
	public List<TipusIncidencies> list() {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<TipusIncidencies> ctincid = null;

		try{
			// addEntity maps each result row onto TipusIncidencies, so the columns the procedure
			// returns have to match the entity's mapped columns.
			ctincid = session.createSQLQuery("CALL TipusincidenciesList()").addEntity(TipusIncidencies.class).list();
			session.getTransaction().commit(); 
		}catch(HibernateException e) {
			e.printStackTrace();
			session.getTransaction().rollback();
		}

		return ctincid;
	}

}
