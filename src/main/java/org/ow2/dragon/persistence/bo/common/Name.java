/*
 * Embeds a language code and a name into whatever entity or collection table uses it; only the
 * name is marked for full-text indexing, which applies when an indexed entity embeds it.
 */
package org.ow2.dragon.persistence.bo.common;

import javax.persistence.Embeddable;

import org.hibernate.search.annotations.Field;

/**
 * A name in a language.
 */
@Embeddable
public class Name {

    private String langCode;

    @Field
    private String name;

    /**
     * No-argument constructor that JPA needs to build the embeddable when it loads rows.
     */
    public Name() {
    }

    public Name(String langCode, String name) {
        this.langCode = langCode;
        this.name = name;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
