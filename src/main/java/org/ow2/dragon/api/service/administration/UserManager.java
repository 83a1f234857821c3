/*
 * Interface for user administration. It creates, reads, updates and removes users, lists the users
 * outside a role group, and adds or removes one role-group membership at a time, by id. Users are
 * exchanged as UserTO values, which name their role groups by id, and failures surface as
 * UserException.
 */
package org.ow2.dragon.api.service.administration;

import java.util.List;

import org.ow2.dragon.api.to.administration.UserTO;

/**
 * Manages the users of the registry and their role groups.
 */
public interface UserManager {

    /**
     * @return the id of the created user; its name must not be taken
     */
    String createUser(UserTO user) throws UserException;

    List<UserTO> getAllUser();

    /**
     * @return the users that are not members of the role group
     */
    List<UserTO> getUserNotInRoleGroup(String roleGroupId) throws UserException;

    UserTO getUser(String userId) throws UserException;

    /**
     * Looks a user up by login, which is the name field of UserTO.
     */
    UserTO getUserByLogin(String login) throws UserException;

    void removeUser(String userId) throws UserException;

    /**
     * Renames the user and sets its password; a null role-group list leaves its groups as they
     * are.
     *
     * @return the id of the user
     */
    String updateUser(UserTO user) throws UserException;

    void addRoleGroup(String userId, String roleGroupId) throws UserException;

    void removeRoleGroup(String userId, String roleGroupId) throws UserException;
}
