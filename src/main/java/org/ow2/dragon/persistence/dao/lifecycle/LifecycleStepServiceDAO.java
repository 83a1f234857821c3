package org.ow2.dragon.persistence.dao.lifecycle;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStepService;

/**
 * Data access to the lifecycle step services.
 */
public class LifecycleStepServiceDAO extends GenericHibernateDAOImpl<LifecycleStepService, String> {
}
