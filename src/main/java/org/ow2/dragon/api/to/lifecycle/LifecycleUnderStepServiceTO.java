/*
 * Transfer object for an under-step service, identified by id; updateCheckUnderStep matches the
 * selected ids against it and sets its end date.
 */
package org.ow2.dragon.api.to.lifecycle;

/**
 * An under-step of a step service; its end date (milliseconds, 0 when unset) marks it checked.
 */
public class LifecycleUnderStepServiceTO {

    private String id;

    private long endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
