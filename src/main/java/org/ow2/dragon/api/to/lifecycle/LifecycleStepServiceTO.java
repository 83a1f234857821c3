/*
 * Transfer object for one step of a lifecycle service, with its dates, the user who closed it and
 * its under-step services.
 */
package org.ow2.dragon.api.to.lifecycle;

import java.util.List;
import org.ow2.dragon.api.to.administration.UserTO;

/**
 * A step of a lifecycle service. The dates are milliseconds, 0 when unset; the person is the user
 * who closed the step, an empty UserTO while it is open.
 */
public class LifecycleStepServiceTO {

    /**
     * Id used by getStepService and by the call that saves the step service's dates.
     */
    private String id;

    private String name;

    private long startDate;

    private long endDate;

    /**
     * A UserTO rather than a person record: the closing user, set from the login given to
     * closeCurrentStepAndStartNextStep.
     */
    private UserTO person;

    /**
     * Under-step services of this step; updateCheckUnderStep sets their end dates.
     */
    private List<LifecycleUnderStepServiceTO> listUnderStepService;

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

    public UserTO getPerson() {
        return person;
    }

    public void setPerson(UserTO person) {
        this.person = person;
    }

    public List<LifecycleUnderStepServiceTO> getListUnderStepService() {
        return listUnderStepService;
    }

    public void setListUnderStepService(List<LifecycleUnderStepServiceTO> listUnderStepService) {
        this.listUnderStepService = listUnderStepService;
    }
}
