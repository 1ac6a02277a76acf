/*
 * Holds a local news article's detail as read-only fields: text, media urls, source info, counts,
 * flags and related articles. Several flags such as isSource, isShowNews and isComment are ints
 * whose values are not interpreted here. There are no setters, so fields stay at null or 0 unless
 * filled by reflection.
 */
package com.evmetro.znj.news.model;

import com.evmetro.znj.main.model.NewsArticle;

import java.util.List;

/**
 * 本地新闻详情
 */
public class NewsContentItem {
    private String title;
    private String description;
    private String imgUrl;
    private String audioUrl;
    private String videoUrl;
    private String videoImgUrl;
    private String createTime;
    /**
     * Int flag stored next to source and sourceImgUrl below.
     */
    private int isSource;
    private String source;
    private String sourceImgUrl;
    private int isClickNum;
    private int viewed;
    /**
     * Both the raw content and formatHtml are kept; nothing here chooses between them.
     */
    private String content;
    private String formatHtml;
    private int isShowNews;
    /**
     * Stays null if never filled, so check it before iterating.
     */
    private List<NewsArticle> relatedNewsList;
    /**
     * Kept as a String like createTime; it is not parsed here.
     */
    private String serverTime;
    private int isComment;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsSource() {
        return isSource;
    }

    public String getSource() {
        return source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public int getViewed() {
        return viewed;
    }

    public String getContent() {
        return content;
    }

    public String getFormatHtml() {
        return formatHtml;
    }

    public int getIsShowNews() {
        return isShowNews;
    }

    public List<NewsArticle> getRelatedNewsList() {
        return relatedNewsList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public int getIsComment() {
        return isComment;
    }
}
