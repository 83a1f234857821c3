/*
 * Transfer object for a stored runtime manager: the id that addRuntimeManager returns, held in
 * execEnvManagerId, and the name the manager reported about itself.
 */
package org.ow2.dragon.api.to.technology;

/**
 * A runtime manager.
 */
public class ExecutionEnvironmentManagerTO {

    private String execEnvManagerId;

    private String name;

    public String getExecEnvManagerId() {
        return execEnvManagerId;
    }

    public void setExecEnvManagerId(String execEnvManagerId) {
        this.execEnvManagerId = execEnvManagerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
