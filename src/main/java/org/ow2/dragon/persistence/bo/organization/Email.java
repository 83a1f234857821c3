/*
 * An embeddable wrapper for one address string, stored as a column of its owner's element
 * collection table.
 */
package org.ow2.dragon.persistence.bo.organization;

import javax.persistence.Embeddable;

/**
 * An email address.
 */
@Embeddable
public class Email {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
