/*
 * Creates, reads, updates, removes and full-text searches persons, turning transfer objects into
 * Person entities through the DAOs and back through TransfertObjectAssembler. Create and update
 * both go through fillPerson, which checks the required fields and that no other person has the
 * same names and email. Only then does it copy the fields and resolve the organization and post
 * ids into entities. Reads and searches map each entity with the same assembler method, so list
 * and single results have the same shape. Search parse errors reach callers as
 * OrganizationException.
 */
package org.ow2.dragon.service.organization;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.lucene.queryParser.ParseException;
import org.ow2.dragon.api.service.organization.OrganizationException;
import org.ow2.dragon.api.service.organization.PersonManager;
import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.organization.PersonSearchProperties;
import org.ow2.dragon.api.to.organization.PersonTO;
import org.ow2.dragon.persistence.bo.organization.Email;
import org.ow2.dragon.persistence.bo.organization.Person;
import org.ow2.dragon.persistence.bo.organization.PhoneNumber;
import org.ow2.dragon.persistence.dao.organization.OrganizationUnitDAO;
import org.ow2.dragon.persistence.dao.organization.PersonDAO;
import org.ow2.dragon.persistence.dao.organization.PostDAO;
import org.ow2.dragon.service.TransfertObjectAssembler;

/**
 * Persons, stored through the DAOs and searched in the full-text index.
 */
public class PersonManagerImpl implements PersonManager {

    @Resource
    private PersonDAO personDAO;

    @Resource
    private OrganizationUnitDAO organizationUnitDAO;

    @Resource
    private PostDAO postDAO;

    @Resource
    private TransfertObjectAssembler transfertObjectAssembler;

    /**
     * The person is filled, and so validated, before save, so a rejected TO never reaches the DAO;
     * the id returned is the one on the entity that save returns.
     */
    public String createPerson(PersonTO personTO) throws OrganizationException {
        Person person = new Person();
        fillPerson(person, personTO);
        return personDAO.save(person).getId();
    }

    public List<PersonTO> getAllPersons(RequestOptionsTO options) {
        return toPersonTOs(personDAO.getAll(transfertObjectAssembler.toRequestOptions(options)));
    }

    public PersonTO getPerson(String personId) throws OrganizationException {
        return transfertObjectAssembler.toPersonTO(getPersonBO(personId));
    }

    /**
     * An empty id and an id with no person both return without error, unlike getPerson, which
     * throws for an unknown id.
     */
    public void removePerson(String personId) {
        if (personId.length() > 0) {
            Person person = personDAO.get(personId);
            if (person != null) {
                personDAO.remove(person);
            }
        }
    }

    /**
     * Loads the existing entity first, so an unknown id fails with OrganizationException before
     * any field is checked or copied; no save call follows the copy.
     */
    public void updatePerson(PersonTO personTO) throws OrganizationException {
        fillPerson(getPersonBO(personTO.getId()), personTO);
    }

    public List<PersonTO> searchPersons(String searchCriteria, List<PersonSearchProperties> searchedProperties,
            RequestOptionsTO options) throws OrganizationException {
        try {
            // The chosen search properties are expanded to index field names by the assembler,
            // with all PersonSearchProperties values passed alongside the chosen list.
            return toPersonTOs(personDAO.searchLucene(searchCriteria, transfertObjectAssembler.toSearchedFields(
                    searchedProperties, PersonSearchProperties.values(), PersonSearchProperties::getFields),
                    transfertObjectAssembler.toRequestOptions(options)));
        } catch (ParseException e) {
            // A malformed Lucene query is reported with the criteria text, and the parser's
            // exception is kept as the cause.
            throw new OrganizationException("Bad search criteria: " + searchCriteria, e);
        }
    }

    /**
     * @throws NullPointerException if the id is null
     */
    private Person getPersonBO(String personId) throws OrganizationException {
        if (personId == null) {
            throw new NullPointerException("The person id is null");
        }
        Person person = personDAO.get(personId);
        if (person == null) {
            throw new OrganizationException("No person has the id " + personId);
        }
        return person;
    }

    /**
     * Copies the TO into the person. First name, last name and email are required, and no other
     * person may have the same three.
     */
    private void fillPerson(Person person, PersonTO personTO) throws OrganizationException {
        if (personTO.getFirstname() == null || personTO.getLastname() == null || personTO.getEmail() == null) {
            throw new OrganizationException("A person needs a first name, a last name and an email");
        }
        // The check compares by reference: on create the person is new, so any match fails; on
        // update, a match is allowed only when it is the very instance loaded by getPersonBO.
        for (Person same : personDAO.getByNamesAndEmail(personTO.getFirstname(), personTO.getLastname(),
                personTO.getEmail())) {
            if (same != person) {
                throw new OrganizationException("A person with the same names and email already exists");
            }
        }
        person.setFirstName(personTO.getFirstname());
        person.setLastName(personTO.getLastname());
        person.setMiddleName(personTO.getMiddlename());
        person.setTitle(personTO.getTitle());
        person.setLocation(personTO.getLocalization());
        person.setContact(personTO.isContact());
        // A new Email is built each time and replaces only the first address; any further
        // addresses on the person stay as they are.
        Email email = new Email();
        email.setEmail(personTO.getEmail());
        setFirst(person.getEmailAddresses(), email);
        // A null phone leaves the stored numbers untouched, so an update cannot clear the first
        // phone number this way.
        if (personTO.getPhone() != null) {
            PhoneNumber phoneNumber = new PhoneNumber();
            phoneNumber.setPhoneNumber(personTO.getPhone());
            setFirst(person.getPhoneNumbers(), phoneNumber);
        }
        // A null organization or post in the TO clears the link; otherwise only the id of the
        // nested TO is used to look up the entity.
        person.setParentOrganization(personTO.getOrganization() == null ? null : organizationUnitDAO
                .get(personTO.getOrganization().getId()));
        person.setPost(personTO.getPost() == null ? null : postDAO.get(personTO.getPost().getId()));
    }

    /**
     * Replaces index 0 or appends when the list is empty, so the list never grows past one element
     * through this method; for example, [a, b] becomes [e, b].
     */
    private static <E> void setFirst(List<E> list, E element) {
        if (list.isEmpty()) {
            list.add(element);
        } else {
            list.set(0, element);
        }
    }

    private List<PersonTO> toPersonTOs(List<Person> persons) {
        return persons.stream().map(transfertObjectAssembler::toPersonTO).collect(Collectors.toList());
    }
}
