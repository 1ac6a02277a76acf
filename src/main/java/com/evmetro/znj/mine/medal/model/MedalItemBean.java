/*
 * Holds one medal's data as delivered by the medal requests. Only status has a setter, so every
 * other value stays as it was filled, while status can be changed in place. The presenter and
 * detail screen treat status 1 as received.
 */
package com.evmetro.znj.mine.medal.model;

public class MedalItemBean {

    private String code;
    private String conditions;
    private int medalId;
    private String name;
    private float progressFinished;
    private float progressTotal;
    private String receiveTime;
    private String score;
    private int status;

    public String getCode() {
        return code;
    }

    public String getConditions() {
        return conditions;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getName() {
        return name;
    }

    public float getProgressFinished() {
        return progressFinished;
    }

    public float getProgressTotal() {
        return progressTotal;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
