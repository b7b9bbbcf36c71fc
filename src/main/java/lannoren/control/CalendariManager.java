package lannoren.control;

import java.math.BigInteger;
import java.sql.Date;
import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Calendaris;
import lannoren.model.CalendarisPk;
import lannoren.util.HibernateUtil;

/**
 * Classe que gestiona las consultas de la base de datos referentes a los
 * calendarios
 */
public class CalendariManager extends HibernateUtil {

	
	public CalendariManager() {
		
	}

	/**
	 * Metodo que accede a la BBDD para crear el objeto que representa un
	 * calendario
	 * 
	 * @param id calienariPK de la clase POJO
	 * @return una calendario
	 */
	public Calendaris find(CalendarisPk id) {

		// Each call borrows the session bound to the current context, so the transaction opened
		// here is the unit of work for this lookup only.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// Returns null when no row has this composite key; callers must check before use.
		Calendaris calendari = (Calendaris) session.get(Calendaris.class, id);
		// The entity is detached once the commit ends the session, so lazy associations may not be
		// reachable afterwards.
		session.getTransaction().commit();
		return calendari;

	}

	/**
	 * Metodo que accede a la BBDD utilizando un procedimiento creado en esta que
	 * devuelve objetos del tipo Calendaris
	 * 
	 * @param idcal identificador del calendario
	 * @param dia el dia a consultar
	 * @return procedure CalendarisView la lista con objetos de tipo calendaris,
	 */
	@SuppressWarnings("unchecked")
	public List<Calendaris> view(int idcal, Date dia) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Calendaris> calendaris = null;
		// The stored procedure must return every mapped column of Calendaris, because addEntity
		// maps each row by column name.
		calendaris = session.createSQLQuery("CALL CalendarisView(:idcal, :iddia)").addEntity(Calendaris.class)
				.setParameter("idcal", idcal).setParameter("iddia", dia).list();
		session.getTransaction().commit();
		return calendaris;
	}

	/**
	 * Metodo que añade un calendario a la base de datos
	 * 
	 * @param calendari el calendario que queremos añadir
	 */
	public void add(Calendaris calendari) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(calendari);
		session.getTransaction().commit();

	}

	/**
	 * Metodo para actualizar un objeto de Calendari de la base de datos
	 * 
	 * @param calendari el objeto Calendari a actualizar
	 */
	public void update(Calendaris calendari) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(calendari);
		session.getTransaction().commit();

	}

	/**
	 * Realiza el borrado lógico del calendario actualizando su registro en la
	 * base de datos
	 * 
	 * @param calendari el calendario a borrar
	 */
	public void delete(Calendaris calendari) {

		// The logical delete depends on the caller having already set the deletion state on the
		// object; this only writes it with an update, no row is removed.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(calendari);
		session.getTransaction().commit();

	}


	/**
	 * Check si existen calendarios en un rango de fechas y retorna un entero
	 * 
	 * @param idcal identificador del calendario
	 * @param dataInici la fecha de inicio
	 * @param dataFi la fecha final
	 * @return 0 si no existe, 1 si existe calendario
	 */
	public int check(int idcal, Date dataInici, Date dataFi) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// The procedure must return exactly one row with one integer column; MySQL counts arrive
		// as BigInteger, so any other type breaks this cast.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL CalendarisGet(:idcal,:idDataI,:idDataF)")
				.setParameter("idcal", idcal).setParameter("idDataI", dataInici).setParameter("idDataF", dataFi)
				.uniqueResult();
		session.getTransaction().commit();
		// A null result, when the procedure returns no row, throws a NullPointerException here
		// after the commit.
		return chk.intValue();
	}





	/**
	 * Retorna una List de Calendaris  a partir de l'idcal calendari,
	 * @param idcal El codi calendari
	 * @param any L'any a llistar
	 * @return un listado con objetos de la clase Calendaris
	 */
	@SuppressWarnings("unchecked")
	public List<Calendaris> list(int idcal, int any) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Calendaris> calendaris = null;
		// The year is passed as a plain int, so its expected form, such as 2024, is decided by
		// CalendarisList.
		calendaris = session.createSQLQuery("CALL CalendarisList(:idcal, :idany)").addEntity(Calendaris.class)
				.setParameter("idcal", idcal).setParameter("idany", any).list();
		session.getTransaction().commit();
		return calendaris;
	}

	
	/**
	 * Check si existen registros de un calendario en un año dado
	 * 
	 * @param idCal identificador del calendario
	 * @param any el año a comprobar
	 * @return el resultado del procedimiento CalendarisCheck
	 */
	public int checkAny(int idCal, int any) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// Same single-row contract as check: one BigInteger value, or a NullPointerException on
		// intValue.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL CalendarisCheck(:idCal,:idAny)")
				.setParameter("idCal", idCal).setParameter("idAny", any).uniqueResult();
		session.getTransaction().commit();
		return chk.intValue();
	}
	
	

}
