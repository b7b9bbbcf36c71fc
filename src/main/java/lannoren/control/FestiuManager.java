package lannoren.control;

import java.math.BigInteger;
import java.sql.Date;
import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Festius;
import lannoren.util.HibernateUtil;

/**
 * Clase gestora de las consultas respecto a los festivos de la base de datos
 */
public class FestiuManager extends HibernateUtil {


	public FestiuManager() {

	}

	/**
	 * Metodo que accede a la BBDD para crear objeto que representa un festivo
	 * 
	 * @param dataInici clave primaria de la clase Festius
	 * @return un festivo
	 */
	public Festius find(Date dataInici) {

		// The start date is the primary key, so only one holiday can begin on any given date.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// java.sql.Date carries no time, so the match is on the calendar day only.
		Festius festiu = (Festius) session.get(Festius.class, dataInici);
		session.getTransaction().commit();
		return festiu;

	}

	/**
	 * Retorna un List de con los festivos solicitados para mostrar
	 * 
	 * @param dia el dia a consultar
	 * @return la lista de festivos
	 */
	@SuppressWarnings("unchecked")
	public List<Festius> view(Date dia) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Festius> festius = null;
		festius = session.createSQLQuery("CALL FestiusView(:iddia)")
				.addEntity(Festius.class).setParameter("iddia", dia).list();
		session.getTransaction().commit();
		return festius;
	}

	/**
	 * Metodo que añade un festivo a la base de datos de festivos
	 * 
	 * @param festiu el festivo que queremos añadir
	 */
	public void add(Festius festiu) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(festiu);
		session.getTransaction().commit();

	}

	/**
	 * Metodo que actualiza los datos de un festivo en la BBDD
	 * 
	 * @param festiu el festivo a actualizar
	 */
	public void update(Festius festiu) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(festiu);
		session.getTransaction().commit();

	}

	/**
	 * Realiza el borrado lógico del festivo actualizando su registro en la BBDD
	 * 
	 * @param festes el festivo a borrar
	 */
	public void delete(Festius festes) {

		// Logical delete done as an update of the caller's marked object.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(festes);
		session.getTransaction().commit();

	}

	/**
	 * Check si existen festivos en un rango de fechas y retorna un entero
	 * 
	 * @param dataInici la fecha de inicio
	 * @param dataFi la fecha final
	 * @return 0 si no existe, 1 si existe festivo
	 */
	public int check(Date dataInici, Date dataFi) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// FestiusGet must return a single BigInteger; zero means no holiday overlaps the range.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL FestiusGet(:idDataI,:idDataF)")
				.setParameter("idDataI", dataInici).setParameter("idDataF", dataFi)
				.uniqueResult();
		session.getTransaction().commit();
		// A missing row makes chk null and throws here.
		return chk.intValue();
	}

	/**
	 * Retorna una List de Festius a partir del wany any,
	 * 
	 * @param wany l'any a llistar
	 * @return une List de la clase Festius.
	 */
	@SuppressWarnings("unchecked")
	public List<Festius> list(int wany) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Festius> festius = null;
		// The year reaches the procedure unchanged as an int.
		festius = session.createSQLQuery("CALL FestiusList(:idwany)")
				.addEntity(Festius.class).setParameter("idwany", wany).list();
		session.getTransaction().commit();
		return festius;
	}

}
