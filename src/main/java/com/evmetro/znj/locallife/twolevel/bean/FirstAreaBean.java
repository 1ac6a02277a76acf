package com.evmetro.znj.locallife.twolevel.bean;

/**
 * 一个区域（gdmmArea findById）：name 为区域名
 */
public class FirstAreaBean {

    /**
     * There is no setter, so name stays null unless a deserializer fills this field.
     */
    private String name;

    public String getName() {
        return name;
    }
}
