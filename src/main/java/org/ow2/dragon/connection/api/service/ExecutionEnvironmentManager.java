/*
 * Web service contract a runtime manager exposes. Its properties type has the same simple name as
 * this interface, which is why the last method uses the fully qualified name.
 */
package org.ow2.dragon.connection.api.service;

import java.util.List;

import javax.jws.WebService;

import org.ow2.dragon.connection.api.to.Endpoint;
import org.ow2.dragon.connection.api.to.ExecutionEnvironment;

/**
 * Web service of a runtime manager: it reports the execution environments it manages, with their
 * host processors, federations and hosted endpoints.
 */
@WebService
public interface ExecutionEnvironmentManager {

    List<ExecutionEnvironment> getFederationMembers(String managedFederationName);

    /**
     * Endpoints are asked for by the managed name of the environment or processor, not by a
     * registry id.
     */
    List<Endpoint> getHostedEndpointsOnExecEnv(String managedExecEnvName);

    List<Endpoint> getHostedEndpointsOnProcessor(String managedProcessorName);

    List<ExecutionEnvironment> getManagedExecutionEnvironments();

    org.ow2.dragon.connection.api.to.ExecutionEnvironmentManager getProperties();
}
