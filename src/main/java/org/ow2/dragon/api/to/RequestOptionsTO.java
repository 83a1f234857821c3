/*
 * Options carried by list and search requests: the sort is ascending unless set otherwise, on the
 * criterion given.
 */
package org.ow2.dragon.api.to;

/**
 * Options of a list request: the criterion to sort on and the direction.
 */
public class RequestOptionsTO {

    private boolean sortAscendingly = true;

    /**
     * Null until it is set; the entity property to sort on comes from its getProperty.
     */
    private SortCriteria sortCriteria;

    public boolean isSortAscendingly() {
        return sortAscendingly;
    }

    public void setSortAscendingly(boolean sortAscendingly) {
        this.sortAscendingly = sortAscendingly;
    }

    public SortCriteria getSortCriteria() {
        return sortCriteria;
    }

    public void setSortCriteria(SortCriteria sortCriteria) {
        this.sortCriteria = sortCriteria;
    }
}
