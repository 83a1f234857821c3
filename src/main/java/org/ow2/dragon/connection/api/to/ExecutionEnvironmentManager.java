/*
 * Properties a runtime manager reports about itself through getProperties; only its name.
 */
package org.ow2.dragon.connection.api.to;

/**
 * Properties of a runtime manager.
 */
public class ExecutionEnvironmentManager {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
