/*
 * Category entry that adds a display name and image URL to the fields inherited from BaseAdBean;
 * both are stored as given.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 本地生活分类（区域）
 */
public class CategoryBean extends BaseAdBean {

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
