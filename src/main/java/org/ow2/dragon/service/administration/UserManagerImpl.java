/*
 * Manages users and their role-group membership. Public methods turn ids into entities through
 * getUserBO and getRoleGroupBO, which throw UserException for unknown ids, change those entities
 * and return ids or transfer objects built by the role-and-user assembler. fillUser is shared by
 * create and update, so both enforce unique login names and replace role groups the same way. Only
 * createUser calls save; updates and membership changes modify the loaded entities in place.
 */
package org.ow2.dragon.service.administration;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.ow2.dragon.api.service.administration.UserException;
import org.ow2.dragon.api.service.administration.UserManager;
import org.ow2.dragon.api.to.administration.UserTO;
import org.ow2.dragon.persistence.bo.administration.RoleGroup;
import org.ow2.dragon.persistence.bo.administration.User;
import org.ow2.dragon.persistence.dao.administration.RoleGroupDAO;
import org.ow2.dragon.persistence.dao.administration.UserDAO;

/**
 * Users and their role groups, stored through the DAOs.
 */
public class UserManagerImpl implements UserManager {

    @Resource
    private UserDAO userDAO;

    @Resource
    private RoleGroupDAO roleGroupDAO;

    @Resource
    private RolesAndUsersTransfertObjectAssembler rolesAndUsersTransfertObjectAssembler;

    public String createUser(UserTO userTO) throws UserException {
        User user = new User();
        // fillUser runs before save, so a clashing name or unknown role-group id throws before
        // anything is saved.
        fillUser(user, userTO);
        return userDAO.save(user).getId();
    }

    public List<UserTO> getAllUser() {
        return toUserTOs(userDAO.getAll(null));
    }

    public List<UserTO> getUserNotInRoleGroup(String roleGroupId) throws UserException {
        RoleGroup roleGroup = getRoleGroupBO(roleGroupId);
        List<User> users = new ArrayList<User>();
        for (User user : userDAO.getAll(null)) {
            // Every user is loaded and filtered in memory; contains relies on RoleGroup equality.
            // The role group is resolved first, so an unknown id throws before users are loaded.
            if (!user.getListRoleGroup().contains(roleGroup)) {
                users.add(user);
            }
        }
        return toUserTOs(users);
    }

    public UserTO getUser(String userId) throws UserException {
        return rolesAndUsersTransfertObjectAssembler.toUserTO(getUserBO(userId));
    }

    public UserTO getUserByLogin(String login) throws UserException {
        User user = userDAO.getByLogin(login);
        // A missing login becomes an exception rather than a null TO.
        if (user == null) {
            throw new UserException("No user has the login " + login);
        }
        return rolesAndUsersTransfertObjectAssembler.toUserTO(user);
    }

    public void removeUser(String userId) throws UserException {
        userDAO.remove(getUserBO(userId));
    }

    public String updateUser(UserTO userTO) throws UserException {
        // Without an id there is nothing to load, so the call fails before the name check.
        if (userTO.getId() == null) {
            throw new UserException("The user to update has no id");
        }
        User user = getUserBO(userTO.getId());
        fillUser(user, userTO);
        return user.getId();
    }

    public void addRoleGroup(String userId, String roleGroupId) throws UserException {
        User user = getUserBO(userId);
        user.addRoleGroup(getRoleGroupBO(roleGroupId));
    }

    public void removeRoleGroup(String userId, String roleGroupId) throws UserException {
        User user = getUserBO(userId);
        // Removing a role group the user does not have changes nothing and does not throw.
        user.getListRoleGroup().remove(getRoleGroupBO(roleGroupId));
    }

    /**
     * Copies the TO into the user: its name, which no other user may have, its password and, when
     * the TO lists them, its role groups.
     */
    private void fillUser(User user, UserTO userTO) throws UserException {
        User sameName = userDAO.getByLogin(userTO.getName());
        // A match is rejected only when it is a different object than the user being filled, so an
        // update that keeps its own name passes when the lookup returns that same instance.
        if (sameName != null && sameName != user) {
            throw new UserException("A user named " + userTO.getName() + " already exists");
        }
        user.setName(userTO.getName());
        user.setPassword(userTO.getPassword());
        // A null list leaves the memberships untouched, while an empty list removes them all.
        if (userTO.getListRoleGroup() != null) {
            List<RoleGroup> roleGroups = new ArrayList<RoleGroup>();
            for (String roleGroupId : userTO.getListRoleGroup()) {
                roleGroups.add(getRoleGroupBO(roleGroupId));
            }
            // Every id was resolved before the list is cleared, so one unknown id throws and
            // leaves the old role groups in place.
            user.getListRoleGroup().clear();
            user.getListRoleGroup().addAll(roleGroups);
        }
    }

    private User getUserBO(String userId) throws UserException {
        User user = userDAO.get(userId);
        if (user == null) {
            throw new UserException("No user has the id " + userId);
        }
        return user;
    }

    private RoleGroup getRoleGroupBO(String roleGroupId) throws UserException {
        RoleGroup roleGroup = roleGroupDAO.get(roleGroupId);
        if (roleGroup == null) {
            throw new UserException("No role group has the id " + roleGroupId);
        }
        return roleGroup;
    }

    private List<UserTO> toUserTOs(List<User> users) {
        return users.stream().map(rolesAndUsersTransfertObjectAssembler::toUserTO).collect(Collectors.toList());
    }
}
