/*
 * Holds one help entry's text, which HelpCenterActivity places into a TextView.
 */
package com.evmetro.znj.mine.help;

public class HelpInfo {

    private String value;

    public String getValue() {
        return value;
    }
}
