/*
 * Persisted category with an embedded Name and a list of values it owns.
 */
package org.ow2.dragon.persistence.bo.common;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;

/**
 * A category and its values.
 */
@Entity
public class Category {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    /**
     * Name is embedded, so its columns live in the category's own table.
     */
    @Embedded
    private Name name;

    /**
     * Cascade ALL makes the category own its values: saving, updating or deleting the category
     * does the same to them. The join column category_id sits in the value table, with no join
     * table.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "category_id")
    private List<CategoryValue> values = new ArrayList<CategoryValue>();

    /**
     * Appends to the list; the cascade stores the value when the category is saved.
     */
    public void addValue(CategoryValue value) {
        values.add(value);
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

    public List<CategoryValue> getValues() {
        return values;
    }

    public void setValues(List<CategoryValue> values) {
        this.values = values;
    }
}
