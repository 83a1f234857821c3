/*
 * Connection-side execution environment as a runtime manager reports it. It links to the processor
 * hosting it, the federation it belongs to and the endpoints it hosts. synchronizeManagedExecEnv
 * stores this nested graph. Several environments can point to one processor or federation, so each
 * is stored once.
 */
package org.ow2.dragon.connection.api.to;

import java.util.List;

/**
 * An execution environment reported by a runtime manager: an ESB node or an application server,
 * with its hosted endpoints, host processor and federation.
 */
public class ExecutionEnvironment {

    private String name;

    private String ipv4Address;

    /**
     * Free-form type string, separate from the envType enum.
     */
    private String type;

    /**
     * Role within the parent federation, as a plain string; compare possibleRole in
     * EnvironmentFederation.
     */
    private String roleInFederation;

    /**
     * Coarse kind, ESB or application server; ENV_TYPE searches read this field.
     */
    private EEType envType;

    /**
     * Endpoints hosted here, which can also be fetched by name through
     * getHostedEndpointsOnExecEnv.
     */
    private List<Endpoint> endpoints;

    private Processor hostProcessor;

    private EnvironmentFederation parentFederation;

    /**
     * Kind of execution environment.
     */
    public enum EEType {
        ESB, APPLICATION_SERVER
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpv4Address() {
        return ipv4Address;
    }

    public void setIpv4Address(String ipv4Address) {
        this.ipv4Address = ipv4Address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleInFederation() {
        return roleInFederation;
    }

    public void setRoleInFederation(String roleInFederation) {
        this.roleInFederation = roleInFederation;
    }

    public EEType getEnvType() {
        return envType;
    }

    public void setEnvType(EEType envType) {
        this.envType = envType;
    }

    public List<Endpoint> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }

    public Processor getHostProcessor() {
        return hostProcessor;
    }

    public void setHostProcessor(Processor hostProcessor) {
        this.hostProcessor = hostProcessor;
    }

    public EnvironmentFederation getParentFederation() {
        return parentFederation;
    }

    public void setParentFederation(EnvironmentFederation parentFederation) {
        this.parentFederation = parentFederation;
    }
}
