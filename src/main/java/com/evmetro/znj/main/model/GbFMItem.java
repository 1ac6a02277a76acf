/*
 * Bundles four lists for one screen load: banner ads, radio entries, picked-out ads and hot
 * interaction forums, all set once in the constructor. The two ad getters are not plain reads:
 * each call copies every ad's id into its action id before returning the same list.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.utils.ListUtils;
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
        // This runs on every call, so repeated reads rewrite the action id each time. It is
        // skipped when ListUtils reports the list empty, and the list itself is returned as given.
        if (!ListUtils.isEmpty(bannerAdInfos)) {
            for (AdInfo adInfo : bannerAdInfos) {
                adInfo.setActionId(adInfo.getId());
            }
        }
        return bannerAdInfos;
    }

    public List<GbFMInfo> getRadioList() {
        return radioList;
    }

    public List<AdInfo> getPickOutList() {
        if (!ListUtils.isEmpty(pickOutList)) {
            for (AdInfo adInfo : pickOutList) {
                adInfo.setActionId(adInfo.getId());
            }
        }
        return pickOutList;
    }

    public List<GbForumInfo> getHotInteractList() {
        return hotInteractList;
    }
}
