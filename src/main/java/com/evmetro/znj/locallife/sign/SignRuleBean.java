/*
 * Holds one sign-in rule row. SignRuleAdapter shows setcode as the rule's title and setvalue as
 * its text.
 */
package com.evmetro.znj.locallife.sign;

public class SignRuleBean {

    private String setcode;
    private String setvalue;

    public String getSetcode() {
        return setcode;
    }

    public void setSetcode(String setcode) {
        this.setcode = setcode;
    }

    public String getSetvalue() {
        return setvalue;
    }
}
