package lannoren.control;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.classic.Session;

import lannoren.model.Conceptes;
import lannoren.util.HibernateUtil;

/**
 * Gestiona las consultas respecto a Conceptes de la base de datos
 */
public class ConceptesManager extends HibernateUtil {

	
	public ConceptesManager() {

		
	}

	/**
	 * Metodo que recibe un identificador y devuelve un objeto de tipo Conceptes
	 * @param id el identificador del objeto a buscar
	 * @return un objeto de la clase Conceptes
	 */
	public Conceptes find(int id) {

		// A missing id gives null instead of an exception, because get is used and not load.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Conceptes concept = (Conceptes) session.get(Conceptes.class, id);
		session.getTransaction().commit();
		return concept;

	}

	/**
	 * Metodo que recibe un objeto de clase Conceptes y lo añade a la BBDD
	 * @param concept el objeto a añadir
	 */
	public void add(Conceptes concept) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(concept);
		session.getTransaction().commit();

	}

	/**
	 * Metodo que recibe un objeto de clase Conceptes y lo actualiza en la BBDD
	 * @param concept el objeto a actualizar
	 */
	public void update(Conceptes concept) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(concept);
		session.getTransaction().commit();

	}

	/**
	 * Metodo para borrar un registro de la tabla Conceptes mediante un update del registro
	 * @param concept el objeto Conceptes con los datos para borrar
	 */
	public void delete(Conceptes concept) {

		// The deletion is logical: the caller marks the object beforehand and this only persists
		// it with an update.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(concept);
		session.getTransaction().commit();
		
	}
	
	/**
	 * 
	 * @return List<Conceptes> la lista de todos los registros en la clase
	 */
	@SuppressWarnings("unchecked")
	public List<Conceptes> list() {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Conceptes> cncpt = null;
		try {
			cncpt = session.createSQLQuery("CALL ConceptesList()")
					.addEntity(Conceptes.class).list();
			session.getTransaction().commit();
		} catch (HibernateException e) {
			// After a failed query the transaction is rolled back; the method returns null in that
			// case, not an empty list.
			e.printStackTrace();
			session.getTransaction().rollback();		
		}
		
		return cncpt;
	}
}
