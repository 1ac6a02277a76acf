/*
 * Wraps the hint text as a single read-only string.
 */
package com.evmetro.znj.locallife.bianmin.model;

/**
 * 话费充值提示（参数 HUA_FEI / hint）
 */
public class MobileHintBean {

    private String value;

    public String getValue() {
        return value;
    }
}
