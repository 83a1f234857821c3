/*
 * Transfer object that refers to a technical service by its id alone.
 */
package org.ow2.dragon.api.to.deployment;

/**
 * Reference to a technical service.
 */
public class TechnicalServiceTO {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
