/*
 * Tests how a lifecycle service created by the manager moves through its steps. The helper stores
 * a lifecycle of three indexed steps, a technical service and a user, then creates the lifecycle
 * service through the manager. It returns the step services read back. The first test checks the
 * order and start marks of the steps and then closes them one by one. The second checks that an
 * unknown under-step id is rejected.
 */
package org.ow2.dragon.service.lifecycle;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.lifecycle.LifecycleException;
import org.ow2.dragon.api.service.lifecycle.LifecycleServiceManager;
import org.ow2.dragon.api.to.deployment.TechnicalServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleStepServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleUnderStepServiceTO;
import org.ow2.dragon.persistence.bo.administration.User;
import org.ow2.dragon.persistence.bo.deployment.TechnicalService;
import org.ow2.dragon.persistence.bo.lifecycle.Lifecycle;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStep;
import org.ow2.dragon.persistence.dao.administration.UserDAO;
import org.ow2.dragon.persistence.dao.deployment.TechnicalServiceDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Rules of the step services of a lifecycle service created by the manager: the first step
 * starts with it, closing a step starts the next one in order, and the last step has no next.
 */
@RunWith(SpringJUnit4ClassRunner.class)
public class LifecycleStepRulesTest extends CommonServiceConfig {

    @Resource
    private LifecycleServiceManager lifecycleServiceManager;

    @Resource
    private LifecycleDAO lifecycleDAO;

    @Resource
    private TechnicalServiceDAO technicalServiceDAO;

    @Resource
    private UserDAO userDAO;

    /**
     * @return the step services of a new lifecycle service over a lifecycle of three steps
     */
    private List<LifecycleStepServiceTO> createLifecycleService() throws LifecycleException {
        // Step i gets name "stepi" and index i, so the step services read back are expected in
        // index order: step0, step1, step2.
        Lifecycle lifecycle = new Lifecycle();
        lifecycle.setName("lifecycle");
        for (int i = 0; i < 3; i++) {
            LifecycleStep step = new LifecycleStep();
            step.setName("step" + i);
            step.setIdx(i);
            step.setLifecycle(lifecycle);
            lifecycle.addStep(step);
        }
        lifecycleDAO.save(lifecycle);
        TechnicalService techService = new TechnicalService();
        techService.setFullName("techService");
        technicalServiceDAO.save(techService);
        // The user is stored under the name "master", the name passed later when closing steps.
        User user = new User();
        user.setName("master");
        userDAO.save(user);

        // Only the ids of the lifecycle and technical service are set on the nested TOs, so the
        // manager must resolve them to the stored entities.
        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(new LifecycleTO());
        lifecycleServiceTO.getLifecycleTO().setId(lifecycle.getId());
        lifecycleServiceTO.setTechnicalServiceTO(new TechnicalServiceTO());
        lifecycleServiceTO.getTechnicalServiceTO().setId(techService.getId());
        String id = lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
        return lifecycleServiceManager.getLifecycleService(id).getListLifecycleStepService();
    }

    @Test
    public void testStepsFollowTheLifecycle() throws LifecycleException {
        List<LifecycleStepServiceTO> steps = createLifecycleService();
        assertEquals("step0", steps.get(0).getName());
        assertEquals("step2", steps.get(2).getName());
        // A start value of 0 means not started: only the first step has a start value once the
        // service is created.
        assertTrue(steps.get(0).getStartDate() != 0);
        assertEquals(0, steps.get(1).getStartDate());

        // Closing step0 must start step1 and leave step2 unstarted.
        lifecycleServiceManager.closeCurrentStepAndStartNextStep(steps.get(0), "master");
        assertTrue(lifecycleServiceManager.getStepService(steps.get(1).getId()).getStartDate() != 0);
        assertEquals(0, lifecycleServiceManager.getStepService(steps.get(2).getId()).getStartDate());

        // After step1 and step2 are closed, the last step must have an end value and carry the
        // user named on close, with no next step to start.
        lifecycleServiceManager.closeCurrentStepAndStartNextStep(steps.get(1), "master");
        lifecycleServiceManager.closeCurrentStepAndStartNextStep(steps.get(2), "master");
        LifecycleStepServiceTO last = lifecycleServiceManager.getStepService(steps.get(2).getId());
        assertTrue(last.getEndDate() != 0);
        assertEquals("master", last.getPerson().getName());
    }

    /**
     * Checking an under-step id that matches nothing must fail with LifecycleException.
     */
    @Test(expected = LifecycleException.class)
    public void testCheckUnknownUnderStep() throws LifecycleException {
        lifecycleServiceManager.updateCheckUnderStep(Collections.singletonList("unknown"),
                Collections.<LifecycleUnderStepServiceTO> emptyList());
    }
}
