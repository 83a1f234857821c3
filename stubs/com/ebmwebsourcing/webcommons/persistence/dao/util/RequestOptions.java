/*
 * Stand-in for the maker's persistence library (com.ebmwebsourcing.webcommons), which is not
 * available: written from the project's callers only.
 */
package com.ebmwebsourcing.webcommons.persistence.dao.util;

/**
 * Options of a DAO request: the property to sort on, the sort direction and whether string
 * comparisons are case sensitive.
 */
public class RequestOptions {

    private boolean caseSensitive;

    private boolean sortAscendingly = true;

    private String sortCriteria;

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public boolean isSortAscendingly() {
        return sortAscendingly;
    }

    public void setSortAscendingly(boolean sortAscendingly) {
        this.sortAscendingly = sortAscendingly;
    }

    public String getSortCriteria() {
        return sortCriteria;
    }

    public void setSortCriteria(String sortCriteria) {
        this.sortCriteria = sortCriteria;
    }
}
