/*
 * Holds the full detail of one goods item: texts, prices, images and video, shop and category ids,
 * the specification string and the default product. Most fields can only be read. After the object
 * is filled, only three things can change: the default product, the rush-purchase reminder flag,
 * and, through setAdditionalInfo, the freight, free-shipping amount and coupon fields.
 * GoodsPresenter.getGoodsAdditional uses the default product to fetch those extras and writes them
 * back here.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.List;

public class ProductDetailInfo {

    private String activityPrefix;
    private int catId;
    private String couponName;
    /**
     * May be null; GoodsPresenter.getGoodsAdditional and GoodsStandardLayout.setStandard both
     * check for that before using it.
     */
    private ProductInfo defaultProductInfo;
    private String deliveryArea;
    private String desc;
    private String detailStr;
    private String expiryDate;
    private double freePrice;
    private double freightPrice;
    private int goodsId;
    private int goodsType;
    private int hasCoupon;
    private List<String> imageUrls;
    private int isRushPurchaseRemind;
    private String name;
    private String reserveInformation;
    private String secondAreaName;
    private int shopId;
    private int showOriginalPrice;
    private int showStock;
    /**
     * 商品的全部规格，格式同 ProductInfo 的 specificationString：多个以_分割，每项内以-分隔
     */
    private String standardString;
    private String thumbnail;
    private String usableRange;
    private String usageRule;
    private int videoSecond;
    private String videoUrl;
    private String warmPrompt;

    public String getActivityPrefix() {
        return activityPrefix;
    }

    public int getCatId() {
        return catId;
    }

    public String getCouponName() {
        return couponName;
    }

    public ProductInfo getDefaultProductInfo() {
        return defaultProductInfo;
    }

    public void setDefaultProductInfo(ProductInfo defaultProductInfo) {
        this.defaultProductInfo = defaultProductInfo;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailStr() {
        return detailStr;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public double getFreePrice() {
        return freePrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getIsRushPurchaseRemind() {
        return isRushPurchaseRemind;
    }

    public void setIsRushPurchaseRemind(int isRushPurchaseRemind) {
        this.isRushPurchaseRemind = isRushPurchaseRemind;
    }

    public String getName() {
        return name;
    }

    public String getReserveInformation() {
        return reserveInformation;
    }

    public String getSecondAreaName() {
        return secondAreaName;
    }

    public int getShopId() {
        return shopId;
    }

    public int getShowOriginalPrice() {
        return showOriginalPrice;
    }

    /**
     * True when the lowest bit is clear: 0 and 2 give true, 1 and 3 give false.
     * getShowOriginalPrice returns the raw value.
     */
    public boolean isShowOriginalPrice() {
        return (showOriginalPrice & 1) != 1;
    }

    public int getShowStock() {
        return showStock;
    }

    /**
     * Same lowest-bit test as isShowOriginalPrice: a showStock of 0 returns true and 1 returns
     * false.
     */
    public boolean isShowStock() {
        return (showStock & 1) != 1;
    }

    public String getStandardString() {
        return standardString;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUsableRange() {
        return usableRange;
    }

    public String getUsageRule() {
        return usageRule;
    }

    public int getVideoSecond() {
        return videoSecond;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    /**
     * Replaces the four values the detail was loaded with by those in info; info must not be null.
     */
    public void setAdditionalInfo(AdditionalInfo info) {
        freightPrice = info.getFreightPrice();
        freePrice = info.getFreePrice();
        hasCoupon = info.getHasCoupon();
        couponName = info.getCouponName();
    }
}
