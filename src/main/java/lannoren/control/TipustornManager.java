/*
 * Handles TipusTorns records the same way. Every method takes the current session from the shared
 * factory, runs one operation inside its own transaction and commits before returning, with no
 * state held between calls. The listing calls a stored procedure and maps its rows onto TipusTorns
 * entities.
 */
package lannoren.control;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.classic.Session;

import lannoren.model.TipusTorns;
import lannoren.util.HibernateUtil;

public class TipustornManager extends HibernateUtil {
	public TipustornManager() {
		super();
	}

	/**
	 * Looks the record up by integer primary key and returns null when no row matches.
	 */
	public TipusTorns find(int pk){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction(); 
		TipusTorns ttorn = (TipusTorns)session.get(TipusTorns.class,pk);
		session.getTransaction().commit();
		return ttorn;
	}

	public void add(TipusTorns ttorn){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(ttorn);
		session.getTransaction().commit();
	}

	public void update(TipusTorns ttorn){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(ttorn);
		session.getTransaction().commit();
	}

	public void delete(TipusTorns ttorn){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(ttorn);
		session.getTransaction().commit();
	}

	@SuppressWarnings("unchecked")
	public List<TipusTorns> list() {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<TipusTorns> ctturno = null;

		try{
			ctturno = session.createSQLQuery("CALL TipustornsList()").addEntity(TipusTorns.class).list();
			session.getTransaction().commit(); 
		}catch(HibernateException e) {
			e.printStackTrace();
			session.getTransaction().rollback();
		}

		return ctturno;
	}

}
