/*
 * Bundles one cart quantity change: the same four values the cart presenter's operateGoodNum
 * takes, including the NumberPickView it came from. All fields are fixed at construction and read
 * through getters.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;

/**
 * 一次修改购物车商品数量的请求
 */
public class OperateGoodNumModel {

    private int cartItemId;
    private int productId;
    private int requestNum;
    private NumberPickView target;

    public OperateGoodNumModel(int cartItemId, int productId, int requestNum, NumberPickView target) {
        this.cartItemId = cartItemId;
        this.productId = productId;
        this.requestNum = requestNum;
        this.target = target;
    }

    public int getCartItemId() {
        return cartItemId;
    }

    public int getProductId() {
        return productId;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public NumberPickView getTarget() {
        return target;
    }
}
