/*
 * Carries one express company's name, which can be read only through its getter.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 快递公司
 */
public class ExpressBean {

    private String name;

    public String getName() {
        return name;
    }
}
