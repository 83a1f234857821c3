/*
 * Interface for the runtime side of the registry. A runtime manager is first registered by the URL
 * of its web service with addRuntimeManager. The id it returns is then passed to
 * synchronizeManagedExecEnv to bring in what that manager reports. The stored execution
 * environments, processors and federations can afterwards be read by id, listed, searched or
 * removed one at a time. Each TO keeps its id in its own field: execEnvManagerId for managers,
 * nodeId for environments and processors, envFedId for federations. Failures surface as
 * TechnologyException, while the plain list methods declare none.
 */
package org.ow2.dragon.api.service.technology;

import java.util.List;

import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.deployment.EndpointTO;
import org.ow2.dragon.api.to.technology.EnvironmentFederationTO;
import org.ow2.dragon.api.to.technology.ExecEnvManagerSearchProperties;
import org.ow2.dragon.api.to.technology.ExecEnvSearchProperties;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentManagerTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.api.to.technology.FederationSearchProperties;
import org.ow2.dragon.api.to.technology.ProcessorSearchProperties;
import org.ow2.dragon.api.to.technology.ProcessorTO;

/**
 * Manages the runtime technology: the runtime managers, reached as web services, and the
 * execution environments, processors, federations and endpoints they report. Lists take null
 * options; searches are Lucene queries over the given properties, all of them when null.
 */
public interface TechnologyManager {

    /**
     * Registers the runtime manager whose web service is at that URL, under the name it reports.
     *
     * @return the id of the stored manager
     */
    String addRuntimeManager(String url) throws TechnologyException;

    /**
     * Stores the execution environments the manager reports, with their processors, federations
     * and endpoints, each once.
     */
    void synchronizeManagedExecEnv(String runtimeManagerId) throws TechnologyException;

    ExecutionEnvironmentManagerTO getRuntimeManager(String runtimeManagerId) throws TechnologyException;

    /**
     * Removes the runtime manager with that id from the registry.
     */
    void removeRuntimeManager(String runtimeManagerId) throws TechnologyException;

    List<ExecutionEnvironmentManagerTO> getAllExecutionEnvironmentManagers(RequestOptionsTO options);

    List<ExecutionEnvironmentManagerTO> searchExecutionEnvironmentManagers(String searchCriteria,
            List<ExecEnvManagerSearchProperties> searchedProperties, RequestOptionsTO options)
            throws TechnologyException;

    ExecutionEnvironmentTO getExecutionEnvironment(String execEnvId) throws TechnologyException;

    void removeExecutionEnvironment(String execEnvId) throws TechnologyException;

    List<ExecutionEnvironmentTO> getAllExecutionEnvironments(RequestOptionsTO options);

    /**
     * Lists the execution environments hosted on the processor with that id, seen from the
     * processor's side.
     */
    List<ExecutionEnvironmentTO> getExecEnvsHostedOnProcessor(String processorId, RequestOptionsTO options);

    /**
     * Lists the members of the federation with that id.
     */
    List<ExecutionEnvironmentTO> getExecEnvsInFederation(String envFedId, RequestOptionsTO options);

    List<ExecutionEnvironmentTO> searchExecutionEnvironments(String searchCriteria,
            List<ExecEnvSearchProperties> searchedProperties, RequestOptionsTO options) throws TechnologyException;

    /**
     * Reads a processor by the nodeId it is stored under.
     */
    ProcessorTO getProcessor(String processorId) throws TechnologyException;

    void removeProcessor(String processorId) throws TechnologyException;

    List<ProcessorTO> getAllProcessors(RequestOptionsTO options);

    List<ProcessorTO> searchProcessors(String searchCriteria, List<ProcessorSearchProperties> searchedProperties,
            RequestOptionsTO options) throws TechnologyException;

    EnvironmentFederationTO getEnvironmentFederation(String envFedId) throws TechnologyException;

    void removeEnvironmentFederation(String envFedId) throws TechnologyException;

    List<EnvironmentFederationTO> getAllEnvironmentFederations(RequestOptionsTO options);

    List<EnvironmentFederationTO> searchEnvironmentFederations(String searchCriteria,
            List<FederationSearchProperties> searchedProperties, RequestOptionsTO options)
            throws TechnologyException;

    /**
     * Lists the endpoints hosted by the execution environment with that id; each EndpointTO
     * carries only the endpoint's name.
     */
    List<EndpointTO> getEpsHostedOnExecEnv(String execEnvId, RequestOptionsTO options);

    /**
     * Lists the endpoints hosted on the processor with that id.
     */
    List<EndpointTO> getEpsHostedOnProcessor(String processorId, RequestOptionsTO options);
}
