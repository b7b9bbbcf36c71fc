package lannoren.control;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.classic.Session;

import lannoren.model.Identificatius;
import lannoren.util.HibernateUtil;

/**
 * Clase que representa el gestor de las consultas de la base de datos hacia la clase tipo <b>Identificacitus</b>
 *
 */
public class IdentificatiuManager extends HibernateUtil {

	
	public IdentificatiuManager() {

		
	}

	/**
	 * Método que recibe un id como parámetro y devuelve un objeto de la clase relacionada con ese registro
	 * @param id el id del elemento a buscar
	 * @return elemento de la clase Identificats
	 */
	public Identificatius find(int id) {

		// Null when the id does not exist.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Identificatius identif = (Identificatius) session.get(Identificatius.class, id);
		session.getTransaction().commit();
		return identif;

	}

	/**
	 * metodo para obtener la lista de todos los identificatius
	 * @return lista con los registros de la clase Identificatius
	 */
	@SuppressWarnings("unchecked")
	public List<Identificatius> list() {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Identificatius> identis = null;
		try {
			// On failure this returns null after a rollback.
			identis = session.createSQLQuery("CALL IdentificatiusList()")
					.addEntity(Identificatius.class).list();
			session.getTransaction().commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			session.getTransaction().rollback();		
		}
		
		return identis;
	}
}
