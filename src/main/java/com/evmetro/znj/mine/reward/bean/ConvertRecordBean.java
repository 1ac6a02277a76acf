/*
 * One exchange record with its creation time as a string, the exchanged item's name and thumbnail,
 * and a count; fields have getters only.
 */
package com.evmetro.znj.mine.reward.bean;

public class ConvertRecordBean {

    private String createTime;
    private String exchangeName;
    private String exchangeThumbnail;
    private int num;

    public String getCreateTime() {
        return createTime;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExchangeThumbnail() {
        return exchangeThumbnail;
    }

    public int getNum() {
        return num;
    }
}
