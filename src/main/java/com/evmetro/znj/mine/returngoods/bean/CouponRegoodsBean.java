/*
 * Declares an empty type with no fields or behaviour.
 */
package com.evmetro.znj.mine.returngoods.bean;

public class CouponRegoodsBean {
}
