package org.ow2.dragon.persistence.dao.administration;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.administration.RoleGroup;

/**
 * Data access to the role groups.
 */
public class RoleGroupDAO extends GenericHibernateDAOImpl<RoleGroup, String> {
}
