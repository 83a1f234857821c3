/*
 * Persists a person with names, a title, a location, a contact flag, email and phone lists, and
 * links to an organization and a post. It is the entity here that gets its own full-text index.
 * Its first and last names become index fields, and the indexed fields of its organization and
 * post are copied into the same document under prefixes, so a search on an organization name finds
 * the people in it. Emails and phone numbers are element collections kept in their own tables and
 * saved with the person.
 */
package org.ow2.dragon.persistence.bo.organization;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;
import org.hibernate.search.annotations.IndexedEmbedded;

/**
 * A person of an organization; the full-text index holds its names and the names of its
 * organization and post.
 */
@Entity
@Indexed
public class Person {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @Field
    private String firstName;

    @Field
    private String lastName;

    private String middleName;

    private String title;

    private String location;

    private boolean contact;

    @ElementCollection
    private List<Email> emailAddresses = new ArrayList<Email>();

    @ElementCollection
    private List<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>();

    /**
     * Indexed under the default prefix parentOrganization., and the organization's names embed one
     * level further, giving fields such as parentOrganization.names.name. There is no cascade, so
     * the organization must already be persisted.
     */
    @ManyToOne
    @IndexedEmbedded
    private OrganizationUnit parentOrganization;

    /**
     * Adds the post's name to this person's index document as post.name; there is no cascade, so
     * the post must already be persisted.
     */
    @ManyToOne
    @IndexedEmbedded
    private Post post;

    public void addEmail(Email email) {
        emailAddresses.add(email);
    }

    public void addPhoneNumber(PhoneNumber phoneNumber) {
        phoneNumbers.add(phoneNumber);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public List<Email> getEmailAddresses() {
        return emailAddresses;
    }

    public void setEmailAddresses(List<Email> emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public OrganizationUnit getParentOrganization() {
        return parentOrganization;
    }

    public void setParentOrganization(OrganizationUnit parentOrganization) {
        this.parentOrganization = parentOrganization;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
