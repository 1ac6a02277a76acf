/*
 * Read-only catalog entry for a bank: its id, image URL and display name.
 */
package com.evmetro.znj.mine.settings.bank.model;

public class BankItem {

    private int bankId;
    private String imgUrl;
    private String name;

    public int getBankId() {
        return bankId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
