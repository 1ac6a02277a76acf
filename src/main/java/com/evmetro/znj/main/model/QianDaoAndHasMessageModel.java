/*
 * Mutable holder so separately fetched values can be set one at a time and then passed on as a
 * single object.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.locallife.message.HasMessageBean;

/**
 * 签到状态、未读消息与购物车数量
 */
public class QianDaoAndHasMessageModel {

    /**
     * Stored as an int, and the shown code never converts it to a boolean, so callers decide which
     * values count as done.
     */
    private int hasQianDao;
    private HasMessageBean hasMessageBean;
    private int productNumInCart;

    public int getHasQianDao() {
        return hasQianDao;
    }

    public void setHasQianDao(int hasQianDao) {
        this.hasQianDao = hasQianDao;
    }

    public HasMessageBean getHasMessageBean() {
        return hasMessageBean;
    }

    public void setHasMessageBean(HasMessageBean hasMessageBean) {
        this.hasMessageBean = hasMessageBean;
    }

    public int getProductNumInCart() {
        return productNumInCart;
    }

    public void setProductNumInCart(int productNumInCart) {
        this.productNumInCart = productNumInCart;
    }
}
