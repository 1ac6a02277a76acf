/*
 * One entry of the goods favourites list, with name, image, prices and status fields.
 * CollectActivity deletes it by getId, and CollectsAdapter opens its product detail by getItemid.
 */
package com.evmetro.znj.mine.collect.bean;

import com.google.gson.annotations.SerializedName;

public class CollectLocalItem {

    /** 收藏记录的 id，删除收藏时用 */
    private int id;
    /** 收藏的商品、电台帖子或论坛帖子的 id */
    private int itemid;

    /**
     * With Gson, either JSON key fills this field, so goods sent under both spellings map to one
     * name. If both keys appear, the one read last wins.
     */
    @SerializedName(value = "goodname", alternate = {"name"})
    private String goodname;
    @SerializedName(value = "groupimage", alternate = {"thumbnail"})
    private String groupimage;
    /**
     * Both prices are kept as strings, as received.
     */
    @SerializedName(value = "marketprice", alternate = {"marketPrice"})
    private String marketprice;
    private int productStatus;
    @SerializedName(value = "shopprice", alternate = {"price"})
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

    public int getId() {
        return id;
    }

    public int getItemid() {
        return itemid;
    }
}
