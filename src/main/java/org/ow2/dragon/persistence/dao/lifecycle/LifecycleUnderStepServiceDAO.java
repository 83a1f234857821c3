package org.ow2.dragon.persistence.dao.lifecycle;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.lifecycle.LifecycleUnderStepService;

/**
 * Data access to the lifecycle under step services.
 */
public class LifecycleUnderStepServiceDAO extends GenericHibernateDAOImpl<LifecycleUnderStepService, String> {
}
