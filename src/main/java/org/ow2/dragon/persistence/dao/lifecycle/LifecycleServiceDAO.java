package org.ow2.dragon.persistence.dao.lifecycle;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.lifecycle.LifecycleService;

/**
 * Data access to the lifecycle services.
 */
public class LifecycleServiceDAO extends GenericHibernateDAOImpl<LifecycleService, String> {
}
