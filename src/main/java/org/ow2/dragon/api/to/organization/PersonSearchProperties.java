/*
 * Maps each person search choice to the index fields it searches; NAME spans two fields, firstName
 * and lastName, so one choice can match either.
 */
package org.ow2.dragon.api.to.organization;

/**
 * What a person search looks at.
 */
public enum PersonSearchProperties {
    NAME("firstName", "lastName"),
    PARENT_ORG("parentOrganization.names.name"),
    POST("post.name");

    private final String[] fields;

    private PersonSearchProperties(String... fields) {
        this.fields = fields;
    }

    /**
     * @return the index fields it searches
     */
    public String[] getFields() {
        return fields;
    }
}
