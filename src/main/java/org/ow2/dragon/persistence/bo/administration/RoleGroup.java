/*
 * Persisted role group. Users link to groups and groups link to roles, both many-to-many, so a
 * role reaches a user only through a group.
 */
package org.ow2.dragon.persistence.bo.administration;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.GenericGenerator;

/**
 * A named group of roles.
 */
@Entity
public class RoleGroup {

    /**
     * Generated by Hibernate's uuid strategy on save; UserTO refers to groups by this id.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

    /**
     * Starts as an empty list, so a new group can take roles without a setter call.
     */
    @ManyToMany
    private List<Role> listRoles = new ArrayList<Role>();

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

    public List<Role> getListRoles() {
        return listRoles;
    }

    public void setListRoles(List<Role> listRoles) {
        this.listRoles = listRoles;
    }
}
