/*
 * Holds the banner ads, pick-out ads and live TV items for a broadcast page, plus an interaction
 * list. On every call, the two ad getters rewrite each ad's action fields and then return the same
 * list. Callers therefore receive ads whose action id equals their own id and whose action type is
 * "bcZhiBo".
 */
package com.evmetro.znj.radio.broadcast.model;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.ArrayList;
import java.util.List;

public class GbFMTV {
    private List<AdInfo> bannerAdInfos;
    private List<AdInfo> pickOutList;
    private List<GbVideoLiveItem.DataBean> liveTvInfo;
    private VideoLiveInfoItem.MapBean hotInteractList = null;

    public GbFMTV(List<AdInfo> bannerAdInfos, List<GbVideoLiveItem.DataBean> liveTvInfo, List<AdInfo> pickOutList) {
        this.bannerAdInfos = bannerAdInfos;
        this.pickOutList = pickOutList;
        this.liveTvInfo = liveTvInfo;
    }

    public List<AdInfo> getBannerAdInfos() {
        // Null or empty lists are returned as they are. Repeating the loop on each call gives the
        // same result.
        if (!ListUtils.isEmpty(bannerAdInfos)) {
            for (AdInfo adInfo : bannerAdInfos) {
                adInfo.setActionId(adInfo.getId());
                adInfo.setActionType("bcZhiBo");
            }
        }
        return bannerAdInfos;
    }

    public List<AdInfo> getPickOutList() {
        if (!ListUtils.isEmpty(pickOutList)) {
            for (AdInfo adInfo : pickOutList) {
                adInfo.setActionId(adInfo.getId());
                adInfo.setActionType("bcZhiBo");
            }
        }
        return pickOutList;
    }
    public List<VideoLiveInfoItem.BcProgramLiveListBean> getHotInteractList() {
        // Returns a new empty list rather than null while hotInteractList is unset.
        return hotInteractList == null ? new ArrayList<>() : hotInteractList.getBcProgramLiveList();
    }

    public List<GbVideoLiveItem.DataBean> getLiveTvInfo() {
        return liveTvInfo;
    }
}
