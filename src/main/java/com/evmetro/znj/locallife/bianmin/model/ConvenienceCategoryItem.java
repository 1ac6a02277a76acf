/*
 * Read-only convenience-service entry that adds a title and an image URL to the fields it inherits
 * from BaseAdBean.
 */
package com.evmetro.znj.locallife.bianmin.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 便民服务项目
 */
public class ConvenienceCategoryItem extends BaseAdBean {

    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
