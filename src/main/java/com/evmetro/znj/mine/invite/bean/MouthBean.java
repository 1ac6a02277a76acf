/*
 * Serializable holder for one month entry: the id keeps the raw seconds timestamp as text and the
 * name keeps its display label, both filled by handlerMouthTime.
 */
package com.evmetro.znj.mine.invite.bean;

import java.io.Serializable;

/**
 * 有记录的月份：mouthId 为该月的时间戳（秒），mouthName 如“3月”
 */
public class MouthBean implements Serializable {

    private String mouthId;

    private String mouthName;

    public String getMouthId() {
        return mouthId;
    }

    public void setMouthId(String mouthId) {
        this.mouthId = mouthId;
    }

    public String getMouthName() {
        return mouthName;
    }

    public void setMouthName(String mouthName) {
        this.mouthName = mouthName;
    }
}
