package lannoren.control;

import org.hibernate.classic.Session;

import lannoren.model.Navegacio;
import lannoren.util.HibernateUtil;

/**
 * Gestiona las consultas de autenticación de la navegación
 */
public class NavegacioManager extends HibernateUtil {

	public NavegacioManager() {

	}

	/**
	 * Devuelve la navegación de un usuario para una acción
	 * 
	 * @param usuari el usuario
	 * @param accio la acción solicitada
	 * @return el objeto Navegacio
	 */
	public Navegacio get(String usuari, String accio) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Navegacio navegacio = null;
		// uniqueResult returns null when no row matches and throws if the procedure returns more
		// than one, so one user and action pair must give at most one row.
		navegacio = (Navegacio) session
				.createSQLQuery("CALL AutenticacioGet(:usuari,:accio)")
				.addEntity(Navegacio.class).setParameter("usuari", usuari)
				.setParameter("accio", accio).uniqueResult();
		session.getTransaction().commit();
		return navegacio;
	}

}
