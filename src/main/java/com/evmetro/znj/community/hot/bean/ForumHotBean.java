/*
 * Holder pairing the hot page's ad list with its post list so both can travel as one result.
 */
package com.evmetro.znj.community.hot.bean;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

/**
 * 社区热门页：广告和热门帖子
 */
public class ForumHotBean {
    private List<AdInfo> adInfoList;
    private List<ForumDetailPostItemBean> postItemBeen;

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public List<ForumDetailPostItemBean> getPostItemBeen() {
        return postItemBeen;
    }

    public void setPostItemBeen(List<ForumDetailPostItemBean> postItemBeen) {
        this.postItemBeen = postItemBeen;
    }
}
