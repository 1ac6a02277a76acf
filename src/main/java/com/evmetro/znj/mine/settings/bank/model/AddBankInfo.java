/*
 * Read-only result of adding a bank card: the bank id and logo, exposed through getters.
 */
package com.evmetro.znj.mine.settings.bank.model;

public class AddBankInfo {

    private int bankId;
    private String logo;

    public int getBankId() {
        return bankId;
    }

    public String getLogo() {
        return logo;
    }
}
