package lannoren.control;

import java.math.BigInteger;
import java.sql.Date;
import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Incidencies;
import lannoren.model.IncidenciesPk;
import lannoren.util.HibernateUtil;

/**
 * Se encarga de todas las consultas relacionadas con la clase incidencias
 */
public class IncidenciaManager extends HibernateUtil {

	
	public IncidenciaManager() {
		
	}

	/**
	 * Metodo que accede a la base de datos y devuelve un objeto Incidencies en función de su IncidenciesPK
	 * @param id la clave primaria de la incidencia
	 * @return la incidencia encontrada
	 */
	public Incidencies find(IncidenciesPk id) {

		// IncidenciesPk is a composite key; a missing incident gives null.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Incidencies inc = (Incidencies) session.get(Incidencies.class, id);
		session.getTransaction().commit();
		return inc;

	}

	/**
	 * Metodo que accede a la BBDD para recogeer la view de las incidencias de un empleado
	 * @param idemp el id del empleado
	 * @param dia el dia a consultar
	 * @return la lista de incidencias del empleado
	 */
	@SuppressWarnings("unchecked")
	public List<Incidencies> view(int idemp, Date dia) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Incidencies> incs = null;
		// Rows are mapped onto Incidencies by column name, so the procedure must return every
		// mapped column.
		incs = session
				.createSQLQuery("CALL IncidenciaView(:idemp, :iddia)")
				.addEntity(Incidencies.class).setParameter("idemp", idemp)
				.setParameter("iddia", dia).list();
		session.getTransaction().commit();
		return incs;
	}

	/**
	 * Devuelve la lista de incidencias de un empleado
	 * @param idEmp el empleado sobre el que se quiere conocer las incidencias
	 * @return lista de objetos Incidencias de un empleado determinado
	 */
	@SuppressWarnings("unchecked")
	public List<Incidencies> list(int idEmp) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Incidencies> incs = null;
		incs = session.createSQLQuery("CALL IncidenciaList(:idemp)")
				.addEntity(Incidencies.class).setParameter("idemp", idEmp)
				.list();
		session.getTransaction().commit();
		return incs;
	}

	/**
	 * Metodo que añade un objeto Incidencias a la base de datos
	 * @param incidencia objeto del tipo Incidencias que recibe para persistir
	 */
	public void add(Incidencies incidencia) {

		// Incidents have no delete method; they can only be added or updated here.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(incidencia);
		session.getTransaction().commit();

	}
	
	/**
	 * Metodo que actualiza uan incidiencia existente de la base de datos
	 * @param incidencia la incidencia a actualizar
	 */
	public void update(Incidencies incidencia) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(incidencia);
		session.getTransaction().commit();

	}

	/**
	 * Método que recibe un empleado y un año y obtiene de la base de datos la relación de incidencias
	 * @param idEmp el empleado sobre el que se consulta
	 * @param idAny el año y sobre el que se consulta
	 * @return lista de objetos Incidencies relacionada por empleado y año seleccionado
	 */
	@SuppressWarnings("unchecked")
	public List<Incidencies> listAny(int idEmp, int idAny) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Incidencies> incs = null;
		// Filters by employee and year inside IncidenciesAny.
		incs = session
				.createSQLQuery("CALL IncidenciesAny(:idemp, :idany)")
				.addEntity(Incidencies.class).setParameter("idemp", idEmp)
				.setParameter("idany", idAny).list();
		session.getTransaction().commit();
		return incs;
	}
	
	
	/**
	 * Check si existe incidencia en un rango de fechas
	 * 
	 * @param idemp
	 *            el id del empleado
	 * @param dataInici
	 *            la fecha de inicio
	 * @param dataFi
	 *            la fecha final
	 * @return 0 si no existe, 1 y más si existe
	 */
	public int check(int idemp, 
			Date dataInici, Date dataFi) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// The result is a count: 0 means no incident in the range, and 1 or more means at least
		// one overlaps.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL IncidenciaGet(:idemp,:idDataI,:idDataF)")
				.setParameter("idemp", idemp).setParameter("idDataI", dataInici)
				.setParameter("idDataF", dataFi).uniqueResult();
		session.getTransaction().commit();
		// Throws NullPointerException if the procedure yields no row.
		return chk.intValue();
	}

}
