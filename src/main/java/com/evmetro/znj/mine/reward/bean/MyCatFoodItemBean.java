/*
 * One row of the record lists in MyCatFoodActivity and MyFoodStampsActivity, which both receive
 * List<MyCatFoodItemBean> from getMyCatFoodList. It carries strings and ints about the counterpart
 * user, the resource or exchanged item, the date parts and the amount. All of them are read-only
 * through getters.
 */
package com.evmetro.znj.mine.reward.bean;

public class MyCatFoodItemBean {

    private String anotherUsername;
    private int code;
    private String dayOfMouth;
    private String exchangeName;
    private String mouthOfYear;
    private int num;
    private String resourceName;
    private int rewardType;
    private String userLevel;

    public String getAnotherUsername() {
        return anotherUsername;
    }

    public int getCode() {
        return code;
    }

    public String getDayOfMouth() {
        return dayOfMouth;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getMouthOfYear() {
        return mouthOfYear;
    }

    public int getNum() {
        return num;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
