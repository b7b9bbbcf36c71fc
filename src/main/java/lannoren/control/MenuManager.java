package lannoren.control;

import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Menus;
import lannoren.util.HibernateUtil;

/**
 * Gestiona las consultas de los menús de navegación
 */
public class MenuManager extends HibernateUtil {

	public MenuManager() {

	}

	/**
	 * Devuelve los menús de navegación de un perfil
	 * 
	 * @param idPerfil el perfil a consultar
	 * @return la lista de menús
	 */
	@SuppressWarnings("unchecked")
	public List<Menus> list(int idPerfil) {

		// The menus come from NavegacioGet, filtered by profile; an unknown profile gives an empty
		// list.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Menus> menus = null;
		menus = session.createSQLQuery("CALL NavegacioGet(:idPerfil)")
				.addEntity(Menus.class).setParameter("idPerfil", idPerfil).list();
		session.getTransaction().commit();
		return menus;
	}

}
