/*
 * Interface for person records, exchanged as PersonTO values. It creates, reads, updates and
 * removes persons by id, lists them all, and searches them. Lists and searches follow the sort in
 * the RequestOptionsTO passed in. searchPersons takes PersonSearchProperties, each naming the
 * index fields it covers.
 */
package org.ow2.dragon.api.service.organization;

import java.util.List;

import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.organization.PersonSearchProperties;
import org.ow2.dragon.api.to.organization.PersonTO;

/**
 * Manages the persons of the registry. A person needs a first name, a last name and an email,
 * and no two persons share all three.
 */
public interface PersonManager {

    String createPerson(PersonTO person) throws OrganizationException;

    List<PersonTO> getAllPersons(RequestOptionsTO options);

    PersonTO getPerson(String personId) throws OrganizationException;

    /**
     * Removes the person; an empty id removes nothing.
     */
    void removePerson(String personId);

    void updatePerson(PersonTO person) throws OrganizationException;

    /**
     * Full-text search.
     *
     * @param searchCriteria a Lucene query
     * @param searchedProperties what to search, all of it when null
     */
    List<PersonTO> searchPersons(String searchCriteria, List<PersonSearchProperties> searchedProperties,
            RequestOptionsTO options) throws OrganizationException;
}
