/*
 * Maps the runtime manager search choice to its index field; the only choice is NAME, which
 * searches the name field.
 */
package org.ow2.dragon.api.to.technology;

/**
 * What a runtime manager search looks at.
 */
public enum ExecEnvManagerSearchProperties {
    NAME("name");

    private final String[] fields;

    private ExecEnvManagerSearchProperties(String... fields) {
        this.fields = fields;
    }

    /**
     * @return the index fields it searches
     */
    public String[] getFields() {
        return fields;
    }
}
