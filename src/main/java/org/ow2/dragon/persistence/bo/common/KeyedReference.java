/*
 * Holds a key name, a key value and a link to the tModel that defines them; it has no id and lives
 * only inside its owner's collection table, such as TModel's identifier and category bags.
 */
package org.ow2.dragon.persistence.bo.common;

import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

/**
 * A name-value pair whose meaning is given by a tModel.
 */
@Embeddable
public class KeyedReference {

    private String keyName;

    private String keyValue;

    /**
     * Stored as a foreign key column in the owner's collection table; no cascade is set, so the
     * referenced tModel must already be persisted.
     */
    @ManyToOne
    private TModel tmodel;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public TModel getTmodel() {
        return tmodel;
    }

    public void setTmodel(TModel tmodel) {
        this.tmodel = tmodel;
    }
}
