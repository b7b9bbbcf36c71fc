package lannoren.control;

import java.math.BigInteger;
import java.sql.Date;
import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Calendaris;
import lannoren.model.Historial;
import lannoren.model.HistorialPk;
import lannoren.util.HibernateUtil;

/**
 * Gestiona las consultas respecto a Historial en la base de datos
 */
public class HistorialManager extends HibernateUtil {

	
	public HistorialManager() {

		
	}

	/**
	 * @param id la clase primary key de historial
	 * @return el objeto Historial encontrado
	 */
	public Historial find(HistorialPk id) {

		// HistorialPk is a composite key; get returns null when there is no match.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Historial hstr = (Historial) session.get(Historial.class, id);
		session.getTransaction().commit();
		return hstr;

	}

	/**
	 * Metodo am el cual accedemos a la BBDD para crear la lista de historial a partir del iddia, idEmp, idcal
	 * 
	 * @param idemp es el identificador del empleados sobre el cual se desea obtener el historial
	 * @param idcal es el identificador del calendario a través del cual podemos obtener la lista de calendario que ha tenido un empleado.
	 * @param dia es el idDia para búsqueda especifica del dia en el calendario
	 * @return la lista de historial
	 */
	@SuppressWarnings("unchecked")
	public List<Historial> view(int idemp, int idcal, Date dia) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Historial> historial = null;
		// The three filters are bound by name, so the order of the setParameter calls does not
		// matter, but each name must match a placeholder.
		historial = session
				.createSQLQuery("CALL HistorialView(:idemp, :idcal, :iddia)")
				.addEntity(Historial.class).setParameter("idemp", idemp)
				.setParameter("idcal", idcal).setParameter("iddia", dia).list();
		session.getTransaction().commit();
		return historial;
	}

	/**
	 *  retorna un listado de historían con los calendarios que se han asignado al empado
	 * 
	 * @param idEmp es el identificador del empleado que se utiliza para sacar la lista historial
	 * @return la lista de historial del empleado
	 */
	@SuppressWarnings("unchecked")
	public List<Historial> list(int idEmp) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Historial> historial = null;
		// Returns the calendars assigned to one employee, in the order given by HistorialList.
		historial = session.createSQLQuery("CALL HistorialList(:idemp)")
				.addEntity(Historial.class).setParameter("idemp", idEmp).list();
		session.getTransaction().commit();
		return historial;
	}
	/**
	 * Metodo que añade un objeto Historial a la base de datos
	 * 
	 * @param historial el objeto Historial a añadir
	 */
	public void add(Historial historial) {

		// There is no delete method here, so history rows are only ever added or updated through
		// this class.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(historial);
		session.getTransaction().commit();

	}

	/**
	 * Metodo para actualizar el objeto Historial de la base de datos
	 * 
	 * @param historial el objeto Historial a actualizar
	 */
	public void update(Historial historial) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(historial);
		session.getTransaction().commit();

	}
	
	/**
	 * Metodo que obtiene el historial de un empleado en un año dado a través de un proc en la BBDD 
	 * 
	 * @param idEmp el empleado sobre el que se realiza la consulta
	 * @param idAny el año sobre el que se realiza la consulta
	 * @return una lista de objetos Historial
	 */
	@SuppressWarnings("unchecked")
	public List<Historial> listAny(int idEmp, int idAny) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Historial> historial = null;
		// Unlike list, this filters by year on the database side through HistorialAny.
		historial = session
				.createSQLQuery("CALL HistorialAny(:idemp, :idany)")
				.addEntity(Historial.class).setParameter("idemp", idEmp)
				.setParameter("idany", idAny).list();
		session.getTransaction().commit();
		return historial;
	}
	
	/**
	 * Devuelve los registros de un calendario entre dos fechas
	 * 
	 * @param idCal el calendario a consultar
	 * @param idFini la fecha de inicio
	 * @param idFfin la fecha final
	 * @return una lista de objetos Calendaris
	 */
	@SuppressWarnings("unchecked")
	public List<Calendaris> listTorns(int idCal, 
			Date idFini, Date idFfin) {
		
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Calendaris> calendari = null;
		// Though it sits in the history manager, this maps rows onto Calendaris, so HistorialTorns
		// must return calendar columns.
		calendari = session.createSQLQuery("CALL HistorialTorns(:idcal, :idfini, :idffin)")
				.addEntity(Calendaris.class)
				.setParameter("idcal", idCal)
				.setParameter("idfini", idFini)
				.setParameter("idffin", idFfin)
				.list();
		session.getTransaction().commit();
		return calendari;
	}

	/**
	 * Check si existe historial de un empleado en un rango de fechas
	 * 
	 * @param idemp el id del empleado
	 * @param dataInici la fecha de inicio
	 * @param dataFi la fecha final
	 * @return el resultado del procedimiento HistorialGet
	 */
	public int check(int idemp, Date dataInici, Date dataFi) {
		
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// Any value above zero means the employee already has history in the range.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL HistorialGet(:idemp,:idDataI,:idDataF)")
				.setParameter("idemp", idemp).setParameter("idDataI", dataInici)
				.setParameter("idDataF", dataFi).uniqueResult();
		session.getTransaction().commit();
		// A null result throws NullPointerException on intValue after the commit.
		return chk.intValue();	}

}
