/*
 * Integration tests for the person service, run under Spring's JUnit runner so that the manager,
 * DAOs and assembler are injected into @Resource fields. createTestData builds an in-memory graph
 * of organization units, posts and persons. registerCreateTestData saves part of that graph
 * through the DAOs, flushes the Hibernate session and then pushes the entities into the full-text
 * index so that search tests can find them. Each test calls one PersonManager operation, flushes
 * where pending SQL must actually run, and checks the result through DAO reads or the manager's
 * own listing. Failure cases are asserted with Spring's @ExpectedException rather than with
 * try/catch blocks.
 */
package org.ow2.dragon.service.organization;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.organization.OrganizationException;
import org.ow2.dragon.api.service.organization.PersonManager;
import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.SortCriteria;
import org.ow2.dragon.api.to.organization.PersonSearchProperties;
import org.ow2.dragon.api.to.organization.PersonTO;
import org.ow2.dragon.persistence.bo.common.Category;
import org.ow2.dragon.persistence.bo.common.CategoryValue;
import org.ow2.dragon.persistence.bo.common.Identifier;
import org.ow2.dragon.persistence.bo.common.KeyedReference;
import org.ow2.dragon.persistence.bo.common.Name;
import org.ow2.dragon.persistence.bo.common.TModel;
import org.ow2.dragon.persistence.bo.organization.Address;
import org.ow2.dragon.persistence.bo.organization.AddressLine;
import org.ow2.dragon.persistence.bo.organization.Email;
import org.ow2.dragon.persistence.bo.organization.OrganizationUnit;
import org.ow2.dragon.persistence.bo.organization.Person;
import org.ow2.dragon.persistence.bo.organization.PhoneNumber;
import org.ow2.dragon.persistence.bo.organization.Post;
import org.ow2.dragon.persistence.dao.organization.OrganizationUnitDAO;
import org.ow2.dragon.persistence.dao.organization.PersonDAO;
import org.ow2.dragon.persistence.dao.organization.PostDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.ow2.dragon.service.TransfertObjectAssembler;
import org.springframework.test.annotation.ExpectedException;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The unqualified assert helpers and the getHibernateSession and getFullTextSession accessors come
 * from CommonServiceConfig, because nothing here imports or defines them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
public class PersonManagerImplTest extends CommonServiceConfig {

    /**
     * The first name, last name and email constants form the triple that the create tests fill in
     * and that the duplicate-update test copies from person1 onto person2.
     */
    private static final String PERS_EMAIL1 = "person1@email.com";

    private static final String PERS_LAST_NAME1 = "lastName1";

    private static final String PERS_FIRST_NAME1 = "firstName1";

    private static final String ORG1_CITY = "city Org 1";

    /**
     * testSearchPersonOnParentOrg also uses this value as its search term, so renaming
     * organizationUnit1 means changing that test's expected match.
     */
    private static final String ORG1_NAME = "org1";

    /**
     * testSearchPersonOnPost uses this as its search term and expects only person1, whose post it
     * is.
     */
    private static final String POST1_NAME = "post1";

    private static final String POST2_NAME = "postBBB";

    private static final String POST3_NAME = "postAAA";

    private static final String CAT_VALUE1_DESC = "valueDesc1";

    private static final String CAT_VALUE1_VALUE = "value1";

    private static final String CAT_VALUE2_DESC = "valueDesc2";

    private static final String CAT_VALUE2_VALUE = "value2";

    /**
     * These fixture fields are reassigned on every createTestData call, and tests read their ids
     * once registerCreateTestData has saved them.
     */
    private OrganizationUnit organizationUnit1;

    private OrganizationUnit organizationUnit2;

    private Person person1;

    private Person person2;

    private Category category1;

    private CategoryValue categoryValue1;

    private Identifier identifier1;

    private KeyedReference categoryRef1;

    private KeyedReference identifierRef1;

    private Category category2;

    private CategoryValue categoryValue2;

    private Identifier identifier2;

    private KeyedReference categoryRef2;

    private KeyedReference identifierRef2;

    private TModel categoryTModel1;

    private TModel identifierTModel1;

    private Post post1;

    private Post post2;

    private Post post3;

    /**
     * Builds the entities only and saves nothing. Each organization unit gets one English name,
     * one address with a city and a country line, and one email. person1 is attached to
     * organizationUnit1 and post1, and person2 to organizationUnit2 and post2.
     */
    public void createTestData() {
        organizationUnit1 = new OrganizationUnit();
        Name nameOrg1 = new Name();
        nameOrg1.setName(ORG1_NAME);
        nameOrg1.setLangCode("en");
        organizationUnit1.addName(nameOrg1);
        Address addressOrg1 = new Address();
        AddressLine addressLineOrg11 = new AddressLine();
        addressLineOrg11.setAddressLine(ORG1_CITY);
        addressLineOrg11.setKeyName("city");
        addressOrg1.addAddressLine(addressLineOrg11);
        AddressLine addressLineOrg12 = new AddressLine();
        addressLineOrg12.setAddressLine("country Org 1");
        addressLineOrg12.setKeyName("country");
        addressOrg1.addAddressLine(addressLineOrg12);
        organizationUnit1.addAddress(addressOrg1);
        Email email = new Email();
        email.setEmail("email@email.com");
        organizationUnit1.addEmail(email);
        // organizationUnit2 mirrors unit 1 with different values, so that name-based searches can
        // single out one person.
        organizationUnit2 = new OrganizationUnit();
        Name nameOrg2 = new Name();
        nameOrg2.setName("org2");
        nameOrg2.setLangCode("en");
        organizationUnit2.addName(nameOrg2);
        Address addressOrg2 = new Address();
        AddressLine addressLineOrg21 = new AddressLine();
        addressLineOrg21.setAddressLine("city Org 2");
        addressLineOrg21.setKeyName("city");
        addressOrg2.addAddressLine(addressLineOrg21);
        AddressLine addressLineOrg22 = new AddressLine();
        addressLineOrg22.setAddressLine("country Org 2");
        addressLineOrg22.setKeyName("country");
        addressOrg2.addAddressLine(addressLineOrg22);
        organizationUnit2.addAddress(addressOrg2);
        Email email2 = new Email();
        email2.setEmail("email2@email2.com");
        organizationUnit2.addEmail(email2);
        // Each category holds one value, whose value and description later feed the matching keyed
        // reference.
        category1 = new Category();
        category1.setName(new Name("en", "cat1"));
        categoryValue1 = new CategoryValue();
        categoryValue1.setValue(CAT_VALUE1_VALUE);
        categoryValue1.setDescription(CAT_VALUE1_DESC);
        category1.addValue(categoryValue1);
        category2 = new Category();
        category2.setName(new Name("en", "cat2"));
        categoryValue2 = new CategoryValue();
        categoryValue2.setValue(CAT_VALUE2_VALUE);
        categoryValue2.setDescription(CAT_VALUE2_DESC);
        category2.addValue(categoryValue2);
        identifier1 = new Identifier();
        identifier1.setName(new Name("en", "ident1"));
        identifier2 = new Identifier();
        identifier2.setName(new Name("en", "ident2"));
        // The post names are plain strings that the post search compares against. Only post1 and
        // post2 are linked to persons below.
        post1 = new Post();
        post1.setName(POST1_NAME);
        post1.setDescription("descPost1");
        post1.setNature("naturePost1");
        post2 = new Post();
        post2.setName(POST2_NAME);
        post2.setDescription("descPost2");
        post2.setNature("naturePost2");
        post3 = new Post();
        post3.setName(POST3_NAME);
        post3.setDescription("descPost3");
        post3.setNature("naturePost3");
        categoryTModel1 = new TModel();
        categoryTModel1.setName(new Name("en", "categoryTModel1"));
        identifierTModel1 = new TModel();
        identifierTModel1.setName(new Name("en", "identifierTModel1"));
        // A keyed reference takes its key name from the category value's description and its key
        // value from the value itself, for example "valueDesc1" and "value1". Both category
        // references point at the same categoryTModel1.
        categoryRef1 = new KeyedReference();
        categoryRef1.setKeyName(categoryValue1.getDescription());
        categoryRef1.setKeyValue(categoryValue1.getValue());
        categoryRef1.setTmodel(categoryTModel1);
        // An identifier reference's key name is the identifier's name, for example "ident1",
        // paired with a literal key value and the shared identifierTModel1.
        identifierRef1 = new KeyedReference();
        identifierRef1.setKeyName(identifier1.getName().getName());
        identifierRef1.setKeyValue("identifierValue1");
        identifierRef1.setTmodel(identifierTModel1);
        categoryRef2 = new KeyedReference();
        categoryRef2.setKeyName(categoryValue2.getDescription());
        categoryRef2.setKeyValue(categoryValue2.getValue());
        categoryRef2.setTmodel(categoryTModel1);
        identifierRef2 = new KeyedReference();
        identifierRef2.setKeyName(identifier2.getName().getName());
        identifierRef2.setKeyValue("identifierValue2");
        identifierRef2.setTmodel(identifierTModel1);
        // "lastName1" sorts before "lastName2", so an ascending last-name listing returns person1
        // first and a descending one returns person2 first, as the listing tests expect.
        person1 = new Person();
        person1.setFirstName(PERS_FIRST_NAME1);
        person1.setLastName(PERS_LAST_NAME1);
        Email emailPers1 = new Email();
        emailPers1.setEmail(PERS_EMAIL1);
        person1.addEmail(emailPers1);
        // The person refers to its parent unit and post by object reference, so those entities
        // must be saved before the person is, which registerCreateTestData does.
        person1.setParentOrganization(organizationUnit1);
        person1.setPost(post1);
        PhoneNumber phoneNumber1 = new PhoneNumber();
        phoneNumber1.setPhoneNumber("0505050505");
        person1.addPhoneNumber(phoneNumber1);
        // Only person2's last name contains "lastName2", which is why the name search expects
        // exactly one hit.
        person2 = new Person();
        person2.setFirstName("firstName2");
        person2.setLastName("lastName2");
        Email emailPers2 = new Email();
        emailPers2.setEmail("person2@email.com");
        person2.addEmail(emailPers2);
        person2.setParentOrganization(organizationUnit2);
        person2.setPost(post2);
        PhoneNumber phoneNumber2 = new PhoneNumber();
        phoneNumber2.setPhoneNumber("0505050506");
        person2.addPhoneNumber(phoneNumber2);
    }

    /**
     * Saves the organization units, then the posts, then the persons, so that every entity a
     * person refers to is persisted first.
     */
    public void registerCreateTestData() {
        createTestData();
        // Register data
        organizationUnitDAO.save(organizationUnit1);
        organizationUnitDAO.save(organizationUnit2);
        postDAO.save(post1);
        postDAO.save(post2);
        personDAO.save(person1);
        personDAO.save(person2);
        // Flushing sends the pending inserts to the database. flushToIndexes then writes the
        // pending full-text index work, so that searchPersons finds these rows within the same
        // test.
        getHibernateSession().flush();
        // Lucene save
        getFullTextSession().flushToIndexes();
    }

    /**
     * The service under test. The DAOs below set up and read back data independently of it.
     */
    @Resource
    private PersonManager personManager;

    @Resource
    private OrganizationUnitDAO organizationUnitDAO;

    @Resource
    private PersonDAO personDAO;

    @Resource
    private PostDAO postDAO;

    /**
     * createPerson returns the new id as a String. The flush forces the insert before the DAO
     * reads the row back, and the email passed in the transfer object ends up as the first entry
     * of the person's email list.
     */
    @Test
    public void testCreatePersonNominal() throws OrganizationException {
        // Create content
        PersonTO personTO = new PersonTO();
        personTO.setFirstname(PERS_FIRST_NAME1);
        personTO.setLastname(PERS_LAST_NAME1);
        personTO.setEmail(PERS_EMAIL1);
        // Test
        String personId = personManager.createPerson(personTO);
        getHibernateSession().flush();
        // Verification
        Person createdPers = personDAO.get(personId);
        assertEquals(PERS_FIRST_NAME1, createdPers.getFirstName());
        assertEquals(PERS_LAST_NAME1, createdPers.getLastName());
        assertEquals(PERS_EMAIL1, createdPers.getEmailAddresses().get(0)
            .getEmail());
    }

    /**
     * Creating the same first name, last name and email twice must fail with
     * OrganizationException. The test passes whether the second createPerson call throws or the
     * flush does.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testCreatePersonTwice() throws OrganizationException {
        // Create content
        PersonTO personTO = new PersonTO();
        personTO.setFirstname(PERS_FIRST_NAME1);
        personTO.setLastname(PERS_LAST_NAME1);
        personTO.setEmail(PERS_EMAIL1);
        personManager.createPerson(personTO);
        // Test
        personManager.createPerson(personTO);
        getHibernateSession().flush();
    }

    /**
     * A null first name must be rejected with OrganizationException rather than a runtime
     * exception.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testCreatePersonNullFirstName() throws OrganizationException {
        // Create content
        PersonTO personTO = new PersonTO();
        personTO.setFirstname(null);
        personTO.setLastname(PERS_LAST_NAME1);
        personTO.setEmail(PERS_EMAIL1);
        // Test
        personManager.createPerson(personTO);
        getHibernateSession().flush();
    }

    /**
     * A null last name must likewise be rejected with OrganizationException.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testCreatePersonNullLastName() throws OrganizationException {
        // Create content
        PersonTO personTO = new PersonTO();
        personTO.setFirstname(PERS_FIRST_NAME1);
        personTO.setLastname(null);
        personTO.setEmail(PERS_EMAIL1);
        // Test
        personManager.createPerson(personTO);
        getHibernateSession().flush();
    }

    /**
     * A null email must also be rejected with OrganizationException, so all three fields are
     * required on create.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testCreatePersonNullEmail() throws OrganizationException {
        // Create content
        PersonTO personTO = new PersonTO();
        personTO.setFirstname(PERS_FIRST_NAME1);
        personTO.setLastname(PERS_LAST_NAME1);
        personTO.setEmail(null);
        // Test
        personManager.createPerson(personTO);
        getHibernateSession().flush();
    }

    /**
     * A null transfer object leads to NullPointerException, not OrganizationException, so callers
     * cannot rely on the checked exception for a null argument.
     */
    @Test
    @ExpectedException(NullPointerException.class)
    public void testCreatePersonNullValue() throws OrganizationException {
        // Test
        personManager.createPerson(null);
        getHibernateSession().flush();
    }

    /**
     * The listing is sorted descending on last name, so "lastName2" comes before "lastName1" and
     * person2 is at index 0.
     */
    @Test
    public void testGetAllPersonsNominal() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Test
        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(false);
        requestOptionsTO.setSortCriteria(SortCriteria.PERSON_LASTNAME);
        List<PersonTO> pers = personManager.getAllPersons(requestOptionsTO);
        // Verification
        assertNotNull(pers);
        assertEquals(2, pers.size());
        assertEquals(person2.getId(), pers.get(0).getId());
        assertEquals(person1.getId(), pers.get(1).getId());
    }

    /**
     * Checks the entity-to-transfer-object mapping. location maps to localization, the first email
     * and first phone number become the single email and phone values, and the organization and
     * post are compared by id only.
     */
    @Test
    public void testGetPersonNominal() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Test
        PersonTO person = personManager.getPerson(person1.getId());
        // Verification
        assertNotNull(person);
        assertEquals(person1.getId(), person.getId());
        assertEquals(person1.getFirstName(), person.getFirstname());
        assertEquals(person1.getLastName(), person.getLastname());
        assertEquals(person1.getLocation(), person.getLocalization());
        assertEquals(person1.getMiddleName(), person.getMiddlename());
        assertEquals(person1.getTitle(), person.getTitle());
        assertEquals(person1.isContact(), person.isContact());
        assertEquals(person1.getEmailAddresses().get(0).getEmail(), person.getEmail());
        assertEquals(person1.getParentOrganization().getId(), person.getOrganization().getId());
        assertEquals(person1.getPhoneNumbers().get(0).getPhoneNumber(), person.getPhone());
        assertEquals(person1.getPost().getId(), person.getPost().getId());
    }

    /**
     * A null id to getPerson leads to NullPointerException.
     */
    @Test
    @ExpectedException(NullPointerException.class)
    public void testGetPersonNullValue() throws OrganizationException {
        // Test
        personManager.getPerson(null);
    }

    /**
     * An id that matches no person makes getPerson throw OrganizationException instead of
     * returning null.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testGetPersonBadValue() throws OrganizationException {
        // Test
        personManager.getPerson("bad");
    }

    /**
     * The ascending listing is checked before removal so that the later single-result assertion is
     * known to reflect the deletion, not a missing fixture.
     */
    @Test
    public void testRemovePerson() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Verification first
        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.PERSON_LASTNAME);
        List<PersonTO> pers = personManager.getAllPersons(requestOptionsTO);
        assertNotNull(pers);
        assertEquals(2, pers.size());
        assertEquals(person1.getId(), pers.get(0).getId());
        assertEquals(person2.getId(), pers.get(1).getId());
        // Test
        personManager.removePerson(person1.getId());
        // Verification with deletion
        getHibernateSession().flush();
        List<PersonTO> pers2 = personManager.getAllPersons(requestOptionsTO);
        assertNotNull(pers2);
        assertEquals(1, pers2.size());
        assertEquals(person2.getId(), pers2.get(0).getId());
    }

    /**
     * removePerson with a null id leads to NullPointerException.
     */
    @Test
    @ExpectedException(NullPointerException.class)
    public void testRemovePersonNullValue() throws OrganizationException {
        // Test
        personManager.removePerson(null);
    }

    /**
     * An empty id to removePerson is accepted silently. No exception is thrown and both persons
     * remain, unlike updatePerson with an empty id, which throws.
     */
    @Test
    public void testRemovePersonEmptyValue() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Test
        personManager.removePerson("");
        // Verification: nothing was removed
        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.PERSON_LASTNAME);
        List<PersonTO> pers = personManager.getAllPersons(requestOptionsTO);
        assertNotNull(pers);
        assertEquals(2, pers.size());
        assertEquals(person1.getId(), pers.get(0).getId());
        assertEquals(person2.getId(), pers.get(1).getId());
    }

    /**
     * Used to turn saved entities into transfer objects, so that update tests start from a
     * transfer object that carries the stored person's real id.
     */
    @Resource
    private TransfertObjectAssembler transfertObjectAssembler;

    /**
     * Only the last name is changed. After the flush, personDAO reads the row again by person1's
     * id to confirm that the update was written.
     */
    @Test
    public void testUpdatePerson() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        PersonTO personTO = transfertObjectAssembler.toPersonTO(person1);
        String personLastname = "Updated lastname";
        personTO.setLastname(personLastname);
        // Test
        personManager.updatePerson(personTO);
        getHibernateSession().flush();
        // Verification
        Person updatedPerson = personDAO.get(person1.getId());
        assertEquals(personLastname, updatedPerson.getLastName());
    }

    /**
     * A null transfer object to updatePerson leads to NullPointerException.
     */
    @Test
    @ExpectedException(NullPointerException.class)
    public void testUpdatePersonNullValue() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Test
        personManager.updatePerson(null);
        getHibernateSession().flush();
    }

    /**
     * A transfer object whose id is null leads to NullPointerException, while an empty id (next
     * test) gives OrganizationException.
     */
    @Test
    @ExpectedException(NullPointerException.class)
    public void testUpdatePersonNullId() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        PersonTO personTO = transfertObjectAssembler.toPersonTO(person1);
        personTO.setId(null);
        // Test
        personManager.updatePerson(personTO);
        getHibernateSession().flush();
    }

    /**
     * An empty id makes updatePerson throw OrganizationException.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testUpdatePersonEmptyId() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        PersonTO personTO = transfertObjectAssembler.toPersonTO(person1);
        personTO.setId("");
        // Test
        personManager.updatePerson(personTO);
        getHibernateSession().flush();
    }

    /**
     * person2's transfer object is given person1's first name, last name and email. The update
     * must be rejected because another stored person already has that triple.
     */
    @Test
    @ExpectedException(OrganizationException.class)
    public void testUpdatePersonSameLastnameFirstnameEmail() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        PersonTO personTO1 = transfertObjectAssembler.toPersonTO(person1);
        PersonTO personTO2 = transfertObjectAssembler.toPersonTO(person2);
        personTO2.setFirstname(personTO1.getFirstname());
        personTO2.setLastname(personTO1.getLastname());
        personTO2.setEmail(personTO1.getEmail());
        // Test
        personManager.updatePerson(personTO2);
        getHibernateSession().flush();
    }

    /**
     * Updating person1 with its own unchanged values must not throw, so the duplicate check skips
     * the person being updated. The test has no assertion and passes if no exception occurs.
     */
    @Test
    public void testUpdatePersonSameLastnameFirstnameEmailId() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        PersonTO personTO1 = transfertObjectAssembler.toPersonTO(person1);
        // Test
        personManager.updatePerson(personTO1);
        getHibernateSession().flush();
    }

    /**
     * Searching only the NAME property for "lastName2" returns person2 alone. Null is passed for
     * the request options.
     */
    @Test
    public void testSearchPersonOnName() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        String searchCriteria = "lastName2";
        List<PersonSearchProperties> searchedProperties = new ArrayList<PersonSearchProperties>();
        searchedProperties.add(PersonSearchProperties.NAME);
        // Test
        List<PersonTO> pers = personManager.searchPersons(searchCriteria, searchedProperties, null);
        // Verification
        assertNotNull(pers);
        assertEquals(1, pers.size());
        assertEquals(person2.getId(), pers.get(0).getId());
    }

    /**
     * Searching only PARENT_ORG for "org1" returns person1, the only person whose parent unit
     * carries that name.
     */
    @Test
    public void testSearchPersonOnParentOrg() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        String searchCriteria = ORG1_NAME;
        List<PersonSearchProperties> searchedProperties = new ArrayList<PersonSearchProperties>();
        searchedProperties.add(PersonSearchProperties.PARENT_ORG);
        // Test
        List<PersonTO> pers = personManager.searchPersons(searchCriteria, searchedProperties, null);
        // Verification
        assertNotNull(pers);
        assertEquals(1, pers.size());
        assertEquals(person1.getId(), pers.get(0).getId());
    }

    /**
     * Searching only POST for "post1" returns person1, since person2 holds post2, which is named
     * "postBBB".
     */
    @Test
    public void testSearchPersonOnPost() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        String searchCriteria = POST1_NAME;
        List<PersonSearchProperties> searchedProperties = new ArrayList<PersonSearchProperties>();
        searchedProperties.add(PersonSearchProperties.POST);
        // Test
        List<PersonTO> pers = personManager.searchPersons(searchCriteria, searchedProperties, null);
        // Verification
        assertNotNull(pers);
        assertEquals(1, pers.size());
        assertEquals(person1.getId(), pers.get(0).getId());
    }

    /**
     * With null for both the searched properties and the options, the wildcard term "org*" is
     * expected to return both persons. Their parent units are named "org1" and "org2".
     */
    @Test
    public void testSearchPersonOnAll() throws OrganizationException {
        // Register test data
        registerCreateTestData();
        // Create data
        String searchCriteria = "org*";
        // Test
        List<PersonTO> pers = personManager.searchPersons(searchCriteria, null, null);
        // Verification
        assertNotNull(pers);
        assertEquals(2, pers.size());
    }

}
