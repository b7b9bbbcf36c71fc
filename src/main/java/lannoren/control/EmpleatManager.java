package lannoren.control;

import java.math.BigInteger;
import java.util.List;

import org.hibernate.classic.Session;

import lannoren.model.Empleats;
import lannoren.util.HibernateUtil;

/**
 * Clase que gestiona las consultas de empleados de la base de datos
 */
public class EmpleatManager extends HibernateUtil {

	public EmpleatManager() {

	}

	/**
	 * Metodo que recibe un id y devuelve un empleado
	 * @param empl el id del empleado a buscar
	 */
	public Empleats find(int empl) {

		// Each method opens and commits its own transaction, so several calls in a row are not
		// atomic together.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Empleats empleat = (Empleats) session.get(Empleats.class, empl);
		session.getTransaction().commit();
		return empleat;
	}

	/**
	 * Metodo que recibe un objeto Empleats y lo añade a la base de datos
	 * @param empleat el empleado a añadir
	 */
	public void add(Empleats empleat) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.save(empleat);
		session.getTransaction().commit();
	}

	/**
	 * Metodo que recibe un objeto Empleats y actualiza la base de datos
	 * @param empleat el empleado a actualizar
	 */
	public void update(Empleats empleat) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(empleat);
		session.getTransaction().commit();

	}

	/**
	 * Metodo que recibe un objeto Empleats y realiza el borrado logico de la base de datos
	 * @param empleat el empleado a borrar
	 */
	public void delete(Empleats empleat) {

		// Logical delete: the row stays in the table, holding whatever state the caller put on the
		// object.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(empleat);
		session.getTransaction().commit();

	}
		
	/**
	 * Check si existe empleado
	 * 
	 * @param dni el dni del empleado a comprobar
	 * @return 0 no existe, 1 y más si existe
	 */
	public int check(String dni) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// The count comes back as a BigInteger; any value of 1 or more means the DNI is already in
		// use, so callers should compare with zero, not with one.
		BigInteger chk = (BigInteger) session.createSQLQuery("CALL EmpleatsGet(:idDni)")
				.setParameter("idDni", dni).uniqueResult();
		session.getTransaction().commit();
		// Throws NullPointerException if the procedure returns no row.
		return chk.intValue();
	}

	/**
	 * Devuelve una lista de empleados 
	 * @param idEmpConn el id del empleado conectado
	 * @return una lista con objetos de la clase Empleats 
	 */
	@SuppressWarnings("unchecked")
	public List<Empleats> list(int idEmpConn) {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Empleats> empresp = null;
		// The connected employee's id is passed to the procedure, so which employees are listed is
		// decided by EmpleatsList.
		empresp = session.createSQLQuery("CALL EmpleatsList(:idEmpConn)")
				.addEntity(Empleats.class)
				.setParameter("idEmpConn", idEmpConn)
				.list();
		session.getTransaction().commit();
		return empresp;
	}

	/**
	 * Diu si l'empleat és un dels que list(idEmpConn) dona a l'empleat connectat
	 * @param idEmpConn el id del empleado conectado
	 * @param idEmp el id del empleado a comprobar
	 * @return true si l'empleat connectat en porta la gestió
	 */
	public boolean acarrec(int idEmpConn, int idEmp) {
		for (Empleats empleat : list(idEmpConn))
			if (empleat.getIdEmpleat() == idEmp) return true;
		return false;
	}

	/**
	 * Método que devuelve la lista de todos los empleados del torno
	 * @return lista de empleados
	 */
	@SuppressWarnings("unchecked")
	public List<Empleats> listAll() {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Empleats> empleats = null;
		empleats = session.createSQLQuery("CALL EmpleatsAll()")
				.addEntity(Empleats.class).list();
		session.getTransaction().commit();
		return empleats;
	}

	/**
	 * Método que devuelve la lista de empleados responsables
	 * @return lista de empleados
	 */
	@SuppressWarnings("unchecked")
	public List<Empleats> listResp() {

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		List<Empleats> resps = null;
		// Responsables are mapped onto Empleats, so the procedure must return the full employee
		// column set.
		resps = session
				.createSQLQuery("CALL ResponsablesEmpList()")
				.addEntity(Empleats.class).list();
		session.getTransaction().commit();
		return resps;
	}
	


}
