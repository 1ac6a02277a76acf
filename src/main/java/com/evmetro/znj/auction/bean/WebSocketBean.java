/*
 * Wraps one pushed message: a type string, plus its WebSocketData payload, both read-only.
 */
package com.evmetro.znj.auction.bean;

/**
 * WebSocket 推送的消息：webSocket 为消息类型（auctionOfferList、auctionDetail、auctionMoney）
 */
public class WebSocketBean {

    private String webSocket;
    private WebSocketData data;

    public String getWebSocket() {
        return webSocket;
    }

    public WebSocketData getData() {
        return data;
    }
}
