/*
 * Tests how the user manager keeps role groups. Ids in a user's TO list become the user's role
 * groups and are read back in the same order. Removing one group removes only that one, and an
 * update replaces the whole list. An id with no role group is rejected at creation.
 */
package org.ow2.dragon.service.administration;

import java.util.Arrays;
import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.administration.UserException;
import org.ow2.dragon.api.service.administration.UserManager;
import org.ow2.dragon.api.to.administration.UserTO;
import org.ow2.dragon.persistence.bo.administration.RoleGroup;
import org.ow2.dragon.persistence.dao.administration.RoleGroupDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Rules of a user's role groups: the TO's list sets them, and removing a group takes the user out
 * of it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
public class UserRoleGroupRulesTest extends CommonServiceConfig {

    @Resource
    private UserManager userManager;

    @Resource
    private RoleGroupDAO roleGroupDAO;

    /**
     * Saves a role group straight through the DAO and returns its generated id, the form that the
     * TO's list holds.
     */
    private String createRoleGroup(String name) {
        RoleGroup roleGroup = new RoleGroup();
        roleGroup.setName(name);
        return roleGroupDAO.save(roleGroup).getId();
    }

    @Test
    public void testRoleGroupsOfAUser() throws UserException {
        String group1 = createRoleGroup("group1");
        String group2 = createRoleGroup("group2");
        UserTO userTO = new UserTO();
        userTO.setName("user");
        userTO.setListRoleGroup(Arrays.asList(group1, group2));
        String id = userManager.createUser(userTO);
        // The list read back must equal the given list exactly, order included.
        assertEquals(Arrays.asList(group1, group2), userManager.getUser(id).getListRoleGroup());

        // Removing group1 from the user must leave group2 linked.
        userManager.removeRoleGroup(id, group1);
        assertEquals(Collections.singletonList(group2), userManager.getUser(id).getListRoleGroup());

        // The update starts from a TO read back from the manager and swaps its list, so the stored
        // list afterwards is the new one and not a merge with the old one.
        UserTO updated = userManager.getUser(id);
        updated.setListRoleGroup(Collections.singletonList(group1));
        userManager.updateUser(updated);
        assertEquals(Collections.singletonList(group1), userManager.getUser(id).getListRoleGroup());
    }

    /**
     * Creating a user that lists an id matching no role group must fail with UserException.
     */
    @Test(expected = UserException.class)
    public void testUnknownRoleGroupInList() throws UserException {
        UserTO userTO = new UserTO();
        userTO.setName("user");
        userTO.setListRoleGroup(Collections.singletonList("unknown"));
        userManager.createUser(userTO);
    }
}
