/*
 * Persists a tModel under an id the caller assigns, with a name, a deleted flag, descriptive text
 * and two bags of keyed references. Each bag is an element collection kept in its own table,
 * TModel_identifierBag or TModel_categoryBag, whose rows hold a key name, a key value and a
 * referenced tModel. Protocol and Transport extend it as entities. With no inheritance annotation,
 * the JPA default single-table strategy applies, so their rows share this entity's table.
 */
package org.ow2.dragon.persistence.bo.common;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A technical model, identified by its UDDI key, set by hand.
 */
@Entity
public class TModel {

    /**
     * There is no generator, so the id must be set before the entity is persisted.
     */
    @Id
    private String id;

    @Embedded
    private Name name;

    /**
     * Only kept as a flag on the row; nothing here removes the entity when it is true.
     */
    private boolean deleted;

    private String description;

    private String overviewDoc;

    @ElementCollection
    @CollectionTable(name = "TModel_identifierBag")
    private List<KeyedReference> identifierBag = new ArrayList<KeyedReference>();

    @ElementCollection
    @CollectionTable(name = "TModel_categoryBag")
    private List<KeyedReference> categoryBag = new ArrayList<KeyedReference>();

    /**
     * Needed by JPA; both bags stay as the empty lists from their initializers.
     */
    public TModel() {
    }

    /**
     * Passing null for a bag keeps the empty list, so a new tModel never starts with a null bag; a
     * non-null list is stored as given, not copied.
     */
    public TModel(Name name, boolean deleted, String description, String overviewDoc,
            List<KeyedReference> identifierBag, List<KeyedReference> categoryBag) {
        this.name = name;
        this.deleted = deleted;
        this.description = description;
        this.overviewDoc = overviewDoc;
        if (identifierBag != null) {
            this.identifierBag = identifierBag;
        }
        if (categoryBag != null) {
            this.categoryBag = categoryBag;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(String overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public List<KeyedReference> getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(List<KeyedReference> identifierBag) {
        this.identifierBag = identifierBag;
    }

    public List<KeyedReference> getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(List<KeyedReference> categoryBag) {
        this.categoryBag = categoryBag;
    }
}
