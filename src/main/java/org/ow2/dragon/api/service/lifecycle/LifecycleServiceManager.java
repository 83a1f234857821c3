/*
 * Interface for the lifecycles of technical services, exchanged as LifecycleServiceTO trees that
 * hold step services and their under-step services. A lifecycle service is saved first, and saving
 * builds its step services. Steps then move forward with closeCurrentStepAndStartNextStep and move
 * back with openCurrentStepAndCloseNextStep, while under-steps are checked with
 * updateCheckUnderStep. Lookups go by lifecycle service id, by technical service id or by step
 * service id, and failures surface as LifecycleException.
 */
package org.ow2.dragon.api.service.lifecycle;

import java.util.List;

import org.ow2.dragon.api.to.lifecycle.LifecycleServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleStepServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleUnderStepServiceTO;

/**
 * Manages the lifecycles followed by technical services: a lifecycle service holds one step
 * service per step of its lifecycle, in order, and the current step is the open one.
 */
public interface LifecycleServiceManager {

    LifecycleServiceTO getLifecycleService(String lifecycleServiceId) throws LifecycleException;

    /**
     * @return the lifecycle service of the technical service, a TO with a null id if it has none
     */
    LifecycleServiceTO getLifecycleServiceByTechnicalService(String techServiceId) throws LifecycleException;

    /**
     * Creates the lifecycle service (null id) with one step service per step of its lifecycle,
     * or updates it; a new lifecycle replaces its step services.
     *
     * @return the id of the lifecycle service
     */
    String saveOrUpdateLifecycleService(LifecycleServiceTO lifecycleService) throws LifecycleException;

    void deleteLifecycleService(String lifecycleServiceId) throws LifecycleException;

    /**
     * Removes the lifecycle service by the id of its technical service rather than by its own id.
     */
    void deleteByTechServiceId(String techServiceId) throws LifecycleException;

    LifecycleStepServiceTO getStepService(String stepServiceId) throws LifecycleException;

    /**
     * Updates the dates of the step service.
     *
     * @return its id
     */
    String saveOrUpadeLifecycleStepService(LifecycleStepServiceTO stepService) throws LifecycleException;

    /**
     * Closes the step for the user with that login and starts the next one.
     */
    void closeCurrentStepAndStartNextStep(LifecycleStepServiceTO stepService, String login)
            throws LifecycleException;

    /**
     * Reopens the step and takes the next one back to not started.
     */
    void openCurrentStepAndCloseNextStep(LifecycleStepServiceTO stepService) throws LifecycleException;

    /**
     * Checks the selected under-step services: sets their end date, in the database and in the
     * given TOs.
     */
    void updateCheckUnderStep(List<String> underStepSelectedIds, List<LifecycleUnderStepServiceTO> underSteps)
            throws LifecycleException;
}
