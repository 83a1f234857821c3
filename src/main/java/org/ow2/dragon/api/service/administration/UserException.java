/*
 * Checked exception that the user manager throws; it carries only a message and no cause.
 */
package org.ow2.dragon.api.service.administration;

/**
 * A request on users and role groups that cannot be carried out.
 */
public class UserException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserException(String message) {
        super(message);
    }
}
