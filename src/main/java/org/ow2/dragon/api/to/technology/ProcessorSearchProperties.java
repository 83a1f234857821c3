/*
 * Maps each processor search choice to one index field: NAME to name and ADDRESS to ipv4Address.
 */
package org.ow2.dragon.api.to.technology;

/**
 * What a processor search looks at.
 */
public enum ProcessorSearchProperties {
    NAME("name"),
    ADDRESS("ipv4Address");

    private final String[] fields;

    private ProcessorSearchProperties(String... fields) {
        this.fields = fields;
    }

    /**
     * @return the index fields it searches
     */
    public String[] getFields() {
        return fields;
    }
}
