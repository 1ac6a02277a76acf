/*
 * Groups discussion posts under one forum, giving the forum's id and name together with its list
 * of DiscussInfo entries.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.List;

public class DiscussItem {

    private List<DiscussInfo> discussInfos;
    private String forumId;
    private String forumName;

    public List<DiscussInfo> getDiscussInfos() {
        return discussInfos;
    }

    public String getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }
}
