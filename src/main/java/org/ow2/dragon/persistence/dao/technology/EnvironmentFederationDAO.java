package org.ow2.dragon.persistence.dao.technology;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.technology.EnvironmentFederation;

/**
 * Data access to the environment federations.
 */
public class EnvironmentFederationDAO extends GenericHibernateDAOImpl<EnvironmentFederation, String> {
}
