/*
 * Persists a named lifecycle and its steps; saving or deleting a lifecycle cascades to its steps.
 */
package org.ow2.dragon.persistence.bo.lifecycle;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import org.hibernate.annotations.GenericGenerator;

/**
 * A lifecycle: its steps, in order.
 */
@Entity
public class Lifecycle {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

    /**
     * Mapped by LifecycleStep.lifecycle, so each step must point back to this lifecycle for the
     * link to be stored. On load the list is sorted by idx ascending: steps with idx 2, 0 and 1
     * come back as 0, 1, 2.
     */
    @OneToMany(mappedBy = "lifecycle", cascade = CascadeType.ALL)
    @OrderBy("idx")
    private List<LifecycleStep> steps = new ArrayList<LifecycleStep>();

    /**
     * Only appends; the caller must also set the step's lifecycle and idx, which hold the stored
     * link and the loaded order.
     */
    public void addStep(LifecycleStep step) {
        steps.add(step);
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

    public List<LifecycleStep> getSteps() {
        return steps;
    }

    public void setSteps(List<LifecycleStep> steps) {
        this.steps = steps;
    }
}
