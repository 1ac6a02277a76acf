/*
 * Realm-stored record that pairs a post id with a sort value. The post id is the primary key, so
 * there is at most one row per post, and getSort and setSort read and write forumSort.
 */
package com.evmetro.znj.community.forum.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ForumSort extends RealmObject {
    private int forumSort;
    @PrimaryKey
    private int postId;

    public int getSort() {
        return forumSort;
    }

    public void setSort(int forumSort) {
        this.forumSort = forumSort;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
