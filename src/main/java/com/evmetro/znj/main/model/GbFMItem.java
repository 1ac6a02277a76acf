package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

public class GbFMItem {
    private List<AdInfo> bannerAdInfos;
    private List<GbFMInfo> radioList;
    private List<AdInfo> pickOutList;
    private List<GbForumInfo> hotInteractList;

    public GbFMItem(List<AdInfo> bannerAdInfos, List<GbFMInfo> radioList, List<AdInfo> pickOutList, List<GbForumInfo> hotInteractList) {
        this.bannerAdInfos = bannerAdInfos;
        this.radioList = radioList;
        this.pickOutList = pickOutList;
        this.hotInteractList = hotInteractList;
    }

    public List<AdInfo> getBannerAdInfos() {
        return bannerAdInfos;
    }

    public List<GbFMInfo> getRadioList() {
        return radioList;
    }

    public List<AdInfo> getPickOutList() {
        return pickOutList;
    }

    public List<GbForumInfo> getHotInteractList() {
        return hotInteractList;
    }
}
