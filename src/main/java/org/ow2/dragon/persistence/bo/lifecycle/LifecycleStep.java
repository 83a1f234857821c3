/*
 * Persists one step of a lifecycle: its name, its position idx, a link to its lifecycle and the
 * under-steps to check. The lifecycle field owns the foreign key that Lifecycle.steps is mapped
 * by, and idx is the column that list is ordered by when it loads. Saving a step cascades to its
 * under-steps.
 */
package org.ow2.dragon.persistence.bo.lifecycle;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;

/**
 * A step of a lifecycle, at position idx, with its under-steps.
 */
@Entity
public class LifecycleStep {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

    /**
     * Nothing here checks that positions are unique; two steps with the same idx have no defined
     * order between them on load.
     */
    private int idx;

    @ManyToOne
    private Lifecycle lifecycle;

    @OneToMany(mappedBy = "lifecycleStep", cascade = CascadeType.ALL)
    private List<LifecycleUnderStep> underSteps = new ArrayList<LifecycleUnderStep>();

    /**
     * Only appends; the under-step's lifecycleStep field holds the stored link and must be set as
     * well.
     */
    public void addUnderStep(LifecycleUnderStep underStep) {
        underSteps.add(underStep);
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

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public List<LifecycleUnderStep> getUnderSteps() {
        return underSteps;
    }

    public void setUnderSteps(List<LifecycleUnderStep> underSteps) {
        this.underSteps = underSteps;
    }
}
