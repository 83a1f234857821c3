/*
 * Adds a lookup by login to the generic Hibernate DAO for users, whose id is a String; the login
 * is the user's name property.
 */
package org.ow2.dragon.persistence.dao.administration;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;
import com.ebmwebsourcing.webcommons.persistence.dao.util.RequestOptions;

import java.util.List;

import org.ow2.dragon.persistence.bo.administration.User;

/**
 * Data access to the users.
 */
public class UserDAO extends GenericHibernateDAOImpl<User, String> {

    /**
     * @return the user with that login (its name, case sensitive), null if none
     */
    public User getByLogin(String login) {
        RequestOptions options = new RequestOptions();
        // With case sensitivity on, logins that differ only in case, such as Admin and admin, are
        // different users.
        options.setCaseSensitive(true);
        List<User> users = searchEquals(new String[] {login}, new String[] {"name"}, options);
        // An empty result gives null, which callers test for; when several users match, the first
        // returned is taken.
        return users.isEmpty() ? null : users.get(0);
    }
}
