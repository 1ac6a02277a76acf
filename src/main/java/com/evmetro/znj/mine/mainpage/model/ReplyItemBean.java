/*
 * Read-only record of one reply, used by the FM and community reply pages in MainPageContract. It
 * pairs the reply's own fields with post-prefixed fields such as postId, postSubject, postContent
 * and postImgUrl. It keeps three separate image lists, bcImgList, bcPostImgList and sqPostImgList,
 * all of the shared forum image type. Ids and level are ints; text and times are strings.
 */
package com.evmetro.znj.mine.mainpage.model;

import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import java.util.List;

public class ReplyItemBean {

    private List<GlobalImageItemBean> bcImgList;
    private List<GlobalImageItemBean> bcPostImgList;
    private int commentId;
    private String content;
    private String createTime;
    private String forumName;
    private String imgUrl;
    private int level;
    private String postContent;
    private int postId;
    private String postImgUrl;
    private String postSubject;
    private List<GlobalImageItemBean> sqPostImgList;

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }

    public List<GlobalImageItemBean> getBcPostImgList() {
        return bcPostImgList;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getForumName() {
        return forumName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getPostContent() {
        return postContent;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostImgUrl() {
        return postImgUrl;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public List<GlobalImageItemBean> getSqPostImgList() {
        return sqPostImgList;
    }
}
