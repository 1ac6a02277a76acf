/*
 * Carries one auction goods record: prices, the offer list, the shop, timing, status and type. It
 * moves between screens as a Parcelable, for example from AuctionOrderActivity to
 * AuctionPayActivity. Most fields have only getters, and six have setters. writeToParcel and the
 * Parcel constructor handle the same 25 fields in the same order. The offer list and the shop go
 * through their own Parcelable types.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class AuctionInfoItem implements Parcelable {

    private int auctionClickNumManual;
    private long auctionEndTime;
    private String auctionImg;
    private double auctionMoneyIncreaseRange;
    private List<AuctionOfferItem> auctionOfferList;
    private int auctionOfferNumManual;
    private int auctionPeriod;
    private String auctionRule;
    private int auctionStatus;
    private double avgPrice;
    /**
     * currentAuctionMoney is the price AuctionOrderActivity shows as current. money holds the
     * amount the user entered, which AuctionPayActivity shows and submits.
     */
    private double currentAuctionMoney;
    private String detail;
    private int goodsId;
    private int hasAuctionMoney;
    private String imgUrl;
    private double money;
    private String name;
    private double price;
    private int productId;
    private Shop shop;
    private long startTime;
    private int stock;
    private String thumbnail;
    private String title;
    /**
     * The item's own type. AuctionFragment checks it for 11 in the my-offers list to pick the
     * detail screen.
     */
    private int type;

    public int getAuctionClickNumManual() {
        return auctionClickNumManual;
    }

    public long getAuctionEndTime() {
        return auctionEndTime;
    }

    public String getAuctionImg() {
        return auctionImg;
    }

    public double getAuctionMoneyIncreaseRange() {
        return auctionMoneyIncreaseRange;
    }

    public List<AuctionOfferItem> getAuctionOfferList() {
        return auctionOfferList;
    }

    public int getAuctionOfferNumManual() {
        return auctionOfferNumManual;
    }

    public int getAuctionPeriod() {
        return auctionPeriod;
    }

    public String getAuctionRule() {
        return auctionRule;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getCurrentAuctionMoney() {
        return currentAuctionMoney;
    }

    public String getDetail() {
        return detail;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getHasAuctionMoney() {
        return hasAuctionMoney;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getMoney() {
        return money;
    }

    /**
     * AuctionOrderActivity writes the parsed offer amount here before passing the item on.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public Shop getShop() {
        return shop;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStock() {
        return stock;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.auctionClickNumManual);
        dest.writeLong(this.auctionEndTime);
        dest.writeString(this.auctionImg);
        dest.writeDouble(this.auctionMoneyIncreaseRange);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a missing list survives the round trip as null.
        dest.writeTypedList(this.auctionOfferList);
        dest.writeInt(this.auctionOfferNumManual);
        dest.writeInt(this.auctionPeriod);
        dest.writeString(this.auctionRule);
        dest.writeInt(this.auctionStatus);
        dest.writeDouble(this.avgPrice);
        dest.writeDouble(this.currentAuctionMoney);
        dest.writeString(this.detail);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.hasAuctionMoney);
        dest.writeString(this.imgUrl);
        dest.writeDouble(this.money);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeInt(this.productId);
        // writeParcelable records the class name first, and a null shop comes back as null from
        // readParcelable.
        dest.writeParcelable(this.shop, flags);
        dest.writeLong(this.startTime);
        dest.writeInt(this.stock);
        dest.writeString(this.thumbnail);
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }

    /**
     * The public no-arg constructor gives an item with every field at its default.
     */
    public AuctionInfoItem() {
    }

    protected AuctionInfoItem(Parcel in) {
        this.auctionClickNumManual = in.readInt();
        this.auctionEndTime = in.readLong();
        this.auctionImg = in.readString();
        this.auctionMoneyIncreaseRange = in.readDouble();
        // Each entry is rebuilt through AuctionOfferItem.CREATOR, so the list comes back as
        // AuctionOfferItem objects.
        this.auctionOfferList = in.createTypedArrayList(AuctionOfferItem.CREATOR);
        this.auctionOfferNumManual = in.readInt();
        this.auctionPeriod = in.readInt();
        this.auctionRule = in.readString();
        this.auctionStatus = in.readInt();
        this.avgPrice = in.readDouble();
        this.currentAuctionMoney = in.readDouble();
        this.detail = in.readString();
        this.goodsId = in.readInt();
        this.hasAuctionMoney = in.readInt();
        this.imgUrl = in.readString();
        this.money = in.readDouble();
        this.name = in.readString();
        this.price = in.readDouble();
        this.productId = in.readInt();
        // Shop's class loader lets readParcelable resolve the class name written earlier and find
        // Shop.CREATOR.
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.startTime = in.readLong();
        this.stock = in.readInt();
        this.thumbnail = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
    }

    /**
     * Parcelable reads need a public static field named CREATOR, and it must be an instance of
     * Parcelable.Creator.
     */
    public static final Creator<AuctionInfoItem> CREATOR = new Creator<AuctionInfoItem>() {
        @Override
        public AuctionInfoItem createFromParcel(Parcel source) {
            return new AuctionInfoItem(source);
        }

        @Override
        public AuctionInfoItem[] newArray(int size) {
            // The array comes back filled with nulls, and the caller fills it.
            return new AuctionInfoItem[size];
        }
    };
}
