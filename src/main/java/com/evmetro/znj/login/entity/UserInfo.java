/*
 * Plain holder for a logged-in user's profile: each getter and setter reads or stores its field
 * unchanged, with no validation, defaults or derived values.
 */
package com.evmetro.znj.login.entity;

/**
 * 登录用户信息
 */
public class UserInfo {

    /**
     * Numeric user id; reads 0 until set.
     */
    private int uid;
    private String nickName;
    private String fullname;
    private String phone;
    private String headImg;
    /**
     * Kept as a raw int code; nothing in this class maps its values to meanings.
     */
    private int gender;
    /**
     * Held as raw text; nothing here parses it or checks a date format.
     */
    private String birthday;
    private String favourite;
    private String education;
    private String income;
    private String job;
    /**
     * ismarried and hascar are Strings, not booleans, so callers must compare whatever text the
     * source supplied.
     */
    private String ismarried;
    private String hascar;
    private String title;
    /**
     * Each id field is a single String; any splitting into separate ids happens outside this
     * class.
     */
    private String forumIds;
    private String sqForumIds;
    /**
     * The int fields read 0 when never set and the String fields read null, so readers must handle
     * both.
     */
    private int freeRefundTimes;
    private int freeRefundDateline;
    private int medalLevel;
    private String identityId;
    private String authenticationName;

    public int getUid() {
        return uid;
    }

    /**
     * Setters overwrite without checks; null or empty Strings are stored as given.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getIsmarried() {
        return ismarried;
    }

    public void setIsmarried(String ismarried) {
        this.ismarried = ismarried;
    }

    public String getHascar() {
        return hascar;
    }

    public void setHascar(String hascar) {
        this.hascar = hascar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getForumIds() {
        return forumIds;
    }

    public void setForumIds(String forumIds) {
        this.forumIds = forumIds;
    }

    public String getSqForumIds() {
        return sqForumIds;
    }

    public void setSqForumIds(String sqForumIds) {
        this.sqForumIds = sqForumIds;
    }

    public int getFreeRefundTimes() {
        return freeRefundTimes;
    }

    public void setFreeRefundTimes(int freeRefundTimes) {
        this.freeRefundTimes = freeRefundTimes;
    }

    public int getFreeRefundDateline() {
        return freeRefundDateline;
    }

    public void setFreeRefundDateline(int freeRefundDateline) {
        this.freeRefundDateline = freeRefundDateline;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public void setAuthenticationName(String authenticationName) {
        this.authenticationName = authenticationName;
    }
}
