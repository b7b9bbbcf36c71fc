package lannoren.util;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

/**
 * Builds the one SessionFactory of the application from hibernate.cfg.xml. The data managers
 * extend this class and take their sessions from getSessionFactory().
 */
public class HibernateUtil {

	/**
	 * Built once on class load. A bad configuration fails class initialization, and each later use
	 * then throws NoClassDefFoundError.
	 */
	private static final SessionFactory sessionFactory = new AnnotationConfiguration().configure().buildSessionFactory();

	public HibernateUtil() {

	}

	public static SessionFactory getSessionFactory() {
		return sessionFactory;
	}

}
