package lannoren.control;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.classic.Session;

import lannoren.model.TipusCalendaris;
import lannoren.util.HibernateUtil;

/**
 * Clase para gestionar la información de la clase TipusCalendaris en la base de datos
 */
public class TipuscalendariManager extends HibernateUtil {

	
	public TipuscalendariManager() {

		
	}

	/**
	 * Metodo que busca en la base de datos y crea un objeto de la clase TipusCalendaris
	 * @param id de la clase TipusCalendaris
	 * @return un objeto de la clase TipusCalendaris
	 */
	public TipusCalendaris find(int id) {

		// get returns null for an unknown id.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		TipusCalendaris tcal = (TipusCalendaris) session.get(TipusCalendaris.class, id);
		session.getTransaction().commit();
		return tcal;

	}

	/**
	 * Método que añade a la base de datos un tipo de calendario
	 * @param tcal el objeto TipusCalendaris a añadir
	 */
	public void add(TipusCalendaris tcal) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(tcal);
		session.getTransaction().commit();

	}

	/**
	 * Método para actualizar un tipo de calendario en la base de datos
	 * @param tcal el tipo de calendario a actualizar
	 */
	public void update(TipusCalendaris tcal) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(tcal);
		session.getTransaction().commit();

	}

	/**
	 * Método para borrar los datos de tipo de calendario que recibe como objeto TipusCalendaris
	 * @param tcal el tipo de calendario a borrar
	 */
	public void delete(TipusCalendaris tcal) {

		// Logical delete: the update persists the deletion state the caller set on the object.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(tcal);
		session.getTransaction().commit();

		
	}
	
	/**
	 * Devuelve la lista de tipos de calendario
	 * @return lista con los registros de la clase TipusCalendaris
	 */
	@SuppressWarnings("unchecked")
	public List<TipusCalendaris> list() {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<TipusCalendaris> ctcal = null;
		try {
			// On failure the list stays null and the transaction is rolled back.
			ctcal = session.createSQLQuery("CALL TipuscalendarisList()")
					.addEntity(TipusCalendaris.class).list();
			session.getTransaction().commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			session.getTransaction().rollback();		
		}
		
		return ctcal;
	}
}
