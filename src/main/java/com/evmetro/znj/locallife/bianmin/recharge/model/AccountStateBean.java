/*
 * Read-only result of an account query: the record id, the account number, the holder's name, the
 * address and the amount owed as a double.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 缴费账户的查询结果：户名、地址与欠费金额
 */
public class AccountStateBean {

    private int id;
    private String account;
    private String userName;
    private String address;
    private double amount;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }
}
