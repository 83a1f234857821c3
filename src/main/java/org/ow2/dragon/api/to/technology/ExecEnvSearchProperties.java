/*
 * Maps each execution environment search choice to one index field; FEDERATION and HOST reach the
 * names of the parent federation and host processor through dotted paths.
 */
package org.ow2.dragon.api.to.technology;

/**
 * What an execution environment search looks at.
 */
public enum ExecEnvSearchProperties {
    NAME("name"),
    ADDRESS("ipv4Address"),
    ENV_TYPE("envType"),
    FEDERATION("parentFederation.name"),
    HOST("hostProcessor.name"),
    ROLE_IN_FEDERATION("roleInFederation");

    private final String[] fields;

    private ExecEnvSearchProperties(String... fields) {
        this.fields = fields;
    }

    /**
     * @return the index fields it searches
     */
    public String[] getFields() {
        return fields;
    }
}
