/*
 * Mutable holder that pairs one user's profile data with that user's tag list for the profile
 * editing screen. The setters store the references they receive, and the getters return them.
 */
package com.evmetro.znj.mine.mainpage.model;

import com.evmetro.znj.login.entity.UserInfo;

import java.util.List;

/**
 * 编辑个人主页的数据：用户资料和标签
 */
public class EditMyPageModel {

    private UserInfo userInfo;
    private List<UserTagBean> userTagBeanList;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<UserTagBean> getUserTagBeanList() {
        return userTagBeanList;
    }

    public void setUserTagBeanList(List<UserTagBean> userTagBeanList) {
        this.userTagBeanList = userTagBeanList;
    }
}
