/*
 * Persists which lifecycle a technical service follows, together with the per-step records that
 * track it. The step list owns its join: it writes each record's lifecycleService_id and writes
 * the record's list position to stepIndex, while LifecycleStepService maps the same column
 * read-only. Saving or deleting this entity cascades to its step records.
 */
package org.ow2.dragon.persistence.bo.lifecycle;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;

import org.hibernate.annotations.GenericGenerator;
import org.ow2.dragon.persistence.bo.deployment.TechnicalService;

/**
 * The lifecycle followed by a technical service: one step service per step of the lifecycle, in
 * order.
 */
@Entity
public class LifecycleService {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @ManyToOne
    private Lifecycle lifecycle;

    @ManyToOne
    private TechnicalService technicalService;

    /**
     * The record at list index 0 is stored with stepIndex 0, and reloading keeps that order.
     * Removing a record from the list deletes its row, because of orphan removal.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "lifecycleService_id")
    @OrderColumn(name = "stepIndex")
    private List<LifecycleStepService> steps = new ArrayList<LifecycleStepService>();

    /**
     * Appending is enough to link the record, because this side writes the join column.
     */
    public void addStep(LifecycleStepService step) {
        steps.add(step);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public TechnicalService getTechnicalService() {
        return technicalService;
    }

    public void setTechnicalService(TechnicalService technicalService) {
        this.technicalService = technicalService;
    }

    public List<LifecycleStepService> getSteps() {
        return steps;
    }

    public void setSteps(List<LifecycleStepService> steps) {
        this.steps = steps;
    }
}
