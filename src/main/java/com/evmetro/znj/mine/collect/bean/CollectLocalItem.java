package com.evmetro.znj.mine.collect.bean;

public class CollectLocalItem {

    private String goodname;
    private String groupimage;
    private String marketprice;
    private int productStatus;
    private String shopprice;
    private int showMarketPrice;

    public String getGoodname() {
        return goodname;
    }

    public String getGroupimage() {
        return groupimage;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getShopprice() {
        return shopprice;
    }

    public int getShowMarketPrice() {
        return showMarketPrice;
    }
}
