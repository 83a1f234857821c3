package org.ow2.dragon.persistence.dao.administration;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.administration.Role;

/**
 * Data access to the roles.
 */
public class RoleDAO extends GenericHibernateDAOImpl<Role, String> {
}
