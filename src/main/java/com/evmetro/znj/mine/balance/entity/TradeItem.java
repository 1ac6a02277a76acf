/*
 * A month's amount together with its list of TradeInfo records. TradePresenter passes it to the
 * view.
 */
package com.evmetro.znj.mine.balance.entity;

import java.util.List;

public class TradeItem {

    private double amount;
    private List<TradeInfo> tradeInfos;

    public double getAmount() {
        return amount;
    }

    public List<TradeInfo> getTradeInfos() {
        return tradeInfos;
    }
}
