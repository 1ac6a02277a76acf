/*
 * Holds one advert in an ad slot: its id, image URL and title, a check-in question with two answer
 * options, and a local image resource id.
 */
package com.evmetro.znj.advert.model;

/**
 * 广告位中的一条广告
 */
public class AdInfo extends BaseAdBean {

    private int adId;
    private String imgUrl;
    private String adTitle;
    /**
     * 签到问答：问题与两个选项
     */
    private String questions;
    /**
     * option1 and option2 are the two answers offered for questions; this class has no setters for
     * the three of them.
     */
    private String option1;
    private String option2;
    /**
     * 本地显示的分类图片资源
     */
    private transient int rsId;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * rsId is transient, so Java serialization leaves it out and a deserialized copy holds 0 until
     * setRsId is called.
     */
    public int getRsId() {
        return rsId;
    }

    public void setRsId(int rsId) {
        this.rsId = rsId;
    }

    public String getQuestions() {
        return questions;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }
}
