package org.ow2.dragon.persistence.dao.deployment;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.deployment.Protocol;

/**
 * Data access to the protocols.
 */
public class ProtocolDAO extends GenericHibernateDAOImpl<Protocol, String> {
}
