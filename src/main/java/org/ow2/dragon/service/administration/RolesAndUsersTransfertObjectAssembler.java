/*
 * Builds a user transfer object, copying id, name and password as they are stored and reducing
 * each role group to its id.
 */
package org.ow2.dragon.service.administration;

import java.util.ArrayList;
import java.util.List;

import org.ow2.dragon.api.to.administration.UserTO;
import org.ow2.dragon.persistence.bo.administration.RoleGroup;
import org.ow2.dragon.persistence.bo.administration.User;

/**
 * Turns users into transfer objects.
 */
public class RolesAndUsersTransfertObjectAssembler {

    public UserTO toUserTO(User user) {
        UserTO userTO = new UserTO();
        userTO.setId(user.getId());
        userTO.setName(user.getName());
        userTO.setPassword(user.getPassword());
        // The ids keep the user's role-group order; a user with no role groups gets an empty list,
        // not null.
        List<String> roleGroupIds = new ArrayList<String>();
        for (RoleGroup roleGroup : user.getListRoleGroup()) {
            roleGroupIds.add(roleGroup.getId());
        }
        userTO.setListRoleGroup(roleGroupIds);
        return userTO;
    }
}
