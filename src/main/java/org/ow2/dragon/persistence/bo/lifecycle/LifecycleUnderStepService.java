/*
 * Persists the state of one under-step for one step record, linking the template under-step to the
 * step record it belongs to and keeping an end time. The lifecycleStepService link owns the
 * foreign key that LifecycleStepService.underSteps is mapped by.
 */
package org.ow2.dragon.persistence.bo.lifecycle;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;

/**
 * An under-step of a step service; a non-zero end date marks it checked.
 */
@Entity
public class LifecycleUnderStepService {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @ManyToOne
    private LifecycleStepService lifecycleStepService;

    @ManyToOne
    private LifecycleUnderStep lifecycleUnderStep;

    /**
     * Starts at 0 for a new record, which reads as unchecked; setting any non-zero time, such as a
     * millisecond timestamp, marks it checked.
     */
    private long endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LifecycleStepService getLifecycleStepService() {
        return lifecycleStepService;
    }

    public void setLifecycleStepService(LifecycleStepService lifecycleStepService) {
        this.lifecycleStepService = lifecycleStepService;
    }

    public LifecycleUnderStep getLifecycleUnderStep() {
        return lifecycleUnderStep;
    }

    public void setLifecycleUnderStep(LifecycleUnderStep lifecycleUnderStep) {
        this.lifecycleUnderStep = lifecycleUnderStep;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
