/*
 * Persists an address as a list of key-named lines held in an element collection table, keyed to
 * the address by its generated uuid. OrganizationUnit writes the organization_id column from its
 * own side, so the address holds no link back.
 */
package org.ow2.dragon.persistence.bo.organization;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A postal address, as lines.
 */
@Entity
public class Address {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @ElementCollection
    private List<AddressLine> addressLines = new ArrayList<AddressLine>();

    /**
     * Appends to the collection; the lines are saved with the address, as element collections
     * always are.
     */
    public void addAddressLine(AddressLine addressLine) {
        addressLines.add(addressLine);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<AddressLine> getAddressLines() {
        return addressLines;
    }

    public void setAddressLines(List<AddressLine> addressLines) {
        this.addressLines = addressLines;
    }
}
