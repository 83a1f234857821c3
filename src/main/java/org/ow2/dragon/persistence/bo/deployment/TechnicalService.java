/*
 * Persists a technical service as a generated uuid and a full name only; lifecycle services point
 * at it through a many-to-one link, so it holds no reference back to them.
 */
package org.ow2.dragon.persistence.bo.deployment;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A technical service of the registry.
 */
@Entity
public class TechnicalService {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String fullName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
