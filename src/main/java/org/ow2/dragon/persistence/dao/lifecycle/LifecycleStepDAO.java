package org.ow2.dragon.persistence.dao.lifecycle;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStep;

/**
 * Data access to the lifecycle steps.
 */
public class LifecycleStepDAO extends GenericHibernateDAOImpl<LifecycleStep, String> {
}
