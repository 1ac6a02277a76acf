/*
 * Carries everything about one post for its detail view. This includes the ForumBaseBean id and
 * browse rules, the author, the text, HTML, video and hidden content, the owning forum, an
 * optional linked goods item with prices, images, and ForumCommentItem comments. Only isRec,
 * collectedid and forumDetailIntoModule have setters, so these three are the only fields that can
 * be updated on a loaded instance.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import java.util.ArrayList;

/**
 * 帖子详情：帖子、作者、所属版块、关联商品和首页评论
 */
public class ForumDetailInfo extends ForumBaseBean {
    private int uid;
    private String userName;
    private String imgUrl;
    /**
     * It is named isAnonymous here but anonymous in ForumCommentItem and ForumDetailPostItemBean,
     * so code that handles both kinds must call the matching getter.
     */
    private int isAnonymous;
    private int userLevel;
    private String createTime;
    private int clickNum;
    /**
     * It is an int here, while ForumDetailPostItemBean keeps commentNum as a String.
     */
    private int commentNum;
    private String subject;
    private String content;
    private String html;
    private String color;
    private int attribute;
    private int isRec;
    /**
     * It is an int here but a String in ForumDetailPostItemBean, so comparing the two needs a
     * conversion.
     */
    private int seeLevel;
    private int canReply;
    private int haveHidden;
    /**
     * It is a plain string; nothing in this class links it to haveHidden.
     */
    private String hiddenContent;
    private int hasComment;
    private String videoUrl;
    private String videoImg;
    private int isCollect;
    /**
     * collectedid has a setter but isCollect does not, so updating the collection state in place
     * changes only the id, and isCollect keeps its loaded value.
     */
    private String collectedid;
    private int forumId;
    private String forumName;
    private String forumLogo;
    /**
     * Reuses the advert module's AdInfo type.
     */
    private AdInfo linkObj;
    /**
     * goodsId is an int here, whereas the activities in this package pass goods ids as String
     * extras.
     */
    private int goodsId;
    private String goodsName;
    private String goodsImg;
    private String goodsDesc;
    /**
     * Prices are doubles, so a value such as 19.9 is not stored exactly and should be formatted
     * before display.
     */
    private double goodsPrice;
    private double goodsMarketPrice;
    /**
     * Its getter is getShowMarketPrice, not isShowMarketPrice.
     */
    private boolean showMarketPrice;
    /**
     * Post images use GbCommentImgItem, unlike ForumDetailPostItemBean, which uses
     * GlobalImageItemBean.
     */
    private ArrayList<GbCommentImgItem> bcImgList;
    private ArrayList<ForumCommentItem> sqCommentList;
    /**
     * Unlike most fields here, this one has a setter and can be assigned after loading.
     */
    private int forumDetailIntoModule;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getHtml() {
        return html;
    }

    public String getColor() {
        return color;
    }

    public int getAttribute() {
        return attribute;
    }

    public int getIsRec() {
        return isRec;
    }

    /**
     * Lets isRec be changed on a loaded post without reloading it.
     */
    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public int getSeeLevel() {
        return seeLevel;
    }

    public int getCanReply() {
        return canReply;
    }

    public int getHaveHidden() {
        return haveHidden;
    }

    public String getHiddenContent() {
        return hiddenContent;
    }

    public int getHasComment() {
        return hasComment;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getForumLogo() {
        return forumLogo;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public boolean getShowMarketPrice() {
        return showMarketPrice;
    }

    public ArrayList<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public ArrayList<ForumCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public int getForumDetailIntoModule() {
        return forumDetailIntoModule;
    }

    public void setForumDetailIntoModule(int forumDetailIntoModule) {
        this.forumDetailIntoModule = forumDetailIntoModule;
    }
}
