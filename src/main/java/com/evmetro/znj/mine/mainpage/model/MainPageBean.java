package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

public class MainPageBean {

    private List<MainPageImageBean> homepageImgList;

    public List<MainPageImageBean> getHomepageImgList() {
        return homepageImgList;
    }
}
