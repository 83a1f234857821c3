package org.ow2.dragon.persistence.dao.lifecycle;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.lifecycle.Lifecycle;

/**
 * Data access to the lifecycles.
 */
public class LifecycleDAO extends GenericHibernateDAOImpl<Lifecycle, String> {
}
