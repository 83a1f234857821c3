/*
 * Stores a transport as a tModel entity with no fields of its own. The constructor delegates
 * wholly to TModel's, so null bags become empty lists and the id must be set before persisting.
 */
package org.ow2.dragon.persistence.bo.deployment;

import java.util.List;

import javax.persistence.Entity;

import org.ow2.dragon.persistence.bo.common.KeyedReference;
import org.ow2.dragon.persistence.bo.common.Name;
import org.ow2.dragon.persistence.bo.common.TModel;

/**
 * A transport, as a tModel.
 */
@Entity
public class Transport extends TModel {

    public Transport() {
    }

    public Transport(Name name, boolean deleted, String description, String overviewDoc,
            List<KeyedReference> identifierBag, List<KeyedReference> categoryBag) {
        super(name, deleted, description, overviewDoc, identifierBag, categoryBag);
    }
}
