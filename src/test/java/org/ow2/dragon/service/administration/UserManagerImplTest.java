/*
 * Tests the UserManager service inside a Spring test context: most tests save roles, role groups,
 * users and organization data through the DAOs, call one service method, then check the result or
 * expect a UserException. createTestData saves two roles and two role groups, each group holding
 * both roles. createUser builds user1 in memory only, linked to pers1 and both groups, and
 * createUserInDatabase persists it, so it must come after createUser. createAllUserData saves
 * user1 with no groups and user2 with both. createOrgaPersData must run before createUser, because
 * createUser reads the static pers1 that it sets.
 */
package org.ow2.dragon.service.administration;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.administration.UserException;
import org.ow2.dragon.api.service.administration.UserManager;
import org.ow2.dragon.api.to.administration.UserTO;
import org.ow2.dragon.persistence.bo.administration.Role;
import org.ow2.dragon.persistence.bo.administration.RoleGroup;
import org.ow2.dragon.persistence.bo.administration.User;
import org.ow2.dragon.persistence.bo.common.Name;
import org.ow2.dragon.persistence.bo.organization.Address;
import org.ow2.dragon.persistence.bo.organization.AddressLine;
import org.ow2.dragon.persistence.bo.organization.Email;
import org.ow2.dragon.persistence.bo.organization.OrganizationUnit;
import org.ow2.dragon.persistence.bo.organization.Person;
import org.ow2.dragon.persistence.bo.organization.PhoneNumber;
import org.ow2.dragon.persistence.bo.organization.Post;
import org.ow2.dragon.persistence.dao.administration.RoleDAO;
import org.ow2.dragon.persistence.dao.administration.RoleGroupDAO;
import org.ow2.dragon.persistence.dao.administration.UserDAO;
import org.ow2.dragon.persistence.dao.organization.OrganizationUnitDAO;
import org.ow2.dragon.persistence.dao.organization.PersonDAO;
import org.ow2.dragon.persistence.dao.organization.PostDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.annotation.ExpectedException;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
public class UserManagerImplTest extends CommonServiceConfig {

	/** User Roles. */
	private static String ROLE_NAME_1 = "role_1";

	private static String ROLE_NAME_2 = "role_2";

	private static String ROLE_GROUP_NAME_1 = "roleGroup1";

	private static String ROLE_GROUP_NAME_2 = "roleGroup2";

	/**
	 * USER_NAME_2 is also reused as a clashing new name in testupdateUserTwice.
	 */
	private static String USER_NAME_1 = "user1";

	private static String USER_NAME_2 = "user2";

	private static String NAME_ORGA_1 = "orga1";

	private static String ORGA_CITY = "city Org 1";

	private static String ORGA_POST = "post1";

	private Role role1;

	private Role role2;

	private RoleGroup roleGroup1;

	private RoleGroup roleGroup2;

	private User user1;

	private User user2;

	/**
	 * Static, so these survive across test instances; createOrgaPersData assigns them and
	 * createUser reads pers1.
	 */
	private static OrganizationUnit orga1;

	private static Person pers1;

	private static Person pers2;

	/** Service. */
	@Resource
	private UserManager userManager;

	@Resource
	private RolesAndUsersTransfertObjectAssembler rolesAndUsersTransfertObjectAssembler;

	@Resource
	private RoleGroupDAO roleGroupDAO;

	@Resource
	private RoleDAO roleDAO;

	@Resource
	private UserDAO userDAO;

	@Resource
	private PostDAO postDAO;

	@Resource
	private PersonDAO personDAO;

	@Resource
	private OrganizationUnitDAO organizationUnitDAO;

	/**
	 * Both groups reference the same role1 and role2 objects, so one Role row is shared by two
	 * groups.
	 */
	public void createTestData() {
		this.role1 = new Role();
		this.role1.setName(ROLE_NAME_1);

		this.role2 = new Role();
		this.role2.setName(ROLE_NAME_2);

		this.roleGroup1 = new RoleGroup();
		this.roleGroup1.setName(ROLE_GROUP_NAME_1);
		List<Role> listRoles = new ArrayList<Role>();
		listRoles.add(this.role1);
		listRoles.add(this.role2);
		this.roleGroup1.setListRoles(listRoles);

		this.roleGroup2 = new RoleGroup();
		this.roleGroup2.setName(ROLE_GROUP_NAME_2);
		listRoles = new ArrayList<Role>();
		listRoles.add(this.role1);
		listRoles.add(this.role2);
		this.roleGroup2.setListRoles(listRoles);

		this.roleGroupDAO.save(this.roleGroup2);
		this.roleGroupDAO.save(this.roleGroup1);

		this.roleDAO.save(this.role1);
		this.roleDAO.save(this.role2);

		// Flushing writes the pending saves to the database so service queries in the same session
		// can see them.
		this.getHibernateSession().flush();
	}

	/**
	 * Calls createTestData itself, so callers must not call it again or a second set of roles and
	 * groups would be saved.
	 */
	public void createUser() {
		createTestData();
		this.user1 = new User();
		this.user1.setName(USER_NAME_1);
		this.user1.setPassword("pass");
		this.user1.setPerson(pers1);
		this.user1.addRoleGroup(this.roleGroup1);
		this.user1.addRoleGroup(this.roleGroup2);

	}

	/**
	 * Only persists user1; without a prior createUser the field is null or stale.
	 */
	public void createUserInDatabase() {
		this.userDAO.save(this.user1);
	}

	/**
	 * user1 gets no role group and user2 gets both, which is what lets testgetAllNotInRoleGroup
	 * expect only user1 outside roleGroup2.
	 */
	public void createAllUserData() {
		createTestData();
		this.user1 = new User();
		this.user1.setName(USER_NAME_1);
		this.user1.setPassword("pass");

		this.user2 = new User();
		this.user2.setName(USER_NAME_2);
		this.user2.setPassword("pass");
		this.user2.addRoleGroup(this.roleGroup1);
		this.user2.addRoleGroup(this.roleGroup2);

		this.userDAO.save(this.user1);
		this.userDAO.save(this.user2);

		this.getHibernateSession().flush();

	}

	/**
	 * Builds one organization with a two-line address and an email, one post, and two persons
	 * sharing that organization and post, then saves them in the order organization, post,
	 * persons.
	 */
	public void createOrgaPersData() {
		orga1 = new OrganizationUnit();
		Name nameOrg1 = new Name();
		nameOrg1.setName(NAME_ORGA_1);
		nameOrg1.setLangCode("en");
		orga1.addName(nameOrg1);
		Address addressOrg1 = new Address();
		AddressLine addressLineOrg11 = new AddressLine();
		addressLineOrg11.setAddressLine(ORGA_CITY);
		addressLineOrg11.setKeyName("city");
		addressOrg1.addAddressLine(addressLineOrg11);
		AddressLine addressLineOrg12 = new AddressLine();
		addressLineOrg12.setAddressLine("country Org 1");
		addressLineOrg12.setKeyName("country");
		addressOrg1.addAddressLine(addressLineOrg12);
		orga1.addAddress(addressOrg1);
		Email email = new Email();
		email.setEmail("email@email.com");
		orga1.addEmail(email);
		Post post1 = new Post();
		post1.setName(ORGA_POST);
		post1.setDescription("descPost1");
		post1.setNature("naturePost1");

		pers1 = new Person();
		pers1.setFirstName("firstName1");
		pers1.setLastName("lastName2");
		Email emailPers1 = new Email();
		emailPers1.setEmail("person1@email.com");
		pers1.addEmail(emailPers1);
		pers1.setParentOrganization(orga1);
		pers1.setPost(post1);
		PhoneNumber phoneNumber1 = new PhoneNumber();
		phoneNumber1.setPhoneNumber("0505050505");
		pers1.addPhoneNumber(phoneNumber1);

		pers2 = new Person();
		pers2.setFirstName("firstName2");
		pers2.setLastName("lastName2");
		Email emailPers2 = new Email();
		emailPers2.setEmail("person2@email.com");
		pers2.addEmail(emailPers2);
		pers2.setParentOrganization(orga1);
		pers2.setPost(post1);
		PhoneNumber phoneNumber2 = new PhoneNumber();
		phoneNumber2.setPhoneNumber("0505050506");
		pers2.addPhoneNumber(phoneNumber2);

		organizationUnitDAO.save(orga1);
		postDAO.save(post1);
		personDAO.save(pers1);
		personDAO.save(pers2);

		getHibernateSession().flush();

	}

	@Test
	public void testCreateUserNominal() throws UserException {
		createOrgaPersData();
		createUser();
		// The assembler turns the unsaved user1 into a transfer object, so the service does the
		// actual insert.
		UserTO user = rolesAndUsersTransfertObjectAssembler.toUserTO(this.user1);
		// The returned id is the key used below to reload the stored row through the DAO after the
		// flush.
		String id = this.userManager.createUser(user);
		this.getHibernateSession().flush();
		User createdUser = this.userDAO.get(id);
		assertEquals(USER_NAME_1, createdUser.getName());

	}

	@Test
	@ExpectedException(UserException.class)
	public void testCreateUserTwice() throws UserException {
		createOrgaPersData();
		createUser();
		createUserInDatabase();
		// A fresh transfer object reusing USER_NAME_1, already saved by createUserInDatabase, so
		// the test expects UserException for the duplicate name.
		UserTO userTO = new UserTO();
		userTO.setName(USER_NAME_1);
		userTO.setPassword("test");
		this.userManager.createUser(userTO);
		this.getHibernateSession().flush();

	}

	@Test
	public void testgetAllNominal() throws UserException {
		createAllUserData();
		List<UserTO> listUser = this.userManager.getAllUser();
		// Only users named user1 or user2 are checked; other rows are ignored, and an empty list
		// also passes.
		for (UserTO us : listUser) {
			if (us.getName().equals(USER_NAME_1)) {
				assertEquals(us.getName(), this.user1.getName());
			}
			if (us.getName().equals(USER_NAME_2)) {
				assertEquals(us.getName(), this.user2.getName());
			}
		}
	}

	@Test
	public void testgetAllNotInRoleGroup() throws UserException {
		createAllUserData();
		// The id only exists after createAllUserData saved and flushed roleGroup2.
		String id = roleGroup2.getId();
		List<UserTO> listUser = this.userManager.getUserNotInRoleGroup(id);
		// Every returned user must be user1, since user2 belongs to roleGroup2 and must be
		// filtered out.
		for (UserTO us : listUser) {
			assertEquals(us.getName(), this.user1.getName());
		}
	}

	@Test
	@ExpectedException(UserException.class)
	public void testgetAllNotInRoleGroupIdNull() throws UserException {
		createAllUserData();
		// "none" matches no saved role group, so the test expects UserException.
		String id = "none";
		this.userManager.getUserNotInRoleGroup(id);
	}

	@Test
	public void testgetUserNominal() throws UserException {

		createAllUserData();
		// user1's id is assigned when createAllUserData saves it.
		String id = user1.getId();
		UserTO user = this.userManager.getUser(id);

		assertEquals(user1.getName(), user.getName());

	}

	@Test
	@ExpectedException(UserException.class)
	public void testgetUserIdNull() throws UserException {
		createAllUserData();
		String id = "none";
		this.userManager.getUser(id);
	}

	@Test
	public void testgetUserByNameNominal() throws UserException {

		createAllUserData();
		String name = user1.getName();
		UserTO user = this.userManager.getUserByLogin(name);
		// Compares passwords to show the lookup by login returned the saved user1 with its stored
		// fields.
		assertEquals(user1.getPassword(), user.getPassword());

	}

	@Test
	@ExpectedException(UserException.class)
	public void testgetUserByNameNull() throws UserException {

		// No data is created here; the lookup by an unknown login alone must raise UserException.
		String name = "none";
		this.userManager.getUserByLogin(name);
	}

	@Test
	public void testremoveUserNominal() throws UserException {

		// No assertion follows; the test passes if removal and flush throw nothing.
		createAllUserData();
		String id = user1.getId();
		this.userManager.removeUser(id);
		this.getHibernateSession().flush();
	}

	@Test
	@ExpectedException(UserException.class)
	public void testremoveUserIdNull() throws UserException {
		// An unknown id with no data saved, expected to raise UserException.
		String id = "none";
		this.userManager.removeUser(id);
		this.getHibernateSession().flush();
	}

	@Test
	public void testupdateUserNominal() throws UserException {
		createAllUserData();
		// The transfer object keeps user1's id, so updateUser targets the existing row rather than
		// inserting one.
		UserTO user = rolesAndUsersTransfertObjectAssembler.toUserTO(this.user1);
		user.setName("test");
		String id = this.userManager.updateUser(user);
		this.getHibernateSession().flush();
		// Reloading through the service after the flush checks the new name "test" was stored.
		UserTO us = this.userManager.getUser(id);
		assertEquals(us.getName(), "test");
	}

	@Test
	@ExpectedException(UserException.class)
	public void testupdateUserTwice() throws UserException {
		createAllUserData();
		UserTO user = rolesAndUsersTransfertObjectAssembler.toUserTO(this.user1);
		// Renaming user1 to user2's name creates a clash, so UserException is expected.
		user.setName(USER_NAME_2);
		this.userManager.updateUser(user);
		this.getHibernateSession().flush();
	}

	@Test
	@ExpectedException(UserException.class)
	public void testupdateUserIdNull() throws UserException {
		createAllUserData();
		UserTO user = rolesAndUsersTransfertObjectAssembler.toUserTO(this.user1);

		// Clearing the id leaves updateUser with no row to target, and the test expects
		// UserException.
		user.setId(null);
		this.userManager.updateUser(user);
		this.getHibernateSession().flush();

	}

	@Test
	public void testupdateListRoleGroupNull() throws UserException {

		createAllUserData();
		UserTO user = rolesAndUsersTransfertObjectAssembler.toUserTO(this.user2);
		// A null group list must not make the update fail; the check below only confirms the name
		// is unchanged.
		user.setListRoleGroup(null);
		String id = this.userManager.updateUser(user);
		this.getHibernateSession().flush();
		UserTO us = this.userManager.getUser(id);
		assertEquals(user2.getName(), us.getName());
	}

	@Test
	public void testaddRoleGroupNominal() throws UserException {
		createAllUserData();
		this.userManager.addRoleGroup(user1.getId(), roleGroup1.getId());
		this.getHibernateSession().flush();
		// Checks the in-memory user1 object, not a row reloaded from the database.
		assertNotNull(this.user1.getListRoleGroup());
	}

	@Test
	@ExpectedException(UserException.class)
	public void testaddRoleGroupIdRoleNull() throws UserException {
		createAllUserData();
		// A valid user with an unknown group id, expected to raise UserException.
		this.userManager.addRoleGroup(this.user1.getId(), "none");
		this.getHibernateSession().flush();
	}

	@Test
	@ExpectedException(UserException.class)
	public void testaddRoleGroupIdUserNull() throws UserException {
		createAllUserData();
		// An unknown user id with a valid group, expected to raise UserException.
		this.userManager.addRoleGroup("none", this.roleGroup1.getId());
		this.getHibernateSession().flush();
	}

	@Test
	public void testremoveRoleGroupNominal() throws UserException {

		createAllUserData();
		// user2 already holds roleGroup1, so this removes an existing link; the test passes if
		// nothing is thrown.
		this.userManager.removeRoleGroup(this.user2.getId(), this.roleGroup1.getId());
		this.getHibernateSession().flush();
	}

	@Test
	@ExpectedException(UserException.class)
	public void testremoveRoleGroupIdRoleNull() throws UserException {

		createAllUserData();
		// A valid user with an unknown group id, expected to raise UserException.
		this.userManager.removeRoleGroup(this.user2.getId(), "none");
		this.getHibernateSession().flush();
	}

	@Test
	@ExpectedException(UserException.class)
	public void testremoveRoleGroupIdUserNull() throws UserException {
		createAllUserData();
		// An unknown user id with a valid group, expected to raise UserException.
		this.userManager.removeRoleGroup("none", roleGroup1.getId());
		this.getHibernateSession().flush();
	}
}
