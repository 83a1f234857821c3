/*
 * Transfer object for a stored federation; its id is held in envFedId, the id that
 * getEnvironmentFederation and getExecEnvsInFederation take.
 */
package org.ow2.dragon.api.to.technology;

/**
 * A federation of execution environments.
 */
public class EnvironmentFederationTO {

    private String envFedId;

    private String name;

    public String getEnvFedId() {
        return envFedId;
    }

    public void setEnvFedId(String envFedId) {
        this.envFedId = envFedId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
