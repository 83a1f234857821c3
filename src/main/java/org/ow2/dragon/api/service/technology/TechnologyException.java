/*
 * Checked exception for runtime technology requests, built from a message alone or from a message
 * and the cause that raised it.
 */
package org.ow2.dragon.api.service.technology;

/**
 * A request on runtime technology that cannot be carried out.
 */
public class TechnologyException extends Exception {

    private static final long serialVersionUID = 1L;

    public TechnologyException(String message) {
        super(message);
    }

    public TechnologyException(String message, Throwable cause) {
        super(message, cause);
    }
}
