/*
 * Persisted user of the registry, stored in the table DragonUser. It links to one person and to
 * any number of role groups, through which it gets its roles. UserTO is its transfer form, which
 * leaves out the person and gives role groups as ids.
 */
package org.ow2.dragon.persistence.bo.administration;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.ow2.dragon.persistence.bo.organization.Person;

/**
 * A user of the registry: its login (name), password, person and role groups.
 */
@Entity
@Table(name = "DragonUser")
public class User {

    /**
     * Filled in by Hibernate's uuid generator on save.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    /**
     * The login, looked up by getUserByLogin; createUser refuses a name that is already taken.
     */
    private String name;

    private String password;

    /**
     * Many users may share one person.
     */
    @ManyToOne
    private Person person;

    @ManyToMany
    private List<RoleGroup> listRoleGroup = new ArrayList<RoleGroup>();

    /**
     * Appends without checking for an existing entry, so adding the same group twice stores it
     * twice.
     */
    public void addRoleGroup(RoleGroup roleGroup) {
        listRoleGroup.add(roleGroup);
    }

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

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public List<RoleGroup> getListRoleGroup() {
        return listRoleGroup;
    }

    public void setListRoleGroup(List<RoleGroup> listRoleGroup) {
        this.listRoleGroup = listRoleGroup;
    }
}
