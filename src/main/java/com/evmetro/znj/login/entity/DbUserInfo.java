package com.evmetro.znj.login.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 用户信息的本地数据库记录
 */
public class DbUserInfo extends RealmObject {

    @PrimaryKey
    private int uid;
    private String nickName;
    private String fullname;
    private String phone;
    private String email;
    private String headimg;
    private int gender;
    private String birthday;
    private String favourite;
    private String education;
    private String income;
    private String job;
    private String ismarried;
    private String forumIds;
    private String sqForumIds;
    private int isSystemAdmin;
    private int freeRefundTimes;
    private int freeRefundDateline;
    private int medalLevel;
    private String identityId;
    private String authenticationName;
    private int authenticationTime;
    private int hasSetPaypassword;

    public int getUid() {
        return uid;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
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

    public int getIsSystemAdmin() {
        return isSystemAdmin;
    }

    public void setIsSystemAdmin(int isSystemAdmin) {
        this.isSystemAdmin = isSystemAdmin;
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

    public int getAuthenticationTime() {
        return authenticationTime;
    }

    public void setAuthenticationTime(int authenticationTime) {
        this.authenticationTime = authenticationTime;
    }

    public int getHasSetPaypassword() {
        return hasSetPaypassword;
    }

    public void setHasSetPaypassword(int hasSetPaypassword) {
        this.hasSetPaypassword = hasSetPaypassword;
    }
}
