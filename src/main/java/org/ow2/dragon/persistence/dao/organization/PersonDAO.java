/*
 * Adds to the generic person DAO an HQL lookup of persons by first name, last name and one of
 * their email addresses.
 */
package org.ow2.dragon.persistence.dao.organization;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import java.util.List;

import org.ow2.dragon.persistence.bo.organization.Person;

/**
 * Data access to the persons.
 */
public class PersonDAO extends GenericHibernateDAOImpl<Person, String> {

    /**
     * @return the persons with these first and last names and this email address
     */
    @SuppressWarnings("unchecked")
    public List<Person> getByNamesAndEmail(String firstName, String lastName, String email) {
        // The inner join drops persons with no email address; the three positional parameters are
        // bound in order 0, 1, 2 to first name, last name and email.
        return getSession().createQuery(
                "select p from Person p join p.emailAddresses e where p.firstName = ? and p.lastName = ? and e.email = ?")
                .setString(0, firstName).setString(1, lastName).setString(2, email).list();
    }
}
