/*
 * Persists the progress of one lifecycle step for one lifecycle service: links to both, start and
 * end times, the closing user and its under-step records. Its lifecycleService field reads the
 * join column that LifecycleService.steps writes. The record is therefore tied to its service by
 * being in that list, not by calling setLifecycleService. Saving it cascades to its under-step
 * records, and each of those owns its own link back here.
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

import org.hibernate.annotations.GenericGenerator;
import org.ow2.dragon.persistence.bo.administration.User;

/**
 * A step of a lifecycle service. The dates are milliseconds, 0 when unset; the person is the user
 * who closed the step.
 */
@Entity
public class LifecycleStepService {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    /**
     * Marked non-insertable and non-updatable, so only the owning list writes lifecycleService_id;
     * a value set here is not stored.
     */
    @ManyToOne
    @JoinColumn(name = "lifecycleService_id", insertable = false, updatable = false)
    private LifecycleService lifecycleService;

    @ManyToOne
    private LifecycleStep lifecycleStep;

    /**
     * A primitive long, so a new record starts at 0, the unset value; the same holds for endDate.
     */
    private long startDate;

    private long endDate;

    /**
     * Referenced without cascade, so the user must already be persisted.
     */
    @ManyToOne
    private User person;

    @OneToMany(mappedBy = "lifecycleStepService", cascade = CascadeType.ALL)
    private List<LifecycleUnderStepService> underSteps = new ArrayList<LifecycleUnderStepService>();

    /**
     * Only appends; the under-step's lifecycleStepService must also be set, because the foreign
     * key is written from that field.
     */
    public void addUnderStep(LifecycleUnderStepService underStep) {
        underSteps.add(underStep);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LifecycleService getLifecycleService() {
        return lifecycleService;
    }

    public void setLifecycleService(LifecycleService lifecycleService) {
        this.lifecycleService = lifecycleService;
    }

    public LifecycleStep getLifecycleStep() {
        return lifecycleStep;
    }

    public void setLifecycleStep(LifecycleStep lifecycleStep) {
        this.lifecycleStep = lifecycleStep;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public User getPerson() {
        return person;
    }

    public void setPerson(User person) {
        this.person = person;
    }

    public List<LifecycleUnderStepService> getUnderSteps() {
        return underSteps;
    }

    public void setUnderSteps(List<LifecycleUnderStepService> underSteps) {
        this.underSteps = underSteps;
    }
}
