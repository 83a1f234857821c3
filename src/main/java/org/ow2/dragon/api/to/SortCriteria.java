/*
 * Each constant carries the entity property a list is sorted on; EXEC_ENV_NAME and ENDPOINT_NAME
 * share the property name.
 */
package org.ow2.dragon.api.to;

/**
 * What a list can be sorted on.
 */
public enum SortCriteria {
    PERSON_LASTNAME("lastName"),
    EXEC_ENV_NAME("name"),
    ENDPOINT_NAME("name");

    private final String property;

    private SortCriteria(String property) {
        this.property = property;
    }

    /**
     * @return the property of the listed entity to sort on
     */
    public String getProperty() {
        return property;
    }
}
