/*
 * Transfer object for a stored execution environment, identified by nodeId, the id that
 * getExecutionEnvironment and the endpoint listing take.
 */
package org.ow2.dragon.api.to.technology;

/**
 * An execution environment.
 */
public class ExecutionEnvironmentTO {

    private String nodeId;

    private String name;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
