/*
 * Transfer object that refers to a post by its id alone.
 */
package org.ow2.dragon.api.to.organization;

/**
 * Reference to a post.
 */
public class PostTO {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
