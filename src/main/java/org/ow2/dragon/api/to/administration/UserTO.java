/*
 * Transfer object for a user exchanged with the user manager; role groups are held by id, not as
 * objects.
 */
package org.ow2.dragon.api.to.administration;

import java.util.List;

/**
 * A user: login, password and the ids of its role groups.
 */
public class UserTO {

    private String id;

    private String name;

    private String password;

    /**
     * Role group ids; when updateUser receives a null list, it leaves the user's groups as they
     * are.
     */
    private List<String> listRoleGroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<String> getListRoleGroup() {
        return listRoleGroup;
    }

    public void setListRoleGroup(List<String> listRoleGroup) {
        this.listRoleGroup = listRoleGroup;
    }
}
