/*
 * Read-only holder for an available amount and a total amount, exposed only through getters.
 */
package com.evmetro.znj.mine.balance.entity;

public class BalanceInfo {

    private double availableAmount;
    private double totalAmount;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
