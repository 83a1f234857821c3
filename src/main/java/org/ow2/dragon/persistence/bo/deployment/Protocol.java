/*
 * Stores a protocol as a tModel entity with no fields of its own. Its constructor passes every
 * argument to TModel's, which replaces a null bag with an empty list, and the id must still be
 * assigned by hand before saving.
 */
package org.ow2.dragon.persistence.bo.deployment;

import java.util.List;

import javax.persistence.Entity;

import org.ow2.dragon.persistence.bo.common.KeyedReference;
import org.ow2.dragon.persistence.bo.common.Name;
import org.ow2.dragon.persistence.bo.common.TModel;

/**
 * A protocol, as a tModel.
 */
@Entity
public class Protocol extends TModel {

    public Protocol() {
    }

    public Protocol(Name name, boolean deleted, String description, String overviewDoc,
            List<KeyedReference> identifierBag, List<KeyedReference> categoryBag) {
        super(name, deleted, description, overviewDoc, identifierBag, categoryBag);
    }
}
