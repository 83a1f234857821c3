/*
 * Connection-side federation as a runtime manager reports it, with its organizing pattern and the
 * roles its members may take.
 */
package org.ow2.dragon.connection.api.to;

import java.util.List;

/**
 * A federation of execution environments reported by a runtime manager.
 */
public class EnvironmentFederation {

    private String name;

    private FedPattern pattern;

    /**
     * Role names that members can hold; the roleInFederation of an ExecutionEnvironment is a plain
     * string.
     */
    private List<String> possibleRole;

    /**
     * How the federation is organized.
     */
    public enum FedPattern {
        /**
         * The only pattern defined.
         */
        DISTRIBUTED
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FedPattern getPattern() {
        return pattern;
    }

    public void setPattern(FedPattern pattern) {
        this.pattern = pattern;
    }

    public List<String> getPossibleRole() {
        return possibleRole;
    }

    public void setPossibleRole(List<String> possibleRole) {
        this.possibleRole = possibleRole;
    }
}
