/*
 * Wraps the discount as a single read-only string.
 */
package com.evmetro.znj.locallife.bianmin.model;

/**
 * 话费折扣（参数 HUA_FEI / zhekou），如 "9.8" 即九八折
 */
public class MobileDiscountBean {

    private String value;

    public String getValue() {
        return value;
    }
}
