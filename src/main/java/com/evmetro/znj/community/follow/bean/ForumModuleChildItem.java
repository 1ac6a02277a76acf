/*
 * Read-only data for one forum section: a name, a logo, a color and three counts, all held as
 * strings, plus an AdInfo link object, with a getter for each field.
 */
package com.evmetro.znj.community.follow.bean;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;

public class ForumModuleChildItem extends ForumBaseBean {
    private String name;
    private String logo;
    private String color;
    /**
     * The counts are strings, so they display as given but must be parsed before any arithmetic.
     */
    private String replyNum;
    private String subjectNum;
    private String todayPostNum;
    private AdInfo linkObj;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getColor() {
        return color;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getSubjectNum() {
        return subjectNum;
    }

    public String getTodayPostNum() {
        return todayPostNum;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }
}
