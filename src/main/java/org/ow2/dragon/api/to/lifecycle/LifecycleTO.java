/*
 * Transfer object that refers to a lifecycle by its id alone.
 */
package org.ow2.dragon.api.to.lifecycle;

/**
 * Reference to a lifecycle.
 */
public class LifecycleTO {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
