package org.ow2.dragon.persistence.dao.deployment;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.deployment.Transport;

/**
 * Data access to the transports.
 */
public class TransportDAO extends GenericHibernateDAOImpl<Transport, String> {
}
