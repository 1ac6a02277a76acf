/*
 * Read-only category entry pairing a category id with its display name.
 */
package com.evmetro.znj.main.model;

public class NewsCategory {
    private String catId;
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
