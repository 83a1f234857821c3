/*
 * Integration tests for the technology manager service. Each test registers a remote runtime
 * manager by its service address and usually synchronizes it, which stores the environments,
 * processors and federations that manager reports. The test then checks what the service's
 * getters, removers and full-text searches return. The @Before method seeds fixed UDDI tModel,
 * protocol and transport records through the DAOs before every test. Counts such as one manager,
 * one federation, three environments and one processor are asserted as absolute totals, so the
 * tests rely on starting with none of these saved.
 */
package org.ow2.dragon.service.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ebmwebsourcing.webcommons.persistence.dao.util.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ow2.dragon.api.service.technology.TechnologyException;
import org.ow2.dragon.api.service.technology.TechnologyManager;
import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.SortCriteria;
import org.ow2.dragon.api.to.deployment.EndpointTO;
import org.ow2.dragon.api.to.technology.EnvironmentFederationTO;
import org.ow2.dragon.api.to.technology.ExecEnvManagerSearchProperties;
import org.ow2.dragon.api.to.technology.ExecEnvSearchProperties;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentManagerTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.api.to.technology.FederationSearchProperties;
import org.ow2.dragon.api.to.technology.ProcessorSearchProperties;
import org.ow2.dragon.api.to.technology.ProcessorTO;
import org.ow2.dragon.persistence.bo.common.Name;
import org.ow2.dragon.persistence.bo.common.TModel;
import org.ow2.dragon.persistence.bo.deployment.Protocol;
import org.ow2.dragon.persistence.bo.deployment.Transport;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironment;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironmentManager;
import org.ow2.dragon.persistence.bo.technology.Processor;
import org.ow2.dragon.persistence.dao.common.TModelDAO;
import org.ow2.dragon.persistence.dao.deployment.ProtocolDAO;
import org.ow2.dragon.persistence.dao.deployment.TransportDAO;
import org.ow2.dragon.persistence.dao.technology.ExecutionEnvironmentDAO;
import org.ow2.dragon.persistence.dao.technology.ExecutionEnvironmentManagerDAO;
import org.ow2.dragon.persistence.dao.technology.ProcessorDAO;
import org.ow2.dragon.service.CommonServiceConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@ContextConfiguration(locations = {"classpath:applicationContext-test-hibernate.xml",
        "classpath:applicationContext-test-jdbc.xml", "classpath:applicationContext-transaction.xml",
        "classpath:applicationContext-annotation.xml", "classpath:applicationContext-test-cxf.xml",
        "classpath:applicationContext-service.xml", "classpath:applicationContext-test-repository.xml",
        "classpath:applicationContext-aop.xml", "classpath:applicationContext-mock.xml"})
@RunWith(SpringJUnit4ClassRunner.class)
public class TechnologyManagerImplTest extends CommonServiceConfig {

	// Used only inside the catch blocks, to record the exception's cause before fail() ends the
	// test, because fail() is called without a message.
	private static Logger logger = Logger.getLogger(TechnologyManagerImplTest.class);

	// Reference-data DAO, used only by the setup to seed the UDDI tModels that the stored entities
	// may point at.
	@Resource
	private TModelDAO tModelDAO;
    // Protocol and transport DAOs, used only by the setup; each saves records of its own subtype
    // with a fixed key.
    @Resource
    private ProtocolDAO protocolDAO;
    @Resource
    private TransportDAO transportDAO;
    // The service under test; every transfer object that is asserted on comes back from one of its
    // calls.
    @Resource
    private TechnologyManager technologyManager;
    // Read in the add-manager tests, to check that the id returned by the service maps to a stored
    // entity with the expected name, without going through a transfer object.
    @Resource
    private ExecutionEnvironmentManagerDAO executionEnvironmentManagerDAO;
    // Queried after synchronization with exact, case-sensitive name matches, to show that each
    // reported environment was stored exactly once.
    @Resource
    private ExecutionEnvironmentDAO executionEnvironmentDAO;
    // Queried the same way as the environment DAO, to show that the reported processor was stored
    // exactly once.
    @Resource
    private ProcessorDAO processorDAO;

    // The static block below fills these lists once, and every test instance shares them. JUnit
    // creates a new instance per test method, so instance lists would be rebuilt each time. Setup
    // walks each list in insertion order.
    private static List<String> tModelsIds = new ArrayList<String>();

    // Keys saved as Protocol records. Their order fixes which generated name each key receives in
    // setup.
    private static List<String> protocolsIds = new ArrayList<String>();
    // Keys saved as Transport records, named the same way as the protocols.
    private static List<String> transportsIds = new ArrayList<String>();

    static {
        // Three protocol keys, so setup names them protocol0, protocol1 and protocol2 in this
        // order.
        protocolsIds.add("uddi:uddi.org:protocol:soap");
        protocolsIds.add("uddi:dragon.org:protocol:soap12");
        protocolsIds.add("uddi:uddi.org:protocol:http");

        // Three transport keys, named transport0 to transport2 in the same way.
        transportsIds.add("uddi:uddi.org:transport:http");
        transportsIds.add("uddi:uddi.org:transport:smtp");
        transportsIds.add("uddi:uddi.org:transport:ftp");

        // Eight generic tModel keys, named tmodel0 to tmodel7 by setup in this order.
        tModelsIds.add("uddi:uddi.org:wsdl:address");
        tModelsIds.add("uddi:uddi.org:wsdl:categorization:protocol");
        tModelsIds.add("uddi:uddi.org:wsdl:categorization:transport");
        tModelsIds.add("uddi:uddi.org:wsdl:porttypereference");
        tModelsIds.add("uddi:uddi.org:wsdl:types");
        tModelsIds.add("uddi:uddi.org:xml:localname");
        tModelsIds.add("uddi:uddi.org:xml:namespace");
        tModelsIds.add("uddi:uddi.org:categorization:types");
    }

	/**
	 * Prepares the test by saving the tModels, protocols and transports.
	 */
	@Before
	public void synchronizeServer() {
        // Every test waits two seconds before seeding. If the sleep is interrupted, the stack
        // trace is printed and setup carries on with the saves anyway.
        try {
          Thread.sleep(2000L);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
	    // One counter feeds the generated names. It is post-incremented inside each loop and reset
	    // to zero between loops, so numbering restarts for each kind of record.
	    int i = 0;
        for (String tModelsId : tModelsIds) {
            // Built with null and false for every constructor argument, then given its UDDI key
            // and an English name through setters. The setup sets only the id and the name.
            TModel tModel = new TModel(null, false, null, null, null, null);
            tModel.setId(tModelsId);
            // Example: the first key is saved with the name tmodel0 and i becomes 1, so the eighth
            // key is saved as tmodel7.
            tModel.setName(new Name("en", "tmodel" + i++));
            tModelDAO.save(tModel);
        }
        i = 0;
        for (String tModelsId : protocolsIds) {
            // Protocols use the same null-argument construction and are saved through their own
            // DAO, so they are stored with the Protocol type.
            Protocol tModel = new Protocol(null, false, null, null, null, null);
            tModel.setId(tModelsId);
            tModel.setName(new Name("en", "protocol" + i++));
            protocolDAO.save(tModel);
        }
        i = 0;
        for (String tModelsId : transportsIds) {
            // Transports follow the same pattern, typed as Transport and saved through the
            // transport DAO.
            Transport tModel = new Transport(null, false, null, null, null, null);
            tModel.setId(tModelsId);
            tModel.setName(new Name("en", "transport" + i++));
            transportDAO.save(tModel);
        }
		// Save all changes into the hibernate session
		getHibernateSession().flush();
	}

    // Registers one manager and reads it back. The call takes only an address, so the asserted
    // name manager1 must come from what the remote side reports rather than from the input.
    @Test
    public void testAddRuntimeManager() {
        String id = null;
        try {
            // Returns the new manager's id. On a TechnologyException the cause is logged and
            // fail() throws, so the DAO lookup below never runs with a null id.
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        // Looked up through the DAO rather than the service, so the check is on the stored entity
        // itself.
        ExecutionEnvironmentManager environmentManager = executionEnvironmentManagerDAO.get(id);
        assertEquals("manager1", environmentManager.getName());
    }

    // Two different addresses must yield two distinct stored managers, expected to be named
    // manager1 and manager2 in the order they were added.
    @Test
    public void testAddTwoRuntimeManager() {
        String id1 = null;
        String id2 = null;
        try {
            id1 = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
            id2 = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService2");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        // Each returned id is looked up on its own. If both calls returned the same id, one of the
        // two name checks below would fail.
        ExecutionEnvironmentManager environmentManager1 = executionEnvironmentManagerDAO.get(id1);
        ExecutionEnvironmentManager environmentManager2 = executionEnvironmentManagerDAO.get(id2);
        assertEquals("manager1", environmentManager1.getName());
        assertEquals("manager2", environmentManager2.getName());
    }

    // Checks that synchronizing one manager stores each environment and processor it reports.
    // Three environment names and one processor name must each match exactly one stored row.
    @Test
    public void testSynchronizeManagedExecEnv() {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            // Catches Throwable rather than only TechnologyException, so runtime exceptions and
            // errors raised during synchronization also end as a logged test failure.
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }
        // Case-sensitive options make searchEquals an exact match. The two arrays are parallel:
        // each value is paired with the property it must equal, here the name.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setCaseSensitive(true);
        List<ExecutionEnvironment> execEnvs = executionEnvironmentDAO.searchEquals(new String[]{"petalsNode1"}, new String[]{"name"}, requestOptions);
        // Requiring a size of exactly one also catches duplicate rows created by synchronization,
        // not just missing ones.
        assertEquals(1, execEnvs.size());
        List<ExecutionEnvironment> execEnvs2 = executionEnvironmentDAO.searchEquals(new String[]{"petalsNode2"}, new String[]{"name"}, requestOptions);
        assertEquals(1, execEnvs2.size());
        List<ExecutionEnvironment> execEnvs3 = executionEnvironmentDAO.searchEquals(new String[]{"asNode1"}, new String[]{"name"}, requestOptions);
        assertEquals(1, execEnvs3.size());
        
        // The single processor the manager reports must be stored once, under the name also used
        // by the processor tests below.
        List<Processor> processors = processorDAO.searchEquals(new String[]{"IBMServer1"}, new String[]{"name"}, requestOptions);
        assertEquals(1, processors.size());
    }

    // Synchronization is expected to yield a single federation named EnvFed1. Removing it by the
    // id on its transfer object must leave the federation list empty, which is checked through the
    // same getter.
    @Test
    public void testGetAllEnvFed() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        // Null is passed as the request options, so no sort criterion is given; the test relies on
        // the service accepting null here.
        List<EnvironmentFederationTO> feds = technologyManager.getAllEnvironmentFederations(null);
        assertEquals(1, feds.size());
        assertEquals("EnvFed1", feds.get(0).getName());

        technologyManager.removeEnvironmentFederation(feds.get(0).getEnvFedId());
        List<EnvironmentFederationTO> feds2 = technologyManager.getAllEnvironmentFederations(null);
        assertEquals(0, feds2.size());
    }

    // One synchronized manager must produce exactly one manager entry. Removing it by its
    // transfer-object id must leave none.
    @Test
    public void testGetAllExecEnvManagers() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        // The count of one also shows that synchronization adds no extra manager entries on top of
        // the one registered above.
        List<ExecutionEnvironmentManagerTO> execEnvMans = technologyManager.getAllExecutionEnvironmentManagers(null);
        assertEquals(1, execEnvMans.size());
        assertEquals("manager1", execEnvMans.get(0).getName());

        technologyManager.removeRuntimeManager(execEnvMans.get(0).getExecEnvManagerId());
        List<ExecutionEnvironmentManagerTO> execEnvMans2 = technologyManager.getAllExecutionEnvironmentManagers(null);
        assertEquals(0, execEnvMans2.size());
    }

    // Sorted ascending by environment name, the three environments come back in a fixed order. The
    // removals below rely on that order by index.
    @Test
    public void testGetAllExecEnvs() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }
        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        // Ascending by name: asNode1 starts with a and sorts before the two names starting with p,
        // and between those the trailing 1 sorts before 2. That gives the order checked at indexes
        // 0, 1 and 2.
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.EXEC_ENV_NAME);
        List<ExecutionEnvironmentTO> execEnvs = technologyManager.getAllExecutionEnvironments(requestOptionsTO);
        assertEquals(3, execEnvs.size());
        assertEquals("asNode1", execEnvs.get(0).getName());
        assertEquals("petalsNode1", execEnvs.get(1).getName());
        assertEquals("petalsNode2", execEnvs.get(2).getName());

        // Environments are removed by getNodeId, the id these transfer objects expose. After three
        // removals, the same sorted query must return an empty list.
        technologyManager.removeExecutionEnvironment(execEnvs.get(0).getNodeId());
        technologyManager.removeExecutionEnvironment(execEnvs.get(1).getNodeId());
        technologyManager.removeExecutionEnvironment(execEnvs.get(2).getNodeId());
        List<ExecutionEnvironmentTO> execEnvs2 = technologyManager.getAllExecutionEnvironments(requestOptionsTO);
        assertEquals(0, execEnvs2.size());
    }

    // Exactly one processor is expected after synchronization. Removing it by its node id must
    // leave the processor list empty.
    @Test
    public void testGetAllProcs() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        // Null options again means no sorting is requested, which is harmless here because only
        // one processor exists.
        List<ProcessorTO> procs = technologyManager.getAllProcessors(null);
        assertEquals(1, procs.size());
        assertEquals("IBMServer1", procs.get(0).getName());

        technologyManager.removeProcessor(procs.get(0).getNodeId());
        List<ProcessorTO> procs2 = technologyManager.getAllProcessors(null);
        assertEquals(0, procs2.size());
    }

    // Fetches the single federation by the id taken from the list, so the single-item getter must
    // agree with the list getter on the name.
    @Test
    public void testGetEnvFed() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        List<EnvironmentFederationTO> feds = technologyManager.getAllEnvironmentFederations(null);
        assertEquals(1, feds.size());
        assertEquals("EnvFed1", feds.get(0).getName());

        // The id comes from the transfer object returned by the list call, not from the DAO, so
        // the lookup and the list must share one id scheme.
        EnvironmentFederationTO federationTO = technologyManager.getEnvironmentFederation(feds.get(0).getEnvFedId());
        assertEquals("EnvFed1", federationTO.getName());
    }

    // Fetches the single manager through getRuntimeManager using the id from the list, and expects
    // the same name back.
    @Test
    public void testGetExecEnvManager() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        List<ExecutionEnvironmentManagerTO> execEnvMans = technologyManager.getAllExecutionEnvironmentManagers(null);
        assertEquals(1, execEnvMans.size());
        assertEquals("manager1", execEnvMans.get(0).getName());

        ExecutionEnvironmentManagerTO managerTO = technologyManager.getRuntimeManager(execEnvMans.get(0).getExecEnvManagerId());
        assertEquals("manager1", managerTO.getName());
    }

    // Looks up each of the three sorted environments by its node id and expects the single-item
    // getter to return the matching name at every index.
    @Test
    public void testGetExecEnv() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }
        // The sort is set so the three fetches below can pair fixed indexes with fixed expected
        // names.
        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.EXEC_ENV_NAME);
        List<ExecutionEnvironmentTO> execEnvs = technologyManager.getAllExecutionEnvironments(requestOptionsTO);
        assertEquals(3, execEnvs.size());
        assertEquals("asNode1", execEnvs.get(0).getName());
        assertEquals("petalsNode1", execEnvs.get(1).getName());
        assertEquals("petalsNode2", execEnvs.get(2).getName());

        ExecutionEnvironmentTO environmentTO1 = technologyManager.getExecutionEnvironment(execEnvs.get(0).getNodeId());
        assertEquals("asNode1", environmentTO1.getName());
        ExecutionEnvironmentTO environmentTO2 = technologyManager.getExecutionEnvironment(execEnvs.get(1).getNodeId());
        assertEquals("petalsNode1", environmentTO2.getName());
        ExecutionEnvironmentTO environmentTO3 = technologyManager.getExecutionEnvironment(execEnvs.get(2).getNodeId());
        assertEquals("petalsNode2", environmentTO3.getName());
    }

    // Looks up the single processor by the node id from the list and expects the same name back.
    @Test
    public void testGetProc() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        List<ProcessorTO> procs = technologyManager.getAllProcessors(null);
        assertEquals(1, procs.size());
        assertEquals("IBMServer1", procs.get(0).getName());

        ProcessorTO processorTO = technologyManager.getProcessor(procs.get(0).getNodeId());
        assertEquals("IBMServer1", processorTO.getName());
    }

    // The processor is expected to host only one of the three environments, the second in name
    // order. The other two environments are therefore reported without this processor as host.
    @Test
    public void testGetExecEnvsHostedOnProc() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        List<ProcessorTO> procs = technologyManager.getAllProcessors(null);
        assertEquals(1, procs.size());
        assertEquals("IBMServer1", procs.get(0).getName());

        // A sort by environment name is still given, although only one result is expected, so the
        // call is exercised with the same options shape the list tests use.
        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.EXEC_ENV_NAME);
        List<ExecutionEnvironmentTO> execEnvs = technologyManager.getExecEnvsHostedOnProcessor(procs.get(0).getNodeId(), requestOptionsTO);
        assertEquals(1, execEnvs.size());
        assertEquals("petalsNode1", execEnvs.get(0).getName());
    }

    // Only one environment is expected to belong to the federation. It is the same second-in-order
    // environment that the processor hosts.
    @Test
    public void testGetExecEnvsInEnvFed() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        List<EnvironmentFederationTO> feds = technologyManager.getAllEnvironmentFederations(null);
        assertEquals(1, feds.size());
        assertEquals("EnvFed1", feds.get(0).getName());

        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.EXEC_ENV_NAME);
        // The federation id is taken from the list call above, so the list and membership queries
        // must agree on federation identity.
        List<ExecutionEnvironmentTO> execEnvs = technologyManager.getExecEnvsInFederation(feds.get(0).getEnvFedId(), requestOptionsTO);
        assertEquals(1, execEnvs.size());
        assertEquals("petalsNode1", execEnvs.get(0).getName());
    }

    // Endpoints are queried on index 1 of the name-sorted environment list. This relies on the
    // sort giving the same order as in testGetAllExecEnvs.
    @Test
    public void testGetEpsHostedOnExecEnv() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.EXEC_ENV_NAME);
        List<ExecutionEnvironmentTO> execEnvs = technologyManager.getAllExecutionEnvironments(requestOptionsTO);
        assertEquals(3, execEnvs.size());
        assertEquals("asNode1", execEnvs.get(0).getName());
        assertEquals("petalsNode1", execEnvs.get(1).getName());
        assertEquals("petalsNode2", execEnvs.get(2).getName());

        // The options object is reused: ascending order stays on and only the criterion switches
        // to endpoint name, so the endpoints come back in alphabetical order.
        requestOptionsTO.setSortCriteria(SortCriteria.ENDPOINT_NAME);
        List<EndpointTO> eps = technologyManager.getEpsHostedOnExecEnv(execEnvs.get(1).getNodeId(), requestOptionsTO);
        assertEquals(3, eps.size());
        // The three names share a prefix. After it, HttpGet sorts before HttpPost because G
        // precedes P, and both sort before Soap because H precedes S.
        assertEquals("GlobalWeatherHttpGet", eps.get(0).getName());
        assertEquals("GlobalWeatherHttpPost", eps.get(1).getName());
        assertEquals("GlobalWeatherSoap", eps.get(2).getName());
    }

    // The processor hosts only the one environment queried in the previous test, so its endpoints
    // are expected to be exactly those same three, in the same order.
    @Test
    public void testGetEpsHostedOnProc() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        List<ProcessorTO> procs = technologyManager.getAllProcessors(null);
        assertEquals(1, procs.size());
        assertEquals("IBMServer1", procs.get(0).getName());

        RequestOptionsTO requestOptionsTO = new RequestOptionsTO();
        requestOptionsTO.setSortAscendingly(true);
        requestOptionsTO.setSortCriteria(SortCriteria.ENDPOINT_NAME);
        // Sorting by endpoint name gives the same ascending order as the per-environment query,
        // which makes the expected names identical.
        List<EndpointTO> eps = technologyManager.getEpsHostedOnProcessor(procs.get(0).getNodeId(), requestOptionsTO);
        assertEquals(3, eps.size());
        assertEquals("GlobalWeatherHttpGet", eps.get(0).getName());
        assertEquals("GlobalWeatherHttpPost", eps.get(1).getName());
        assertEquals("GlobalWeatherSoap", eps.get(2).getName());
    }

    // The search tests first flush pending writes. flush sends them to the database, and
    // flushToIndexes applies the queued full-text index work; without both, the federation just
    // synchronized could be missing from the index.
    @Test
    public void testSearchEnvFedOnName() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        // Only the name property is searched, with no request options. The federation's exact name
        // is expected to return it alone.
        String searchCriteria = "EnvFed1";
        List<FederationSearchProperties> searchedProperties = new ArrayList<FederationSearchProperties>();
        searchedProperties.add(FederationSearchProperties.NAME);

        List<EnvironmentFederationTO> feds = technologyManager.searchEnvironmentFederations(searchCriteria, searchedProperties, null);
        assertNotNull(feds);
        assertEquals(1, feds.size());
        assertEquals("EnvFed1", feds.get(0).getName());
    }

    // Searching the pattern property for DISTRIBUTED is expected to find the same single
    // federation, so the assertions require its stored pattern to match that term.
    @Test
    public void testSearchEnvFedOnPattern() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "DISTRIBUTED";
        List<FederationSearchProperties> searchedProperties = new ArrayList<FederationSearchProperties>();
        searchedProperties.add(FederationSearchProperties.PATTERN);

        List<EnvironmentFederationTO> feds = technologyManager.searchEnvironmentFederations(searchCriteria, searchedProperties, null);
        assertNotNull(feds);
        assertEquals(1, feds.size());
        assertEquals("EnvFed1", feds.get(0).getName());
    }


    // A full-text search on manager name must find the one registered manager. The same
    // flush-then-index steps come first so the new row is searchable.
    @Test
    public void testSearchExecEnvManOnName() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "manager1";
        List<ExecEnvManagerSearchProperties> searchedProperties = new ArrayList<ExecEnvManagerSearchProperties>();
        searchedProperties.add(ExecEnvManagerSearchProperties.NAME);

        List<ExecutionEnvironmentManagerTO> managers = technologyManager.searchExecutionEnvironmentManagers(searchCriteria, searchedProperties, null);
        assertNotNull(managers);
        assertEquals(1, managers.size());
        assertEquals("manager1", managers.get(0).getName());
    }    
    // A name search for the second environment in sort order must return that environment alone,
    // not the similarly named third one.
    @Test
    public void testSearchExecEnvOnName() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "petalsNode1";
        List<ExecEnvSearchProperties> searchedProperties = new ArrayList<ExecEnvSearchProperties>();
        searchedProperties.add(ExecEnvSearchProperties.NAME);

        // Only the name property is searched. A match on other properties of the other
        // environments would not count here.
        List<ExecutionEnvironmentTO> envs = technologyManager.searchExecutionEnvironments(searchCriteria, searchedProperties, null);
        assertNotNull(envs);
        assertEquals(1, envs.size());
        assertEquals("petalsNode1", envs.get(0).getName());
    }

    // An address search is expected to match only the second environment in name order. The
    // processor address search at the end uses the same criterion and expects the processor.
    @Test
    public void testSearchExecEnvOnAddress() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "192.168.2.1";
        List<ExecEnvSearchProperties> searchedProperties = new ArrayList<ExecEnvSearchProperties>();
        searchedProperties.add(ExecEnvSearchProperties.ADDRESS);

        List<ExecutionEnvironmentTO> envs = technologyManager.searchExecutionEnvironments(searchCriteria, searchedProperties, null);
        assertNotNull(envs);
        assertEquals(1, envs.size());
        assertEquals("petalsNode1", envs.get(0).getName());
    }


    // The environment-type search expects two of the three environments to match. No names are
    // checked, so which two match is not pinned down, only their count.
    @Test
    public void testSearchExecEnvOnEnvType() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "ESB";
        List<ExecEnvSearchProperties> searchedProperties = new ArrayList<ExecEnvSearchProperties>();
        searchedProperties.add(ExecEnvSearchProperties.ENV_TYPE);

        List<ExecutionEnvironmentTO> envs = technologyManager.searchExecutionEnvironments(searchCriteria, searchedProperties, null);
        assertNotNull(envs);
        assertEquals(2, envs.size());
    }

    // Searching the federation property by federation name must return only the environment that
    // belongs to that federation, matching the membership query above.
    @Test
    public void testSearchExecEnvOnFed() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "EnvFed1";
        List<ExecEnvSearchProperties> searchedProperties = new ArrayList<ExecEnvSearchProperties>();
        searchedProperties.add(ExecEnvSearchProperties.FEDERATION);

        List<ExecutionEnvironmentTO> envs = technologyManager.searchExecutionEnvironments(searchCriteria, searchedProperties, null);
        assertNotNull(envs);
        assertEquals(1, envs.size());
        assertEquals("petalsNode1", envs.get(0).getName());
    }

    // Searching the host property by processor name must return only the environment hosted on
    // that processor, matching the hosting query above.
    @Test
    public void testSearchExecEnvOnHost() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "IBMServer1";
        List<ExecEnvSearchProperties> searchedProperties = new ArrayList<ExecEnvSearchProperties>();
        searchedProperties.add(ExecEnvSearchProperties.HOST);

        List<ExecutionEnvironmentTO> envs = technologyManager.searchExecutionEnvironments(searchCriteria, searchedProperties, null);
        assertNotNull(envs);
        assertEquals(1, envs.size());
        assertEquals("petalsNode1", envs.get(0).getName());
    }

    // The role-in-federation search expects two matches but checks no names, so only the count of
    // environments holding that role is fixed.
    @Test
    public void testSearchExecEnvOnRoleInFed() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "master";
        List<ExecEnvSearchProperties> searchedProperties = new ArrayList<ExecEnvSearchProperties>();
        searchedProperties.add(ExecEnvSearchProperties.ROLE_IN_FEDERATION);

        List<ExecutionEnvironmentTO> envs = technologyManager.searchExecutionEnvironments(searchCriteria, searchedProperties, null);
        assertNotNull(envs);
        assertEquals(2, envs.size());
    }

    // A processor name search must return exactly the one synchronized processor, after the same
    // flush of the session and the indexes.
    @Test
    public void testSearchProcOnName() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "IBMServer1";
        List<ProcessorSearchProperties> searchedProperties = new ArrayList<ProcessorSearchProperties>();
        searchedProperties.add(ProcessorSearchProperties.NAME);

        List<ProcessorTO> procs = technologyManager.searchProcessors(searchCriteria, searchedProperties, null);
        assertNotNull(procs);
        assertEquals(1, procs.size());
        assertEquals("IBMServer1", procs.get(0).getName());
    }

    // The processor address search uses the same criterion as the environment address search. Here
    // it must return the single processor instead.
    @Test
    public void testSearchProcOnAddress() throws TechnologyException {
        String id = null;
        try {
            id = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
        } catch (TechnologyException e) {
            logger.error("Failed to add runtime manager", e);
            fail();
        }

        try {
            technologyManager.synchronizeManagedExecEnv(id);
        } catch (Throwable e) {
            logger.error("Failed to synchronize managed exec envs", e);
            fail();
        }

        getHibernateSession().flush();
        getFullTextSession().flushToIndexes();

        String searchCriteria = "192.168.2.1";
        List<ProcessorSearchProperties> searchedProperties = new ArrayList<ProcessorSearchProperties>();
        searchedProperties.add(ProcessorSearchProperties.ADDRESS);

        // The result is typed by the service as processors only, so the environment matching the
        // same address cannot appear in this list.
        List<ProcessorTO> procs = technologyManager.searchProcessors(searchCriteria, searchedProperties, null);
        assertNotNull(procs);
        assertEquals(1, procs.size());
        assertEquals("IBMServer1", procs.get(0).getName());
    }
}
