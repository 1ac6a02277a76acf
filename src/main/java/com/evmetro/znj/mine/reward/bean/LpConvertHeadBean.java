/*
 * Mutable holder pairing a list of AdInfo with a FoodstampCountBean, so one object can carry both
 * the advert list and the catFood and catTicket counts for a page header.
 */
package com.evmetro.znj.mine.reward.bean;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * 粮票兑换页头部：广告和猫粮/粮票数量
 */
public class LpConvertHeadBean {

    private List<AdInfo> adList;
    private FoodstampCountBean foodstampNum;

    public List<AdInfo> getAdList() {
        return adList;
    }

    public void setAdList(List<AdInfo> adList) {
        this.adList = adList;
    }

    public FoodstampCountBean getFoodstampNum() {
        return foodstampNum;
    }

    public void setFoodstampNum(FoodstampCountBean foodstampNum) {
        this.foodstampNum = foodstampNum;
    }
}
