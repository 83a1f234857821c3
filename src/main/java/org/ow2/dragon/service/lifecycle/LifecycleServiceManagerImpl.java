/*
 * Ties a technical service to at most one lifecycle service and tracks progress through its step
 * services. Saving a lifecycle service with a different lifecycle rebuilds its step services from
 * that lifecycle's steps and starts the first; closeCurrentStepAndStartNextStep and
 * openCurrentStepAndCloseNextStep then move dates along the step list, the next step being found
 * by list position. Dates are epoch milliseconds, and reopening writes 0 to clear them. The
 * private helpers ending in BO turn unknown ids into LifecycleException, and results go out
 * through the shared transfer-object assembler.
 */
package org.ow2.dragon.service.lifecycle;

import java.util.List;

import javax.annotation.Resource;

import org.ow2.dragon.api.service.lifecycle.LifecycleException;
import org.ow2.dragon.api.service.lifecycle.LifecycleServiceManager;
import org.ow2.dragon.api.to.lifecycle.LifecycleServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleStepServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleUnderStepServiceTO;
import org.ow2.dragon.persistence.bo.administration.User;
import org.ow2.dragon.persistence.bo.deployment.TechnicalService;
import org.ow2.dragon.persistence.bo.lifecycle.Lifecycle;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleService;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStep;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStepService;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleUnderStep;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleUnderStepService;
import org.ow2.dragon.persistence.dao.administration.UserDAO;
import org.ow2.dragon.persistence.dao.deployment.TechnicalServiceDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleServiceDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleStepServiceDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleUnderStepServiceDAO;
import org.ow2.dragon.service.TransfertObjectAssembler;

/**
 * Lifecycle services, stored through the DAOs. "Next step" is the following entry of the
 * lifecycle service's step list.
 */
public class LifecycleServiceManagerImpl implements LifecycleServiceManager {

    @Resource
    private LifecycleServiceDAO lifecycleServiceDAO;

    @Resource
    private LifecycleStepServiceDAO lifecycleStepServiceDAO;

    @Resource
    private LifecycleUnderStepServiceDAO lifecycleUnderStepServiceDAO;

    @Resource
    private LifecycleDAO lifecycleDAO;

    @Resource
    private TechnicalServiceDAO technicalServiceDAO;

    @Resource
    private UserDAO userDAO;

    @Resource
    private TransfertObjectAssembler transfertObjectAssembler;

    public LifecycleServiceTO getLifecycleService(String lifecycleServiceId) throws LifecycleException {
        return transfertObjectAssembler.toLifecycleServiceTO(getLifecycleServiceBO(lifecycleServiceId));
    }

    public LifecycleServiceTO getLifecycleServiceByTechnicalService(String techServiceId) throws LifecycleException {
        LifecycleService lifecycleService = getByTechnicalService(getTechnicalServiceBO(techServiceId));
        // A technical service without a lifecycle service gives an empty TO rather than null,
        // while an unknown technical-service id still throws.
        return lifecycleService == null ? new LifecycleServiceTO() : transfertObjectAssembler
                .toLifecycleServiceTO(lifecycleService);
    }

    public String saveOrUpdateLifecycleService(LifecycleServiceTO lifecycleServiceTO) throws LifecycleException {
        // Both references are checked before any lookup, so a missing one fails without touching
        // the DAOs.
        if (lifecycleServiceTO.getTechnicalServiceTO() == null || lifecycleServiceTO.getLifecycleTO() == null) {
            throw new LifecycleException("A lifecycle service needs a technical service and a lifecycle");
        }
        TechnicalService technicalService = getTechnicalServiceBO(lifecycleServiceTO.getTechnicalServiceTO().getId());
        Lifecycle lifecycle = lifecycleDAO.get(lifecycleServiceTO.getLifecycleTO().getId());
        if (lifecycle == null) {
            throw new LifecycleException("No lifecycle has the id " + lifecycleServiceTO.getLifecycleTO().getId());
        }
        // A null id creates a new lifecycle service; otherwise the service must already exist or
        // the call throws.
        LifecycleService lifecycleService = lifecycleServiceTO.getId() == null ? new LifecycleService()
                : getLifecycleServiceBO(lifecycleServiceTO.getId());
        LifecycleService existing = getByTechnicalService(technicalService);
        // Keeps one lifecycle service per technical service: finding another one throws, while
        // finding the one being updated passes when the lookup returns that same instance.
        if (existing != null && existing != lifecycleService) {
            throw new LifecycleException("The technical service already has a lifecycle service");
        }
        lifecycleService.setTechnicalService(technicalService);
        // Step services are rebuilt only when the lifecycle differs by identity, so re-saving with
        // the same lifecycle keeps the existing steps and their dates.
        if (lifecycleService.getLifecycle() != lifecycle) {
            lifecycleService.setLifecycle(lifecycle);
            createStepServices(lifecycleService);
        }
        // The returned id is read from the entity that save returns.
        return lifecycleServiceDAO.save(lifecycleService).getId();
    }

    public void deleteLifecycleService(String lifecycleServiceId) throws LifecycleException {
        lifecycleServiceDAO.remove(getLifecycleServiceBO(lifecycleServiceId));
    }

    public void deleteByTechServiceId(String techServiceId) throws LifecycleException {
        LifecycleService lifecycleService = getByTechnicalService(getTechnicalServiceBO(techServiceId));
        // Unlike deleteLifecycleService, a technical service with no lifecycle service is not an
        // error, though an unknown technical-service id still throws.
        if (lifecycleService != null) {
            lifecycleServiceDAO.remove(lifecycleService);
        }
    }

    public LifecycleStepServiceTO getStepService(String stepServiceId) throws LifecycleException {
        return transfertObjectAssembler.toLifecycleStepServiceTO(getStepServiceBO(stepServiceId));
    }

    public String saveOrUpadeLifecycleStepService(LifecycleStepServiceTO stepServiceTO) throws LifecycleException {
        // Only the two dates are copied from the TO; its name, person and under-steps are ignored,
        // and an unknown id throws.
        LifecycleStepService stepService = getStepServiceBO(stepServiceTO.getId());
        stepService.setStartDate(stepServiceTO.getStartDate());
        stepService.setEndDate(stepServiceTO.getEndDate());
        return stepService.getId();
    }

    public void closeCurrentStepAndStartNextStep(LifecycleStepServiceTO stepServiceTO, String login)
            throws LifecycleException {
        LifecycleStepService stepService = getStepServiceBO(stepServiceTO.getId());
        // The step and the login are both resolved before any change, so an unknown one leaves
        // every date as it was.
        User user = userDAO.getByLogin(login);
        if (user == null) {
            throw new LifecycleException("No user has the login " + login);
        }
        // One timestamp ends this step and starts the next, so the two dates match exactly;
        // closing the last step only ends it.
        long now = System.currentTimeMillis();
        stepService.setEndDate(now);
        stepService.setPerson(user);
        LifecycleStepService next = getNextStep(stepService);
        if (next != null) {
            next.setStartDate(now);
        }
    }

    public void openCurrentStepAndCloseNextStep(LifecycleStepServiceTO stepServiceTO) throws LifecycleException {
        LifecycleStepService stepService = getStepServiceBO(stepServiceTO.getId());
        // Undoes a close: the step loses its end date and closer, and the next step gets both
        // dates reset to 0, while later steps are not touched.
        stepService.setEndDate(0);
        stepService.setPerson(null);
        LifecycleStepService next = getNextStep(stepService);
        if (next != null) {
            next.setStartDate(0);
            next.setEndDate(0);
        }
    }

    public void updateCheckUnderStep(List<String> underStepSelectedIds, List<LifecycleUnderStepServiceTO> underSteps)
            throws LifecycleException {
        long now = System.currentTimeMillis();
        // Every selected under-step gets the same end time. An unknown id throws midway, after the
        // earlier ids have already been given that time.
        for (String underStepId : underStepSelectedIds) {
            LifecycleUnderStepService underStepService = lifecycleUnderStepServiceDAO.get(underStepId);
            if (underStepService == null) {
                throw new LifecycleException("No under-step service has the id " + underStepId);
            }
            underStepService.setEndDate(now);
        }
        // The caller's TOs are updated in place with the same time so they match the entities
        // without a reload. Example: with ids [a, c] selected and TOs a, b, c, only a and c
        // change.
        for (LifecycleUnderStepServiceTO underStepTO : underSteps) {
            if (underStepSelectedIds.contains(underStepTO.getId())) {
                underStepTO.setEndDate(now);
            }
        }
    }

    /**
     * Replaces the step services by one per step of the lifecycle, with one under-step service
     * per under-step; the first step is started.
     */
    private void createStepServices(LifecycleService lifecycleService) {
        // Clearing first drops the step services of any previous lifecycle before the new ones are
        // added.
        lifecycleService.getSteps().clear();
        // Step services follow the lifecycle's step order, which getNextStep depends on; each
        // under-step service points back to its step service, and each step service to its
        // lifecycle service.
        for (LifecycleStep step : lifecycleService.getLifecycle().getSteps()) {
            LifecycleStepService stepService = new LifecycleStepService();
            stepService.setLifecycleService(lifecycleService);
            stepService.setLifecycleStep(step);
            for (LifecycleUnderStep underStep : step.getUnderSteps()) {
                LifecycleUnderStepService underStepService = new LifecycleUnderStepService();
                underStepService.setLifecycleStepService(stepService);
                underStepService.setLifecycleUnderStep(underStep);
                stepService.addUnderStep(underStepService);
            }
            lifecycleService.addStep(stepService);
        }
        // A lifecycle with no steps leaves the list empty and starts nothing.
        if (!lifecycleService.getSteps().isEmpty()) {
            lifecycleService.getSteps().get(0).setStartDate(System.currentTimeMillis());
        }
    }

    private LifecycleStepService getNextStep(LifecycleStepService stepService) {
        List<LifecycleStepService> steps = stepService.getLifecycleService().getSteps();
        int index = steps.indexOf(stepService);
        // Example: with steps [s0, s1, s2], s1 has index 1 and gives s2, while s2 has index 2 and
        // 3 is not below 3, so the result is null.
        return index + 1 < steps.size() ? steps.get(index + 1) : null;
    }

    private LifecycleService getByTechnicalService(TechnicalService technicalService) {
        // Searches on the technical service's id through the property path, with null options;
        // when several match, the first is taken.
        List<LifecycleService> lifecycleServices = lifecycleServiceDAO.searchEquals(
                new String[] {technicalService.getId()}, new String[] {"technicalService.id"}, null);
        return lifecycleServices.isEmpty() ? null : lifecycleServices.get(0);
    }

    private LifecycleService getLifecycleServiceBO(String lifecycleServiceId) throws LifecycleException {
        // Each BO helper turns a null from its DAO into a LifecycleException naming the id, so the
        // public methods never handle null entities.
        LifecycleService lifecycleService = lifecycleServiceDAO.get(lifecycleServiceId);
        if (lifecycleService == null) {
            throw new LifecycleException("No lifecycle service has the id " + lifecycleServiceId);
        }
        return lifecycleService;
    }

    private LifecycleStepService getStepServiceBO(String stepServiceId) throws LifecycleException {
        LifecycleStepService stepService = lifecycleStepServiceDAO.get(stepServiceId);
        if (stepService == null) {
            throw new LifecycleException("No step service has the id " + stepServiceId);
        }
        return stepService;
    }

    private TechnicalService getTechnicalServiceBO(String techServiceId) throws LifecycleException {
        TechnicalService technicalService = technicalServiceDAO.get(techServiceId);
        if (technicalService == null) {
            throw new LifecycleException("No technical service has the id " + techServiceId);
        }
        return technicalService;
    }
}
