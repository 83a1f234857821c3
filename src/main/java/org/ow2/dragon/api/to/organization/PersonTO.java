/*
 * Transfer object for a person exchanged with the person manager. It is flattened to a single
 * email and phone, and it refers to its organization unit and post through id-only TOs.
 */
package org.ow2.dragon.api.to.organization;

/**
 * A person: its first email and phone number, its organization and its post.
 */
public class PersonTO {

    /**
     * The id that createPerson returns; getPerson, updatePerson and removePerson go by it.
     */
    private String id;

    /**
     * Required, as are lastname and email; together the three must not match another person.
     */
    private String firstname;

    private String lastname;

    private String middlename;

    private String title;

    private String localization;

    /**
     * Whether the person is a contact; as a primitive it reads false until set.
     */
    private boolean contact;

    private String email;

    private String phone;

    /**
     * Parent organization, by id; searches on PARENT_ORG look at the names of the parent
     * organization.
     */
    private OrganizationUnitTO organization;

    /**
     * Post, by id; searches on POST look at the post's name.
     */
    private PostTO post;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalization() {
        return localization;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public OrganizationUnitTO getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationUnitTO organization) {
        this.organization = organization;
    }

    public PostTO getPost() {
        return post;
    }

    public void setPost(PostTO post) {
        this.post = post;
    }
}
