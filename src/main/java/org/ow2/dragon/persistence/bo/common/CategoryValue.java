/*
 * Persists one value and its description as a row of its own, keyed by a string id that
 * Hibernate's uuid generator fills in when the entity is first saved.
 */
package org.ow2.dragon.persistence.bo.common;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A value of a category.
 */
@Entity
public class CategoryValue {

    /**
     * Stays null until the entity is persisted or setId is called, so code reading it on a new
     * object gets null.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    /**
     * Stored in a column named categoryValue rather than one named after the field.
     */
    @Column(name = "categoryValue")
    private String value;

    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
