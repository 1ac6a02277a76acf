/*
 * Plain data holder for an H5 page: five strings for the share title, text, image, share link and
 * page link, plus two int flags whose meaning is given for the value 1. Each getter returns its
 * field unchanged, so nulls and other flag values reach the caller as they are.
 */
package com.evmetro.znj.common.html5;

/**
 * H5 页面的分享与显示设置
 */
public class Html5ShareItem {

    /**
     * No defaults or checks are applied, so each string stays null until its setter runs.
     */
    private String title;
    private String content;
    private String imgUrl;
    private String shareUrl;
    private String linkUrl;
    /**
     * 1：页面可下拉刷新
     */
    private int isRefresh;
    /**
     * 1：显示购物车入口
     */
    private int isArea;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsArea() {
        return isArea;
    }
}
