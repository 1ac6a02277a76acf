/*
 * Read-only record of one post, used for both the FM and community post pages in MainPageContract.
 * Ids, forum id, attribute and medal level are ints. bcImgList holds entries of the shared forum
 * image type, next to a single imgUrl.
 */
package com.evmetro.znj.mine.mainpage.model;

import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import java.util.List;

public class PostItemBean {

    private int attribute;
    private List<GlobalImageItemBean> bcImgList;
    /**
     * clickNum, commentNum and rewardNum are kept as String, so any arithmetic on them needs
     * parsing first.
     */
    private String clickNum;
    private String commentNum;
    private String content;
    private String createTime;
    private int forumId;
    private String forumName;
    private int id;
    private String imgUrl;
    private int medalLevel;
    private String rewardNum;
    private String subject;
    private String userName;

    public int getAttribute() {
        return attribute;
    }

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserName() {
        return userName;
    }
}
