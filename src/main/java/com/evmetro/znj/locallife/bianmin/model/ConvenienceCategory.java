/*
 * Read-only convenience-service category: a display name plus its list of service items. Both are
 * filled from outside because there are no setters.
 */
package com.evmetro.znj.locallife.bianmin.model;

import java.util.List;

public class ConvenienceCategory {

    private List<ConvenienceCategoryItem> convenienceProjectList;
    private String name;

    public List<ConvenienceCategoryItem> getConvenienceProjectList() {
        return convenienceProjectList;
    }

    public String getName() {
        return name;
    }
}
