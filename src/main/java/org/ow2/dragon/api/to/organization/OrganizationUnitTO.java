/*
 * Transfer object that refers to an organization unit by its id alone.
 */
package org.ow2.dragon.api.to.organization;

/**
 * Reference to an organization unit.
 */
public class OrganizationUnitTO {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
