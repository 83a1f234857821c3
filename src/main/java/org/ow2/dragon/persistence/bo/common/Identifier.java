/*
 * Persists a kind of identifier that holds only a generated uuid key and a language-tagged name,
 * whose language code and name are stored as columns of this entity's own table.
 */
package org.ow2.dragon.persistence.bo.common;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A kind of identifier.
 */
@Entity
public class Identifier {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    /**
     * Embedded rather than a relation, so the name has no identity or table of its own.
     */
    @Embedded
    private Name name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }
}
