/*
 * Refund account details: holder name, account number, bank name, and an int bank type that
 * BankType.getBankTypeResId turns into a label.
 */
package com.evmetro.znj.mine.refund;

public class RefundInfo {

    private String accountName;
    private String bankAccount;
    private String bankName;
    private int bankType;

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankType() {
        return bankType;
    }
}
