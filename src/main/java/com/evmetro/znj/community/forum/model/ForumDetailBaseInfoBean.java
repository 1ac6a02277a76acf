package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * 版块主页的版块信息
 */
public class ForumDetailBaseInfoBean extends ForumBaseBean {
    private String name;
    private String logo;
    private String description;
    private AdInfo linkObj;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }
}
