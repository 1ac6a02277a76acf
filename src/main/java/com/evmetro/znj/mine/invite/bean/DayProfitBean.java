/*
 * Holds one day's label and a money amount, both kept as strings.
 */
package com.evmetro.znj.mine.invite.bean;

public class DayProfitBean {

    private String day;
    private String money;

    public String getDay() {
        return day;
    }

    public String getMoney() {
        return money;
    }
}
