/*
 * Mutable holder filled by UserInfoPresenter from ten parallel requests and handed to the view in
 * one call. Every field starts null or zero until its setter runs. The presenter sets all ten
 * before emitting, but a model built elsewhere may leave any of them unset.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;

/**
 * 我的页面数据
 */
public class UserInfoModel {

    private UserInfo userInfo;
    /**
     * Only the total is kept, not the count bean it came from; the presenter takes it from
     * getTotalNum of the cart response.
     */
    private int productNumInCart;
    private HasMessageBean hasMessageBean;
    private BalanceInfo balanceInfo;
    /**
     * Despite its name this is a plain int, not a bean. The presenter fills it from getCount of
     * the voucher unused-count response.
     */
    private int cardCountBean;
    private FoodstampCountBean foodstampCountBean;
    private OrderStatisticsNumBean orderStatisticsNumBean;
    private CouponsCountBean couponsCount;
    /**
     * Unlike the cart and voucher counts, the whole count bean is kept here, so readers choose
     * which of its counts to use.
     */
    private CommonCountBean redEnvelopeCountBean;
    private MedalListBean medalListBean;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getProductNumInCart() {
        return productNumInCart;
    }

    public void setProductNumInCart(int productNumInCart) {
        this.productNumInCart = productNumInCart;
    }

    public HasMessageBean getHasMessageBean() {
        return hasMessageBean;
    }

    public void setHasMessageBean(HasMessageBean hasMessageBean) {
        this.hasMessageBean = hasMessageBean;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public int getCardCountBean() {
        return cardCountBean;
    }

    public void setCardCountBean(int cardCountBean) {
        this.cardCountBean = cardCountBean;
    }

    public FoodstampCountBean getFoodstampCountBean() {
        return foodstampCountBean;
    }

    public void setFoodstampCountBean(FoodstampCountBean foodstampCountBean) {
        this.foodstampCountBean = foodstampCountBean;
    }

    public OrderStatisticsNumBean getOrderStatisticsNumBean() {
        return orderStatisticsNumBean;
    }

    public void setOrderStatisticsNumBean(OrderStatisticsNumBean orderStatisticsNumBean) {
        this.orderStatisticsNumBean = orderStatisticsNumBean;
    }

    public CouponsCountBean getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(CouponsCountBean couponsCount) {
        this.couponsCount = couponsCount;
    }

    public CommonCountBean getRedEnvelopeCountBean() {
        return redEnvelopeCountBean;
    }

    public void setRedEnvelopeCountBean(CommonCountBean redEnvelopeCountBean) {
        this.redEnvelopeCountBean = redEnvelopeCountBean;
    }

    public MedalListBean getMedalListBean() {
        return medalListBean;
    }

    public void setMedalListBean(MedalListBean medalListBean) {
        this.medalListBean = medalListBean;
    }
}
