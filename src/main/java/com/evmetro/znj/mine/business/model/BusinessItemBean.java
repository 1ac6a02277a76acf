/*
 * One entry of the user's business list: a code, a conditions text, an unsubscribe flag held as an
 * int and a medal id, all read-only.
 */
package com.evmetro.znj.mine.business.model;

public class BusinessItemBean {

    private String code;
    private String conditions;
    private int isUnsubscribe;
    private int medalId;

    public String getCode() {
        return code;
    }

    public String getConditions() {
        return conditions;
    }

    public int getIsUnsubscribe() {
        return isUnsubscribe;
    }

    public int getMedalId() {
        return medalId;
    }
}
