/*
 * Checked exception that the lifecycle service manager throws; it carries only a message and no
 * cause.
 */
package org.ow2.dragon.api.service.lifecycle;

/**
 * A request on service lifecycles that cannot be carried out.
 */
public class LifecycleException extends Exception {

    private static final long serialVersionUID = 1L;

    public LifecycleException(String message) {
        super(message);
    }
}
