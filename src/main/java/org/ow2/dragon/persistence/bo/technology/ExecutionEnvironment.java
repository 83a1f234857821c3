/*
 * Persists an execution environment: its identity, address and type strings, links to a host
 * processor and a federation, and the endpoints it hosts. It has its own full-text index, with the
 * indexed fields of its processor and federation embedded under their property names. The endpoint
 * list is the inverse of Endpoint.executionEnvironment and cascades every operation, so saving or
 * deleting the environment carries its endpoints with it. ExecutionEnvironmentManager may also
 * link to it through a manager_id column that only the manager's side writes.
 */
package org.ow2.dragon.persistence.bo.technology;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;
import org.hibernate.search.annotations.IndexedEmbedded;
import org.ow2.dragon.persistence.bo.deployment.Endpoint;

/**
 * An execution environment (an ESB node, an application server) with its host processor,
 * federation and hosted endpoints.
 */
@Entity
@Indexed
public class ExecutionEnvironment {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @Field
    private String name;

    @Field
    private String ipv4Address;

    private String type;

    @Field
    private String roleInFederation;

    @Field
    private String envType;

    /**
     * Any indexed fields of the processor are added under the prefix hostProcessor.; there is no
     * cascade, so the processor is saved on its own.
     */
    @ManyToOne
    @IndexedEmbedded
    private Processor hostProcessor;

    @ManyToOne
    @IndexedEmbedded
    private EnvironmentFederation parentFederation;

    /**
     * Cascade saves endpoints added here, but the link is stored from each endpoint's
     * executionEnvironment field, which must point back to this environment. Removing an endpoint
     * from the list deletes it, because of orphan removal.
     */
    @OneToMany(mappedBy = "executionEnvironment", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Endpoint> endpoints = new ArrayList<Endpoint>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getEnvType() {
        return envType;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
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

    public List<Endpoint> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }
}
