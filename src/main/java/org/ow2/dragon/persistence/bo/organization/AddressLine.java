/*
 * An embeddable pair of a line's text and its key name, stored as two columns of Address's element
 * collection table. It has no id, so lines are told apart only by their values.
 */
package org.ow2.dragon.persistence.bo.organization;

import javax.persistence.Embeddable;

/**
 * A line of an address; the key name tells what it holds.
 */
@Embeddable
public class AddressLine {

    private String addressLine;

    private String keyName;

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
