package rendaDex;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Runs the facades as the EJB container does: the unit J-trackingJPA on a new H2 database, the
 * {@code em} field injected and one transaction for each business call.
 */
public class Container {

	private final EntityManagerFactory emf;

	public Container() {
		JdbcDataSource ds = new JdbcDataSource();
		// A random name gives each Container its own database. DB_CLOSE_DELAY=-1 keeps it between
		// entity managers, since H2 drops an in-memory database when its last connection closes.
		ds.setURL("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
		Map<String, Object> settings = new HashMap<>();
		// Resource-local transactions let this class begin and commit them itself, with no JTA
		// manager.
		settings.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		settings.put("javax.persistence.jtaDataSource", ds);
		emf = Persistence.createEntityManagerFactory("J-trackingJPA", settings);
	}

	/** The bean seen through its business interface. */
	@SuppressWarnings("unchecked")
	public <T> T bean(Class<T> view, Object bean) {
		// Each call gets a new entity manager set into the bean's em field and its own
		// transaction. The transaction commits only if the method returns normally.
		return (T) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[] { view }, (proxy, method, args) -> {
			EntityManager em = emf.createEntityManager();
			try {
				Field field = bean.getClass().getDeclaredField("em");
				field.setAccessible(true);
				field.set(bean, em);
				em.getTransaction().begin();
				Object result = method.invoke(bean, args);
				em.getTransaction().commit();
				return result;
			} catch (InvocationTargetException e) {
				// Rethrows what the bean threw, so tests see the business exception and not the
				// reflection wrapper. The finally block rolls back whatever is still open.
				throw e.getCause();
			} finally {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
		});
	}

	/** Runs work in a transaction of its own, to set up or read back data. */
	public void inTransaction(Consumer<EntityManager> work) {
		// Assertions may run inside work to read back what earlier bean calls committed.
		EntityManager em = emf.createEntityManager();
		try {
			em.getTransaction().begin();
			work.accept(em);
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	public void close() {
		emf.close();
	}
}
