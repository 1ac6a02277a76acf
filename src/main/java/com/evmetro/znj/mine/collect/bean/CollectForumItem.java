/*
 * One entry of the forum favourites list, carrying the subject, author name, creation time and
 * count fields for display, plus the two ids. CollectActivity deletes it by getId, and
 * CollectsAdapter opens it by getItemid under the forum_post_id key.
 */
package com.evmetro.znj.mine.collect.bean;

public class CollectForumItem {

    /** 收藏记录的 id，删除收藏时用 */
    private int id;
    /** 收藏的商品、电台帖子或论坛帖子的 id */
    private int itemid;

    private int attribute;
    /**
     * The counts and creation time are kept as strings, as received; nothing here parses them.
     */
    private String clickNum;
    private String commentNum;
    private String createTime;
    private String subject;
    private String userName;

    public int getAttribute() {
        return attribute;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserName() {
        return userName;
    }

    public int getId() {
        return id;
    }

    public int getItemid() {
        return itemid;
    }
}
