/*
 * Tests TechnologyManager's synchronization against the mock runtime-manager services that
 * applicationContext-mock.xml adds to the context, reached at localhost:9221. Registering a
 * manager and synchronizing it twice must leave exactly one copy of each element it reports.
 * Registering an address that is not served must fail. Synchronizing an id that was never
 * registered must also fail. Every test depends on the mock services listening on that port when
 * the context starts.
 */
package org.ow2.dragon.service.technology;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.technology.TechnologyException;
import org.ow2.dragon.api.service.technology.TechnologyManager;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Rules of the synchronization with a runtime manager, in the same context as
 * TechnologyManagerImplTest (one context publishes the mocks' port).
 */
@ContextConfiguration(locations = {"classpath:applicationContext-test-hibernate.xml",
        "classpath:applicationContext-test-jdbc.xml", "classpath:applicationContext-transaction.xml",
        "classpath:applicationContext-annotation.xml", "classpath:applicationContext-test-cxf.xml",
        "classpath:applicationContext-service.xml", "classpath:applicationContext-test-repository.xml",
        "classpath:applicationContext-aop.xml", "classpath:applicationContext-mock.xml"})
@RunWith(SpringJUnit4ClassRunner.class)
public class TechnologyManagerSynchronizationTest extends CommonServiceConfig {

    // @Resource injects by field name first, then by type.
    @Resource
    private TechnologyManager technologyManager;

    @Test
    public void testSecondSynchronizationStoresEachOnce() throws TechnologyException {
        // The id returned here is the key that synchronizeManagedExecEnv looks up.
        String id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        technologyManager.synchronizeManagedExecEnv(id);
        // Synchronizing a second time with the same id is the point of the test. If each run
        // stored everything again, the counts below would double: 6 execution environments, 2
        // processors, 2 federations and 6 endpoints instead of 3, 1, 1 and 3.
        technologyManager.synchronizeManagedExecEnv(id);

        List<ExecutionEnvironmentTO> execEnvs = technologyManager.getAllExecutionEnvironments(null);
        assertEquals(3, execEnvs.size());
        assertEquals(1, technologyManager.getAllProcessors(null).size());
        assertEquals(1, technologyManager.getAllEnvironmentFederations(null).size());
        // Endpoints are counted per execution environment, by node id, and summed. Only the total
        // of 3 is checked, not how the endpoints are split among the environments.
        int endpoints = 0;
        for (ExecutionEnvironmentTO execEnv : execEnvs) {
            endpoints += technologyManager.getEpsHostedOnExecEnv(execEnv.getNodeId(), null).size();
        }
        assertEquals(3, endpoints);
    }

    @Test(expected = TechnologyException.class)
    public void testAddRuntimeManagerNotReachable() throws TechnologyException {
        // The port is the mock's, but no service is published at this path, so registering it must
        // throw TechnologyException.
        technologyManager.addRuntimeManager("http://localhost:9221/NoSuchService");
    }

    @Test(expected = TechnologyException.class)
    public void testSynchronizeUnknownManager() throws TechnologyException {
        // "unknown" is not an id that any addRuntimeManager call in this test returned, so the
        // lookup must fail with TechnologyException.
        technologyManager.synchronizeManagedExecEnv("unknown");
    }
}
