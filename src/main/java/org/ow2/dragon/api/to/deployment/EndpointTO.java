/*
 * Transfer object naming an endpoint; unlike the connection-side Endpoint, its name is a plain
 * string.
 */
package org.ow2.dragon.api.to.deployment;

/**
 * An endpoint hosted on an execution environment.
 */
public class EndpointTO {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
