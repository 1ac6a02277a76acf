/*
 * Holds the data of a pushed auction message: the goods id, the offer count and offer list, the
 * server and end times as ints, and an amount.
 */
package com.evmetro.znj.auction.bean;

import java.util.List;

/**
 * WebSocket 推送的拍品数据，groupId 为拍品 id
 */
public class WebSocketData {

    private String groupId;
    private int auctionOfferNum;
    private List<AuctionOfferItem> auctionOfferList;
    private int serverTime;
    private int endTime;
    /**
     * The amount is a String here, while the other money fields are doubles, so a reader must
     * parse it before doing arithmetic.
     */
    private String money;

    public String getGroupId() {
        return groupId;
    }

    public int getAuctionOfferNum() {
        return auctionOfferNum;
    }

    public List<AuctionOfferItem> getAuctionOfferList() {
        return auctionOfferList;
    }

    public int getServerTime() {
        return serverTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getMoney() {
        return money;
    }
}
