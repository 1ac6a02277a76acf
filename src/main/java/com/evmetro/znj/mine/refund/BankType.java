/*
 * Maps the numeric bank-card type codes 0 to 2 to their display string resources.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.znj.R;

/**
 * 银行卡类型：0 储蓄卡、1 信用卡、2 其他（选卡种页的序号）
 */
public enum BankType {

    DEBIT(0, R.string.bank_type_debit),
    CREDIT(1, R.string.bank_type_credit),
    OTHER(2, R.string.settings_other_card);

    private final int type;
    private final int resId;

    BankType(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * 类型对应的文字，未知类型为 -1
     */
    public static int getBankTypeResId(int type) {
        // Linear search: 1 gives the credit-card string, while 7 falls through to -1. Since -1 is
        // not a resource id, callers must check for it.
        for (BankType bankType : values()) {
            if (bankType.type == type) {
                return bankType.resId;
            }
        }
        return -1;
    }
}
