/*
 * Models one item in the shopping cart: product and price data, order limits, times and bank-area
 * data, each with a getter. Only num and the flags offShelf, outOfDate, selected, selectedDel and
 * soldOut have setters. The rest keep the values they were first filled with.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

public class CartChild {

    /**
     * The four bank fields share names with those in OrderListWithBankType, which groups selected
     * items per bankAreaId.
     */
    private int bankAreaId;
    private String bankCode;
    private String bankDisplay;
    private String bankName;
    /**
     * Kept as an int here, while OrderListWithBankType holds canUseCoupon as a boolean, so copying
     * between them needs a conversion.
     */
    private int canUseCoupon;
    private int cartItemId;
    private int goodsId;
    private String goodsName;
    private int goodsType;
    private int isBank;
    private int lowerOrders;
    private double marketPrice;
    /**
     * Cart quantity; setNum is the only setter for it.
     */
    private int num;
    private double price;
    /**
     * Product start and end times are longs, the same type as the serverTime passed to the cart
     * view with these items.
     */
    private long productEndTime;
    private int productId;
    private long productStartTime;
    private int productStatus;
    private int productStock;
    private int secondAreaId;
    private String specificationString;
    private String thumbnail;
    private int upperOrders;
    /**
     * selected and selectedDel are separate flags, so setting one leaves the other unchanged.
     */
    private boolean offShelf;
    private boolean outOfDate;
    private boolean selected;
    private boolean selectedDel;
    private boolean soldOut;

    public int getBankAreaId() {
        return bankAreaId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankDisplay() {
        return bankDisplay;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public int getCartItemId() {
        return cartItemId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getIsBank() {
        return isBank;
    }

    public int getLowerOrders() {
        return lowerOrders;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public long getProductEndTime() {
        return productEndTime;
    }

    public int getProductId() {
        return productId;
    }

    public long getProductStartTime() {
        return productStartTime;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public int getProductStock() {
        return productStock;
    }

    public int getSecondAreaId() {
        return secondAreaId;
    }

    public String getSpecificationString() {
        return specificationString;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getUpperOrders() {
        return upperOrders;
    }

    public boolean isOffShelf() {
        return offShelf;
    }

    public void setOffShelf(boolean offShelf) {
        this.offShelf = offShelf;
    }

    public boolean isOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectedDel() {
        return selectedDel;
    }

    public void setSelectedDel(boolean selectedDel) {
        this.selectedDel = selectedDel;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
