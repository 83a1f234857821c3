/*
 * Maps each federation search choice to one index field: NAME to name and PATTERN to pattern.
 */
package org.ow2.dragon.api.to.technology;

/**
 * What a federation search looks at.
 */
public enum FederationSearchProperties {
    NAME("name"),
    PATTERN("pattern");

    private final String[] fields;

    private FederationSearchProperties(String... fields) {
        this.fields = fields;
    }

    /**
     * @return the index fields it searches
     */
    public String[] getFields() {
        return fields;
    }
}
