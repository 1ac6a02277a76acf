/*
 * Carries one integer notice code. It has no setter and is 0 unless filled.
 */
package com.evmetro.znj.community.forum.bean;

/**
 * EventBus 通知
 */
public class RxNoticeBean {

    private int rxNoticeCode;

    public int getRxNoticeCode() {
        return rxNoticeCode;
    }
}
