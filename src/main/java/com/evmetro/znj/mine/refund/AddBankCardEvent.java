/*
 * Carries the BankInfo of a newly added bank card as an immutable event object.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.znj.mine.settings.bank.model.BankInfo;

/**
 * 添加银行卡成功
 */
public class AddBankCardEvent {

    private final BankInfo bankInfo;

    public AddBankCardEvent(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }
}
