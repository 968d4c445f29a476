/*
 * A mutable page of results filled by setters; until set, items is null and totalPages and page
 * are 0.
 */
package model;

import java.util.ArrayList;

/**
 * One page of a paged list.
 */
public final class Page<T> {
    /**
     * Kept by reference as given to setItems, not copied.
     */
    private ArrayList<T> items;
    private int totalPages;
    private int page;

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getPage() {
        return page;
    }
}
