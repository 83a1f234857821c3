/*
 * Persists a named under-step with a generated uuid and a link to its lifecycle step. That link
 * owns the foreign key that LifecycleStep.underSteps is mapped by, so it must be set for the
 * under-step to belong to a step in the database.
 */
package org.ow2.dragon.persistence.bo.lifecycle;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;

/**
 * An under-step of a lifecycle step: something to check before the step is closed.
 */
@Entity
public class LifecycleUnderStep {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

    @ManyToOne
    private LifecycleStep lifecycleStep;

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

    public LifecycleStep getLifecycleStep() {
        return lifecycleStep;
    }

    public void setLifecycleStep(LifecycleStep lifecycleStep) {
        this.lifecycleStep = lifecycleStep;
    }
}
