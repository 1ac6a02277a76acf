/*
 * Snapshots one order line into a request item. The constructor copies the product id, quantity,
 * goods id and product price from an OrderItem, and with no setters these values stay fixed
 * afterwards.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderItem;

public class RequestProduct {
    private int id;
    private int num;
    private int goodsId;
    private double price;

    /**
     * The item must be non-null; note that id comes from the product id, not the goods id.
     */
    public RequestProduct(OrderItem item) {
        id = item.getProductId();
        num = item.getNum();
        goodsId = item.getGoodsId();
        price = item.getProductPrice();
    }


    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "RequestProduct{" +
                "id=" + id +
                ", num=" + num +
                ", goodsId=" + goodsId +
                ", price=" + price +
                '}';
    }
}
