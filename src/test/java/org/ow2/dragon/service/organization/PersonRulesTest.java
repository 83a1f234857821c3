/*
 * Tests PersonManager, wired by Spring, through a full round trip. A person is created with an
 * organization, a post and a phone, then read back with getPerson and compared field by field. It
 * is then updated and read back again. The organization unit and the post are saved through their
 * own DAOs first, because the person TO refers to each of them only by id. A second test checks
 * that a malformed search string makes searchPersons throw OrganizationException.
 */
package org.ow2.dragon.service.organization;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.organization.OrganizationException;
import org.ow2.dragon.api.service.organization.PersonManager;
import org.ow2.dragon.api.to.organization.OrganizationUnitTO;
import org.ow2.dragon.api.to.organization.PersonTO;
import org.ow2.dragon.api.to.organization.PostTO;
import org.ow2.dragon.persistence.bo.organization.OrganizationUnit;
import org.ow2.dragon.persistence.bo.organization.Post;
import org.ow2.dragon.persistence.dao.organization.OrganizationUnitDAO;
import org.ow2.dragon.persistence.dao.organization.PostDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Rules of the person TOs: their organization, post and phone reach the person, and a search
 * criteria that is no query is refused.
 */
@RunWith(SpringJUnit4ClassRunner.class)
public class PersonRulesTest extends CommonServiceConfig {

    @Resource
    private PersonManager personManager;

    @Resource
    private OrganizationUnitDAO organizationUnitDAO;

    @Resource
    private PostDAO postDAO;

    @Test
    public void testOrganizationPostAndPhoneOfAPerson() throws OrganizationException {
        PersonTO personTO = new PersonTO();
        personTO.setFirstname("first");
        personTO.setLastname("last");
        personTO.setEmail("first@example.org");
        personTO.setPhone("0101");
        personTO.setOrganization(new OrganizationUnitTO());
        // The empty unit is saved before the person is built, so that an id exists for the TO to
        // reference.
        personTO.getOrganization().setId(organizationUnitDAO.save(new OrganizationUnit()).getId());
        personTO.setPost(new PostTO());
        personTO.getPost().setId(postDAO.save(new Post()).getId());
        // createPerson returns the new person's id, and getPerson reads the person back by that
        // id. The assertions below therefore check what getPerson returns, not the TO that was
        // passed in.
        PersonTO created = personManager.getPerson(personManager.createPerson(personTO));
        // Only ids are compared, because the read-back organization is a different TO object from
        // the one set above.
        assertEquals(personTO.getOrganization().getId(), created.getOrganization().getId());
        assertEquals(personTO.getPost().getId(), created.getPost().getId());
        assertEquals("0101", created.getPhone());

        // The TO returned by getPerson is edited rather than a new one, so it already carries the
        // id that updatePerson and the later getPerson rely on.
        created.setPhone("0202");
        created.setEmail("other@example.org");
        personManager.updatePerson(created);
        PersonTO updated = personManager.getPerson(created.getId());
        assertEquals("0202", updated.getPhone());
        assertEquals("other@example.org", updated.getEmail());
    }

    @Test(expected = OrganizationException.class)
    public void testSearchCriteriaNoQuery() throws OrganizationException {
        // "name:(" opens a group that is never closed, so it is not valid query syntax. The test
        // passes only if searchPersons reports this as OrganizationException.
        personManager.searchPersons("name:(", null, null);
    }
}
