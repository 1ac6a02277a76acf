package com.evmetro.znj.locallife.sign;

public class SignRuleBean {

    private String setcode;

    public String getSetcode() {
        return setcode;
    }

    public void setSetcode(String setcode) {
        this.setcode = setcode;
    }
}
