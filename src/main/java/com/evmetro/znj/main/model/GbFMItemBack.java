/*
 * Alternative bundle for the same screen. It swaps radio entries for TV entries and holds the hot
 * interaction data as a map bean rather than a list. As in GbFMItem, both ad getters stamp each
 * ad's id into its action id on every call.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.ArrayList;
import java.util.List;

public class GbFMItemBack {
    private List<AdInfo> bannerAdInfos;
    private List<GbVideoLiveItem.DataBean> tvList;
    private List<AdInfo> pickOutList;
    private VideoLiveInfoItem.MapBean hotInteractList;

    public GbFMItemBack(List<AdInfo> bannerAdInfos, List<GbVideoLiveItem.DataBean> tvList, List<AdInfo> pickOutList, VideoLiveInfoItem.MapBean hotInteractList) {
        this.bannerAdInfos = bannerAdInfos;
        this.tvList = tvList;
        this.pickOutList = pickOutList;
        this.hotInteractList = hotInteractList;
    }

    public List<AdInfo> getBannerAdInfos() {
        if (!ListUtils.isEmpty(bannerAdInfos)) {
            for (AdInfo adInfo : bannerAdInfos) {
                adInfo.setActionId(adInfo.getId());
            }
        }
        return bannerAdInfos;
    }

    public List<GbVideoLiveItem.DataBean> getTvList() {
        return tvList;
    }

    public List<AdInfo> getPickOutList() {
        if (!ListUtils.isEmpty(pickOutList)) {
            for (AdInfo adInfo : pickOutList) {
                adInfo.setActionId(adInfo.getId());
            }
        }
        return pickOutList;
    }

    /**
     * Never returns null: when the map bean or its program list is missing, a fresh empty
     * ArrayList comes back, so callers can iterate directly. Additions to that empty list are not
     * kept anywhere.
     */
    public List<VideoLiveInfoItem.BcProgramLiveListBean> getHotInteractList() {
        return hotInteractList == null || hotInteractList.getBcProgramLiveList() == null
                ? new ArrayList<VideoLiveInfoItem.BcProgramLiveListBean>() : hotInteractList.getBcProgramLiveList();
    }
}
