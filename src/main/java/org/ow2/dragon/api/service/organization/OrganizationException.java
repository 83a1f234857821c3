/*
 * Checked exception for person and organization requests, built from a message alone or from a
 * message and the cause that raised it.
 */
package org.ow2.dragon.api.service.organization;

/**
 * A request on persons and organizations that cannot be carried out.
 */
public class OrganizationException extends Exception {

    private static final long serialVersionUID = 1L;

    public OrganizationException(String message) {
        super(message);
    }

    public OrganizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
