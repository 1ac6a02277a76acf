/*
 * Adds an image URL to the inherited ad fields, readable and writable through a plain getter and
 * setter.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 本地生活弹窗广告
 */
public class PopupAdBean extends BaseAdBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
