package lannoren.control;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.classic.Session;

import lannoren.model.TipusFestius;
import lannoren.util.HibernateUtil;

/**
 * Clase que maneja las consultas de la base de datos respecto a los tipos de festivos
 */
public class TipusfestiuManager extends HibernateUtil {

	
	public TipusfestiuManager() {

		
	}

	/**
	 * Metodo que busca en la base de datos y crea un objeto de la clase TipusFestius
	 * @param id de la clase TipusFestius
	 * @return un objeto de la clase TipusFestius
	 */
	public TipusFestius find(int id) {

		// get returns null for an unknown id.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		TipusFestius tfestiu = (TipusFestius) session.get(TipusFestius.class, id);
		session.getTransaction().commit();
		return tfestiu;

	}

	/**
	 * Método que añade a la base de datos un tipo de festivo
	 * @param tfestiu el objeto TipusFestius a añadir
	 */
	public void add(TipusFestius tfestiu) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(tfestiu);
		session.getTransaction().commit();

	}

	/**
	 * Método para actualizar un tipo de festivo en la base de datos
	 * @param tfestiu el tipo de festivo a actualizar
	 */
	public void update(TipusFestius tfestiu) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(tfestiu);
		session.getTransaction().commit();

	}

	/**
	 * Método para borrar los datos de tipo de festivo que recibe como objeto TipusFestius
	 * @param tfestiu el tipo de festivo a borrar
	 */
	public void delete(TipusFestius tfestiu) {

		// Logical delete, carried out as an update of the marked object.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(tfestiu);
		session.getTransaction().commit();

		
	}
	
	/**
	 * Devuelve la lista de tipos de festivo
	 * @return lista con los registros de la clase TipusFestius
	 */
	@SuppressWarnings("unchecked")
	public List<TipusFestius> list() {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<TipusFestius> ctfesti = null;
		try {
			// On failure the list stays null and the transaction is rolled back.
			ctfesti = session.createSQLQuery("CALL TipusfestiusList()")
					.addEntity(TipusFestius.class).list();
			session.getTransaction().commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			session.getTransaction().rollback();		
		}
		
		return ctfesti;
	}
	
	

}
