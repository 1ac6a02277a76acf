/*
 * Pairs an AuctionInfoItem with a server time so both travel as one value. The constructor sets
 * both, and they are only read after that.
 */
package com.evmetro.znj.auction.bean;

/**
 * 竞价详情与服务器时间的组合
 */
public class AuctionObserverModel {

    private AuctionInfoItem infoItem;
    /**
     * A boxed Integer, so it can be null, and unboxing a null would throw.
     */
    private Integer serverTime;

    public AuctionObserverModel(AuctionInfoItem infoItem, Integer serverTime) {
        this.infoItem = infoItem;
        this.serverTime = serverTime;
    }

    public AuctionInfoItem getInfoItem() {
        return infoItem;
    }

    public Integer getServerTime() {
        return serverTime;
    }
}
