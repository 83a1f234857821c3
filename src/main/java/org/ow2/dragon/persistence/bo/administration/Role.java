/*
 * Persisted role with a name; RoleGroup links to roles many-to-many.
 */
package org.ow2.dragon.persistence.bo.administration;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A role granted to users through role groups.
 */
@Entity
public class Role {

    /**
     * A string id that Hibernate's uuid generator fills in on save, so a new role leaves it null.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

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
}
