/*
 * Transfer object tying a technical service to the lifecycle it follows, each referred to by an
 * id-only TO, together with the step services of that lifecycle.
 */
package org.ow2.dragon.api.to.lifecycle;

import java.util.List;
import org.ow2.dragon.api.to.deployment.TechnicalServiceTO;

/**
 * The lifecycle followed by a technical service, with one step service per step of the lifecycle.
 */
public class LifecycleServiceTO {

    /**
     * Null for a lifecycle service not yet saved, which makes saveOrUpdateLifecycleService create
     * it; getLifecycleServiceByTechnicalService also returns a null id when the service has no
     * lifecycle.
     */
    private String id;

    private LifecycleTO lifecycleTO;

    private TechnicalServiceTO technicalServiceTO;

    /**
     * Step services, in the order of the lifecycle's steps.
     */
    private List<LifecycleStepServiceTO> listLifecycleStepService;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LifecycleTO getLifecycleTO() {
        return lifecycleTO;
    }

    public void setLifecycleTO(LifecycleTO lifecycleTO) {
        this.lifecycleTO = lifecycleTO;
    }

    public TechnicalServiceTO getTechnicalServiceTO() {
        return technicalServiceTO;
    }

    public void setTechnicalServiceTO(TechnicalServiceTO technicalServiceTO) {
        this.technicalServiceTO = technicalServiceTO;
    }

    public List<LifecycleStepServiceTO> getListLifecycleStepService() {
        return listLifecycleStepService;
    }

    public void setListLifecycleStepService(List<LifecycleStepServiceTO> listLifecycleStepService) {
        this.listLifecycleStepService = listLifecycleStepService;
    }
}
