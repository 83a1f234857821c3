/*
 * Persists an organization with three lists: names and emails as element collections kept in their
 * own tables, and addresses as separate Address entities. The address list is one-directional:
 * this side writes each address's organization_id column and cascades every operation to the
 * addresses. The names are embedded into the full-text index of any indexed entity that embeds
 * this one, as Person does.
 */
package org.ow2.dragon.persistence.bo.organization;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.search.annotations.IndexedEmbedded;
import org.ow2.dragon.persistence.bo.common.Name;

/**
 * An organization: its names, addresses and emails.
 */
@Entity
public class OrganizationUnit {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @ElementCollection
    @IndexedEmbedded
    private List<Name> names = new ArrayList<Name>();

    /**
     * There is no orphan removal, so taking an address out of the list clears its organization_id
     * but leaves its row.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "organization_id")
    private List<Address> addresses = new ArrayList<Address>();

    @ElementCollection
    private List<Email> emails = new ArrayList<Email>();

    public void addName(Name name) {
        names.add(name);
    }

    public void addAddress(Address address) {
        addresses.add(address);
    }

    public void addEmail(Email email) {
        emails.add(email);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Name> getNames() {
        return names;
    }

    public void setNames(List<Name> names) {
        this.names = names;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }
}
