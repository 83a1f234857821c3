/*
 * Exercises the lifecycle service manager against a real persistence layer: each test builds
 * fixture rows through the DAOs, calls one manager operation and checks the transfer objects the
 * manager returns. The create* helpers share the instance fields, so a test must call the helper
 * that fills the fields it reads before using them. createLifecycleData and createTechServiceData
 * must run before createLifecycleServiceData or createLifecycleServiceWithClosedStepAndUser can
 * link to them, and those two call them themselves. Step progress is read from start and end
 * dates, with zero treated as a date that was never set.
 */
package org.ow2.dragon.service.lifecycle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.administration.UserException;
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
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleService;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStep;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStepService;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleUnderStep;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleUnderStepService;
import org.ow2.dragon.persistence.dao.administration.UserDAO;
import org.ow2.dragon.persistence.dao.deployment.TechnicalServiceDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleServiceDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleStepDAO;
import org.ow2.dragon.persistence.dao.lifecycle.LifecycleStepServiceDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.annotation.ExpectedException;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
public class LifecycleServiceManagerImplTest extends CommonServiceConfig {

    private static String LIFECYCLE_NAME1 = "Lifecycle1";

    private static String LIFECYCLE_STEP_NAME1 = "Step1";

    private static String LIFECYCLE_STEP_NAME2 = "Step2";

    private static String LIFECYCLE_STEP_NAME3 = "Step3";

    private static String LIFECYCLE_UNDERSTEP_NAME1 = "UnderStep1";

    private static String LIFECYCLE_UNDERSTEP_NAME2 = "UnderStep2";

    private static String LIFECYCLE_UNDERSTEP_NAME3 = "UnderStep3";

    private static String LIFECYCLE_UNDERSTEP_NAME4 = "UnderStep4";

    private static String LIFECYCLE_UNDERSTEP_NAME5 = "UnderStep5";

    /**
     * Login of the fixture user; the close-step tests pass it as the acting login, so it must
     * match the name saved by createUserData.
     */
    private static String USER_NAME = "master";

    /**
     * One timestamp taken when the class loads and reused by every fixture, so all seeded start
     * and end dates are equal.
     */
    private static Date DATE = new Date();

    /**
     * lifecycle1 is the three-step lifecycle from createLifecycleData; lifecycle2 is the empty one
     * from createLifecycleOnly.
     */
    private Lifecycle lifecycle1, lifecycle2;

    private LifecycleStep lifecycleStep1, lifecycleStep2, lifecycleStep3;

    private LifecycleUnderStep lifecycleUnderStep1, lifecycleUnderStep2, lifecycleUnderStep3, lifecycleUnderStep4,
            lifecycleUnderStep5;

    private TechnicalService techService;

    /**
     * Links lifecycle1 to techService and holds one step service per lifecycle step once
     * createLifecycleServiceData has run.
     */
    private LifecycleService lifecycleService1;

    private LifecycleStepService lifecycleStepService1, lifecycleStepService2, lifecycleStepService3;

    private LifecycleUnderStepService lifecycleUnderStepService1, lifecycleUnderStepService2, lifecycleUnderStepService3,
            lifecycleUnderStepService4, lifecycleUnderStepService5;

    private User user;

    /**
     * The manager under test; every other injected bean is a DAO used only to seed rows.
     */
    @Resource
    private LifecycleServiceManager lifecycleServiceManager;

    @Resource
    private LifecycleServiceDAO lifecycleServiceDAO;

    @Resource
    private LifecycleStepServiceDAO lifecycleStepServiceDAO;

    @Resource
    private TechnicalServiceDAO technicalServiceDAO;

    @Resource
    private LifecycleDAO lifecycleDAO;

    @Resource
    private LifecycleStepDAO lifecycleStepDAO;

    @Resource
    private UserDAO userDAO;

    /**
     * Builds lifecycle1 with three ordered steps (idx 0, 1, 2) holding two, two and one
     * under-steps, and persists it. The tests that count three step services depend on this step
     * count.
     */
    public void createLifecycleData() {
        lifecycle1 = new Lifecycle();
        lifecycle1.setName(LIFECYCLE_NAME1);

        // Both sides of each link are set (the child's parent reference and the parent's add
        // call), so the in-memory graph matches what is stored.
        lifecycleStep1 = new LifecycleStep();
        lifecycleStep1.setName(LIFECYCLE_STEP_NAME1);
        lifecycleStep1.setIdx(0);
        lifecycleStep1.setLifecycle(lifecycle1);

        lifecycleUnderStep1 = new LifecycleUnderStep();
        lifecycleUnderStep1.setName(LIFECYCLE_UNDERSTEP_NAME1);
        lifecycleUnderStep1.setLifecycleStep(lifecycleStep1);

        lifecycleUnderStep2 = new LifecycleUnderStep();
        lifecycleUnderStep2.setName(LIFECYCLE_UNDERSTEP_NAME2);
        lifecycleUnderStep2.setLifecycleStep(lifecycleStep1);

        lifecycleStep1.addUnderStep(lifecycleUnderStep1);
        lifecycleStep1.addUnderStep(lifecycleUnderStep2);

        lifecycleStep2 = new LifecycleStep();
        lifecycleStep2.setName(LIFECYCLE_STEP_NAME2);
        lifecycleStep2.setIdx(1);
        lifecycleStep2.setLifecycle(lifecycle1);

        lifecycleUnderStep3 = new LifecycleUnderStep();
        lifecycleUnderStep3.setName(LIFECYCLE_UNDERSTEP_NAME3);
        lifecycleUnderStep3.setLifecycleStep(lifecycleStep2);

        lifecycleUnderStep4 = new LifecycleUnderStep();
        lifecycleUnderStep4.setName(LIFECYCLE_UNDERSTEP_NAME4);
        lifecycleUnderStep4.setLifecycleStep(lifecycleStep2);

        lifecycleStep2.addUnderStep(lifecycleUnderStep3);
        lifecycleStep2.addUnderStep(lifecycleUnderStep4);

        lifecycleStep3 = new LifecycleStep();
        lifecycleStep3.setName(LIFECYCLE_STEP_NAME3);
        lifecycleStep3.setIdx(2);
        lifecycleStep3.setLifecycle(lifecycle1);

        lifecycleUnderStep5 = new LifecycleUnderStep();
        lifecycleUnderStep5.setName(LIFECYCLE_UNDERSTEP_NAME5);
        lifecycleUnderStep5.setLifecycleStep(lifecycleStep3);

        lifecycleStep3.addUnderStep(lifecycleUnderStep5);

        lifecycle1.addStep(lifecycleStep1);
        lifecycle1.addStep(lifecycleStep2);
        lifecycle1.addStep(lifecycleStep3);

        // The lifecycle is saved before its steps so the steps can refer to a persisted parent.
        lifecycleDAO.save(lifecycle1);
        lifecycleStepDAO.save(lifecycleStep1);
        lifecycleStepDAO.save(lifecycleStep2);
        lifecycleStepDAO.save(lifecycleStep3);

        // Flushing writes the pending inserts now, so queries made later through the manager in
        // the same session see these rows and their generated ids.
        this.getHibernateSession().flush();
    }

    /**
     * Persists a single technical service and flushes it, so its id can be used in transfer
     * objects and lookups.
     */
    public void createTechServiceData() {
        techService = new TechnicalService();
        techService.setFullName("techService1");

        technicalServiceDAO.save(techService);

        this.getHibernateSession().flush();
    }

    /**
     * Mirrors lifecycle1 for techService: one step service per step and one under-step service per
     * under-step, giving three step services and five under-step services.
     */
    public void createLifecycleServiceData() {
        // create lifecycles, Steps, underSteps and assigned technical service previously
        createLifecycleData();
        createTechServiceData();

        // Dates are stored as epoch milliseconds, so the Date is converted to a long.
        Long d = DATE.getTime();

         //creation of lifecycleService
        lifecycleService1 = new LifecycleService();
        lifecycleService1.setLifecycle(lifecycle1);
        lifecycleService1.setTechnicalService(techService);

         //creation of lifecycleStepService1
        lifecycleStepService1 = new LifecycleStepService();
        lifecycleStepService1.setLifecycleService(lifecycleService1);
        lifecycleStepService1.setLifecycleStep(lifecycleStep1);
        // Only the first step service gets a start date, which makes step 1 the current step;
        // steps 2 and 3 keep zero start and end dates.
        lifecycleStepService1.setStartDate(d);

         //creation of lifecycleUnderStepService1
        lifecycleUnderStepService1 = new LifecycleUnderStepService();
        lifecycleUnderStepService1.setLifecycleStepService(lifecycleStepService1);
        lifecycleUnderStepService1.setLifecycleUnderStep(lifecycleUnderStep1);

         //creation of lifecycleUnderStepService2
        lifecycleUnderStepService2 = new LifecycleUnderStepService();
        lifecycleUnderStepService2.setLifecycleStepService(lifecycleStepService1);
        lifecycleUnderStepService2.setLifecycleUnderStep(lifecycleUnderStep2);

        lifecycleStepService1.addUnderStep(lifecycleUnderStepService1);
        lifecycleStepService1.addUnderStep(lifecycleUnderStepService2);

         //creation of lifecycleStepService2
        lifecycleStepService2 = new LifecycleStepService();
        lifecycleStepService2.setLifecycleService(lifecycleService1);
        lifecycleStepService2.setLifecycleStep(lifecycleStep2);

         //creation of lifecycleUnderStepService3
        lifecycleUnderStepService3 = new LifecycleUnderStepService();
        lifecycleUnderStepService3.setLifecycleStepService(lifecycleStepService2);
        lifecycleUnderStepService3.setLifecycleUnderStep(lifecycleUnderStep3);

         //creation of lifecycleUnderStepService4
        lifecycleUnderStepService4 = new LifecycleUnderStepService();
        lifecycleUnderStepService4.setLifecycleStepService(lifecycleStepService2);
        lifecycleUnderStepService4.setLifecycleUnderStep(lifecycleUnderStep4);

        lifecycleStepService2.addUnderStep(lifecycleUnderStepService3);
        lifecycleStepService2.addUnderStep(lifecycleUnderStepService4);

         //creation of lifecycleStepService3
        lifecycleStepService3 = new LifecycleStepService();
        lifecycleStepService3.setLifecycleService(lifecycleService1);
        lifecycleStepService3.setLifecycleStep(lifecycleStep3);

          //creation of lifecycleUnderStepService5
        lifecycleUnderStepService5 = new LifecycleUnderStepService();
        lifecycleUnderStepService5.setLifecycleStepService(lifecycleStepService3);
        lifecycleUnderStepService5.setLifecycleUnderStep(lifecycleUnderStep5);

        lifecycleStepService3.addUnderStep(lifecycleUnderStepService5);

        // Steps are added in lifecycle order, and the close and open tests rely on step 2
        // following step 1.
        lifecycleService1.addStep(lifecycleStepService1);
        lifecycleService1.addStep(lifecycleStepService2);
        lifecycleService1.addStep(lifecycleStepService3);

        // The parent lifecycle service is saved before its step services, then the flush exposes
        // all of them to the manager.
        lifecycleServiceDAO.save(lifecycleService1);
        lifecycleStepServiceDAO.save(lifecycleStepService1);
        lifecycleStepServiceDAO.save(lifecycleStepService2);
        lifecycleStepServiceDAO.save(lifecycleStepService3);

        this.getHibernateSession().flush();
    }

    /**
     * Saves a lifecycle with no steps and does not flush. Tests use it as a second lifecycle that
     * yields zero step services when assigned.
     */
    public void createLifecycleOnly() {
        lifecycle2 = new Lifecycle();
        lifecycle2.setName("test");

        lifecycleDAO.save(lifecycle2);

    }

    /**
     * Saves the fixture user without flushing; the close-step test needs this user to exist for
     * its login.
     */
    public void createUserData() {
        user = new User();
        user.setName(USER_NAME);
        user.setPassword("pass");

        userDAO.save(user);
    }

    /**
     * Seeds a service whose first step is already closed by the fixture user and whose second step
     * is open. It creates no step service for step 3 and no under-step services for step 2.
     */
    public void createLifecycleServiceWithClosedStepAndUser() {
    	// create lifecycles, Steps, underSteps and assigned technical service previously
          createLifecycleData();
          createTechServiceData();
          // create master user
          createUserData();

          Long d = DATE.getTime();

           //creation of lifecycleService
          lifecycleService1 = new LifecycleService();
          lifecycleService1.setLifecycle(lifecycle1);
          lifecycleService1.setTechnicalService(techService);

           //creation of lifecycleStepService1
          lifecycleStepService1 = new LifecycleStepService();
          lifecycleStepService1.setLifecycleService(lifecycleService1);
          lifecycleStepService1.setLifecycleStep(lifecycleStep1);
          // Start and end both set means step 1 is finished; the person records who closed it.
          lifecycleStepService1.setStartDate(d);
          lifecycleStepService1.setEndDate(d);
          lifecycleStepService1.setPerson(user);

           //creation of lifecycleUnderStepService1
          lifecycleUnderStepService1 = new LifecycleUnderStepService();
          lifecycleUnderStepService1.setLifecycleStepService(lifecycleStepService1);
          lifecycleUnderStepService1.setLifecycleUnderStep(lifecycleUnderStep1);

           //creation of lifecycleUnderStepService2
          lifecycleUnderStepService2 = new LifecycleUnderStepService();
          lifecycleUnderStepService2.setLifecycleStepService(lifecycleStepService1);
          lifecycleUnderStepService2.setLifecycleUnderStep(lifecycleUnderStep2);

          lifecycleStepService1.addUnderStep(lifecycleUnderStepService1);
          lifecycleStepService1.addUnderStep(lifecycleUnderStepService2);

           //creation of lifecycleStepService2
          lifecycleStepService2 = new LifecycleStepService();
          lifecycleStepService2.setLifecycleService(lifecycleService1);
          lifecycleStepService2.setLifecycleStep(lifecycleStep2);
          // Step 2 has a start date but no end date, so it is the current step that the reopen
          // test must undo.
          lifecycleStepService2.setStartDate(d);

          lifecycleService1.addStep(lifecycleStepService1);
          lifecycleService1.addStep(lifecycleStepService2);

          // Unlike createLifecycleServiceData, the step services are not saved through their own
          // DAO and the session is not flushed here.
          lifecycleServiceDAO.save(lifecycleService1);
    }

    @Test
    public void testGetLifecycleServiceNominal() throws LifecycleException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();

        // Reads the service back by the id assigned at save time and checks that its technical
        // service link survived conversion to a transfer object.
        LifecycleServiceTO lifecycleServiceTO = lifecycleServiceManager.getLifecycleService(lifecycleService1.getId());
        assertEquals(lifecycleServiceTO.getTechnicalServiceTO().getId(), techService.getId());
    }

    @Test
    @ExpectedException(LifecycleException.class)
    public void testGetLifecycleServiceByIdUnknown() throws LifecycleException {

        lifecycleServiceManager.getLifecycleService("testId");

    }

    @Test
    public void testGetLifecycleServiceByTechServiceNominal() throws LifecycleException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();

        LifecycleServiceTO lifecycleServiceTO =
                lifecycleServiceManager.getLifecycleServiceByTechnicalService(techService.getId());
        // Looking up by technical service id must find the one lifecycle service seeded for
        // techService.
        assertEquals(lifecycleServiceTO.getId(), lifecycleService1.getId());
    }

    /**
     * An unknown technical service id makes the lookup throw, while a known id with no lifecycle
     * service returns an empty transfer object, as the delete tests below show.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testGetLifecycleServiceByTechServiceIdUnknown() throws LifecycleException {

        lifecycleServiceManager.getLifecycleServiceByTechnicalService("testId");
    }

    /**
     * Creates a lifecycle service from ids alone and checks that the manager builds the step
     * services itself from the lifecycle's steps.
     */
    @Test
    public void testSaveLifecycleServiceNominal() throws LifecycleException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleData();
        createTechServiceData();

        // Only the id is filled in these transfer objects; the manager has to load the stored
        // lifecycle and technical service by id.
        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycle1.getId());

        TechnicalServiceTO techServiceTO = new TechnicalServiceTO();
        techServiceTO.setId(techService.getId());

        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        lifecycleServiceTO.setTechnicalServiceTO(techServiceTO);

        String id = lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);

        LifecycleServiceTO l = lifecycleServiceManager.getLifecycleService(id);
        // Three step services are expected because lifecycle1 has three steps and the request
        // supplied none.
        assertEquals(l.getListLifecycleStepService().size(), 3);
    }

    /**
     * techService already has lifecycleService1, so a second lifecycle service for it must be
     * refused, even though it uses another lifecycle.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testSaveLifecycleServiceTwice() throws LifecycleException {
        // create lifecycleService previously to test validation
        createLifecycleServiceData();
        createLifecycleOnly();

        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycle2.getId());

        TechnicalServiceTO techServiceTO = new TechnicalServiceTO();
        techServiceTO.setId(techService.getId());

        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        lifecycleServiceTO.setTechnicalServiceTO(techServiceTO);

        lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
    }

    /**
     * A lifecycle service with no technical service must be refused.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testSaveLifecycleServiceTechServiceNull() throws LifecycleException {

        createLifecycleOnly();

        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycle2.getId());

        // create lifecycleService without technicalService
        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        lifecycleServiceTO.setTechnicalServiceTO(null);

        lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
    }

    @Test
    @ExpectedException(LifecycleException.class)
    public void testSaveLifecycleServiceIdTechServiceUnknown() throws LifecycleException {

        createLifecycleOnly();

        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycle2.getId());

        // create lifecycleService with technicalServiceId which does not exist in database
        TechnicalServiceTO techServiceTO = new TechnicalServiceTO();
        // The id is well formed but matches no stored technical service, so the save must fail on
        // lookup.
        techServiceTO.setId("testId");

        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        lifecycleServiceTO.setTechnicalServiceTO(techServiceTO);

        lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
    }

    /**
     * A missing lifecycle must be refused just like a missing technical service.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testSaveLifecycleServiceLifecycleNull() throws LifecycleException {
        // create technicalService
        createTechServiceData();

        TechnicalServiceTO techServiceTO = new TechnicalServiceTO();
        techServiceTO.setId(techService.getId());

        // create lifecycleService without lifecycle
        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(null);
        lifecycleServiceTO.setTechnicalServiceTO(techServiceTO);

        lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
    }

    @Test
    @ExpectedException(LifecycleException.class)
    public void testSaveLifecycleServiceIdLifecycleUnknown() throws LifecycleException {
        // create technicalService
        createTechServiceData();

        // create lifecycle with lifecycleId which does not exist in database
        LifecycleTO lifecycleTO = new LifecycleTO();
        // No lifecycle is stored under this id, so the save must fail when loading it.
        lifecycleTO.setId("idTest");

        TechnicalServiceTO techServiceTO = new TechnicalServiceTO();
        techServiceTO.setId(techService.getId());

        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        lifecycleServiceTO.setTechnicalServiceTO(techServiceTO);

        lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
    }

    /**
     * Moving an existing lifecycle service to another lifecycle replaces its step services with
     * those of the new lifecycle.
     */
    @Test
    public void testUpdateLifecycleServiceNominal() throws LifecycleException {
        // create lifecycleService and other lifecycle without lifecycleStepService
        createLifecycleServiceData();
        createLifecycleOnly();

        LifecycleServiceTO lifecycleServiceTO = lifecycleServiceManager.getLifecycleService(lifecycleService1.getId());
        // Before the update the service carries the three step services seeded for lifecycle1.
        assertEquals(lifecycleServiceTO.getListLifecycleStepService().size(), 3);

        // change lifecycle of lifecycleService
        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycle2.getId());
        // The transfer object keeps its id, so the save is an update of lifecycleService1 and not
        // a new insert.
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);

        String id = lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);

        LifecycleServiceTO l = lifecycleServiceManager.getLifecycleService(id);
        // lifecycle2 has no steps, so after the switch no step services remain; the three old ones
        // are not carried over.
        assertEquals(l.getListLifecycleStepService().size(), 0);
    }

    /**
     * A transfer object with an id that is not stored must make the save throw instead of
     * inserting a new row under that id.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testUpdateLifecycleServiceByIdUnknown() throws LifecycleException {
        // create technicalService and lifecycle
        createTechServiceData();
        createLifecycleOnly();

        // create technicalService
        TechnicalServiceTO techServiceTO = new TechnicalServiceTO();
        techServiceTO.setId(techService.getId());

        // create lifecycle
        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycle2.getId());

        // create lifecycleService with serviceId which does not exist in database
        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setId("testId");
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        lifecycleServiceTO.setTechnicalServiceTO(techServiceTO);

        lifecycleServiceManager.saveOrUpdateLifecycleService(lifecycleServiceTO);
    }

    @Test
    public void testDeleteLifecycleServiceNominal() throws LifecycleException {
        // create lifecycleService
        createLifecycleServiceData();
        // Deletes by the lifecycle service's own id.
        lifecycleServiceManager.deleteLifecycleService(lifecycleService1.getId());

        LifecycleServiceTO lifecycleService =
                lifecycleServiceManager.getLifecycleServiceByTechnicalService(techService.getId());
        // After deletion the lookup by a still existing technical service returns a transfer
        // object with a null id instead of throwing.
        assertEquals(lifecycleService.getId(), null);

    }

    /**
     * Deleting an id with no stored row must throw.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testDeleteLifecycleServiceByIdUnknown() throws LifecycleException {

        lifecycleServiceManager.deleteLifecycleService("testId");
    }

    @Test
    public void testDeleteLifecycleServiceByTechService() throws LifecycleException {
        // create lifecycleService
        createLifecycleServiceData();
        // Deletes through the technical service id instead of the lifecycle service id; the result
        // must match deletion by id.
        lifecycleServiceManager.deleteByTechServiceId(techService.getId());

        LifecycleServiceTO lifecycleService =
                lifecycleServiceManager.getLifecycleServiceByTechnicalService(techService.getId());
        assertEquals(lifecycleService.getId(), null);

    }

    /**
     * An unknown technical service id must make the delete throw.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testDeleteLifecycleServiceByTechServiceIdUnknown() throws LifecycleException {

        lifecycleServiceManager.deleteByTechServiceId("testId");
    }

    @Test
    public void testGetStepService() throws LifecycleException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();

        LifecycleStepServiceTO stepServiceTO = lifecycleServiceManager.getStepService(lifecycleStepService1.getId());
        // The step service transfer object exposes the name of the lifecycle step it tracks, here
        // the first step.
        assertEquals(stepServiceTO.getName(), LIFECYCLE_STEP_NAME1);
    }

    @Test
    @ExpectedException(LifecycleException.class)
    public void testGetStepServiceByIdUnknown() throws LifecycleException {

        lifecycleServiceManager.getStepService("testId");
    }

    /**
     * Updating a step service returns the existing id, so an update does not create a new row.
     */
    @Test
    public void testUpdateStepServiceNominal() throws LifecycleException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();

        LifecycleStepServiceTO lifecycleStepServiceTO =
                lifecycleServiceManager.getStepService(lifecycleStepService1.getId());

        // Sets an end date on the current step before saving.
        lifecycleStepServiceTO.setEndDate(new Date().getTime());
        String id = lifecycleServiceManager.saveOrUpadeLifecycleStepService(lifecycleStepServiceTO);
        assertEquals(id, lifecycleStepService1.getId());

    }

    /**
     * A step service transfer object with an id that is not stored must make the save throw.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testUpdateStepServiceByIdUnknown() throws LifecycleException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();

        LifecycleStepServiceTO lifecycleStepServiceTO = new LifecycleStepServiceTO();
        lifecycleStepServiceTO.setId("testId");

        lifecycleServiceManager.saveOrUpadeLifecycleStepService(lifecycleStepServiceTO);
    }

    /**
     * Closing step 1 must set its end date and start step 2, acting as the stored user.
     */
    @Test
    public void testCloseCurrentStepAndStartNextNominal() throws LifecycleException, UserException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();
        // create user
        createUserData();

        // Zero is the value of a date that was never set.
        long lo = 0;

        String login = USER_NAME;

        LifecycleStepServiceTO lifecycleStepServiceTO =
                lifecycleServiceManager.getStepService(lifecycleStepService1.getId());

        // Before closing, step 1 has a start date from the fixture but no end date.
        assertNotSame(lifecycleStepServiceTO.getStartDate(), lo);
        assertSame(lifecycleStepServiceTO.getEndDate(), lo);

        // The login is resolved to a stored user; without createUserData this call fails, as the
        // next test shows.
        lifecycleServiceManager.closeCurrentStepAndStartNextStep(lifecycleStepServiceTO, login);

        LifecycleStepServiceTO l = lifecycleServiceManager.getStepService(lifecycleStepServiceTO.getId());
        assertNotSame(l.getStartDate(), lo);
        assertNotSame(l.getEndDate(), lo);

        // Step 2 must now be started but not finished, which makes it the current step.
        LifecycleStepServiceTO l2 = lifecycleServiceManager.getStepService(lifecycleStepService2.getId());
        assertNotSame(l2.getStartDate(), lo);
        assertSame(l2.getEndDate(), lo);

    }

    /**
     * Same call as the nominal test but the user is never created, so resolving the login must end
     * in LifecycleException.
     */
    @Test
    @ExpectedException(LifecycleException.class)
    public void testCloseCurrentStepAndStartNextByUserUnknown() throws LifecycleException, UserException {
        // create lifecycle, step, underStep and assigned techService
        createLifecycleServiceData();

        String login = USER_NAME;

        LifecycleStepServiceTO lifecycleStepServiceTO =
                lifecycleServiceManager.getStepService(lifecycleStepService1.getId());

        lifecycleServiceManager.closeCurrentStepAndStartNextStep(lifecycleStepServiceTO, login);
    }

    /**
     * Undoes a close: reopening step 1 must clear its end date and closer and reset step 2 to not
     * started.
     */
    @Test
    public void testOpenCurrentStep() throws LifecycleException {

        createLifecycleServiceWithClosedStepAndUser();

        long lo = 0;

        LifecycleStepServiceTO stepServiceTO1 =
                lifecycleServiceManager.getStepService(lifecycleStepService1.getId());
        assertEquals(stepServiceTO1.getPerson().getName(), USER_NAME);
        assertNotSame(stepServiceTO1.getStartDate(), lo);
        assertNotSame(stepServiceTO1.getEndDate(), lo);

        LifecycleStepServiceTO stepServiceTO2 =
                lifecycleServiceManager.getStepService(lifecycleStepService2.getId());
        assertNotSame(stepServiceTO2.getStartDate(), lo);
        assertSame(stepServiceTO2.getEndDate(), lo);

        // Reopens the step passed in; the following step service is the one reset.
        lifecycleServiceManager.openCurrentStepAndCloseNextStep(stepServiceTO1);

        LifecycleStepServiceTO stepServiceTO3 =
                lifecycleServiceManager.getStepService(lifecycleStepService1.getId());
        // The closer is cleared by leaving a person object whose name is null, so getPerson()
        // itself is still dereferenced here.
        assertNull(stepServiceTO3.getPerson().getName());
        assertNotSame(stepServiceTO3.getStartDate(), lo);
        assertSame(stepServiceTO3.getEndDate(), lo);

        LifecycleStepServiceTO stepServiceTO4 =
                lifecycleServiceManager.getStepService(lifecycleStepService2.getId());
        // Step 2 loses both dates and returns to the never-started state.
        assertSame(stepServiceTO4.getStartDate(), lo);
        assertSame(stepServiceTO4.getEndDate(), lo);

    }

    /**
     * Checking under-steps must give each selected under-step service an end date.
     */
    @Test
    public void testSaveOrUpdateUnderStepServiceNominal() throws LifecycleException {
        // create data lifecycle, step, underStep and technicalService
        createLifecycleServiceData();

        long lo = 0;

        LifecycleStepServiceTO stepServiceTO1 = lifecycleServiceManager.getStepService(lifecycleStepService1.getId());

        // Every under-step service of step 1 is selected, so both of its two under-step services
        // are expected to change.
        List<String> underStepSelectedIds = new ArrayList<String>();

         // verification of selection of understep as check in closed step
        List<LifecycleUnderStepServiceTO> listUnderStepTO = stepServiceTO1.getListUnderStepService();
        for (LifecycleUnderStepServiceTO underStepService : listUnderStepTO) {
            assertSame(underStepService.getEndDate(), lo);
            underStepSelectedIds.add(underStepService.getId());
        }

        // The selected ids are passed with the list they come from; the manager marks the matching
        // entries.
        lifecycleServiceManager.updateCheckUnderStep(underStepSelectedIds, listUnderStepTO);

        // The checks read the same list objects passed in, not a reloaded copy, so the manager
        // must set end dates on those transfer objects directly.
        for (LifecycleUnderStepServiceTO underStepService : listUnderStepTO) {
            assertNotSame(underStepService.getEndDate(), lo);
        }
    }

}
