package org.ow2.dragon.persistence.dao.deployment;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.deployment.TechnicalService;

/**
 * Data access to the technical services.
 */
public class TechnicalServiceDAO extends GenericHibernateDAOImpl<TechnicalService, String> {
}
