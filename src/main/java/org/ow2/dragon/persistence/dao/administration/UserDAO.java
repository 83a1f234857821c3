package org.ow2.dragon.persistence.dao.administration;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.administration.User;

/**
 * Data access to the users.
 */
public class UserDAO extends GenericHibernateDAOImpl<User, String> {
}
