/*
 * An embeddable wrapper for one phone number string, stored as a column of its owner's element
 * collection table.
 */
package org.ow2.dragon.persistence.bo.organization;

import javax.persistence.Embeddable;

/**
 * A phone number.
 */
@Embeddable
public class PhoneNumber {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
