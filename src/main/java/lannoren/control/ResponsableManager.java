package lannoren.control;

import java.math.BigInteger;
import java.sql.Date;
import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Responsables;
import lannoren.model.ResponsablesPk;
import lannoren.util.HibernateUtil;

/**
 * Clase que maneja los datos referentes a los responsables de la base de datos
 *
 */
public class ResponsableManager extends HibernateUtil {

	
	public ResponsableManager() {
		
	}
	
	
	/**
	 * Método que devuelve una lista de responsables a partir de un id de empleado	
	 * @param idEmp el id del empleado
	 * @return la lista de responsables
	 */
	@SuppressWarnings("unchecked")
	public List<Responsables> list(int idEmp) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Responsables> resps = null;
		// Lists the managers linked to one employee, as returned by ResponsablesList.
		resps = session.createSQLQuery("CALL ResponsablesList(:idemp)")
				.addEntity(Responsables.class).setParameter("idemp", idEmp).list();
		session.getTransaction().commit();
		return resps;
	}
	
	
	
	/**
	 * Metodo que accede a la base de datos para crear un objeto que devuelve un responsable
	 * @param id el identificador del responsable a buscar
	 * @return el objeto Responsables
	 */
	public Responsables find(ResponsablesPk id) {

		// ResponsablesPk is a composite key; null when not found.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Responsables resp = (Responsables) session.get(Responsables.class, id);
		session.getTransaction().commit();
		return resp;

	}
	
	/**
	 * Método para añadir un responsable a la base de datos
	 * @param responsable el responsable a añadir
	 */
	public void add(Responsables responsable) {
		
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(responsable);
		session.getTransaction().commit();
		
	}
	
	
	/**
	 * Método para actualizar un responsable de la base de datos
	 * @param resp el responsable a actualizar
	 */
	public void update(Responsables resp) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(resp);
		session.getTransaction().commit();

	}
	
	
	/**
	 * Check si existe historial en un rango de fechas
	 * 
	 * @param idemp
	 *            el id del empleado
	 * @param dataInici
	 *            la fecha de inicio
	 * @param dataFi
	 *            la fecha final
	 * @return 0 si no existe, 1 y más si existe
	 */
	public int check(int idemp, Date dataInici, Date dataFi) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// This reuses HistorialGet, so the check counts history rows, not responsables rows.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL HistorialGet(:idemp,:idDataI,:idDataF)")
				.setParameter("idemp", idemp).setParameter("idDataI", dataInici)
				.setParameter("idDataF", dataFi).uniqueResult();
		session.getTransaction().commit();
		// Gives NullPointerException on intValue if there is no result row.
		return chk.intValue();
	}
	
	
	/**
	 * Devuelve el listado con el últio responsable de un empleado
	 * @param idemp el empleado sobre el que realiza la consulta
	 * @return lista de objetos de la clase Responsables
	 */
	@SuppressWarnings("unchecked")
	public List<Responsables> ultim(int idemp) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Responsables> lastresp = null;
		// Returns a list even though only the latest manager is wanted; the caller must handle an
		// empty list.
		lastresp = session.createSQLQuery("CALL ResponsablesUlt(:idemp)")
				.addEntity(Responsables.class).setParameter("idemp", idemp).list();
		session.getTransaction().commit();
		return lastresp;
	}


}
