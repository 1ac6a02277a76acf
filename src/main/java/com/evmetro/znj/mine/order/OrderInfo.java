/*
 * Extends the shared order fields with buyer, shop, payment and total data, and makes the whole
 * order Parcelable. writeToParcel writes the base fields first, then its own in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR is how Android rebuilds an
 * OrderInfo from a Parcel, for example when one is passed as an Intent extra.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo extends BaseOrderInfo {

    private String consignee;
    private int orderId;
    /**
     * The only long field; it is parceled with writeLong and readLong to keep its full width.
     */
    private long payTime;
    private String phone;
    private int productNum;
    private int shopId;
    private String shopName;
    private double totalAmount;
    private double totalShippingFee;
    private int type;
    /**
     * 点评中心状态：7 已点评可追加，8 追加点评完结（只在点评中心的列表里）
     */
    private int gotAppraiseFlg;

    public String getConsignee() {
        return consignee;
    }

    public int getOrderId() {
        return orderId;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalShippingFee() {
        return totalShippingFee;
    }

    public void setTotalShippingFee(double totalShippingFee) {
        this.totalShippingFee = totalShippingFee;
    }

    public int getGotAppraiseFlg() {
        return gotAppraiseFlg;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the correct flag set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the Parcel constructor calls super(in) before reading anything
        // else, so base and subclass data line up.
        super.writeToParcel(dest, flags);
        dest.writeString(this.consignee);
        dest.writeInt(this.orderId);
        dest.writeLong(this.payTime);
        dest.writeString(this.phone);
        dest.writeInt(this.productNum);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.totalShippingFee);
        dest.writeInt(this.type);
    }

    public OrderInfo() {
    }

    /**
     * Each read mirrors one write above, in order: String, int, long, String, int, int, String,
     * double, double, int. A new field must be added at the same position on both sides.
     */
    protected OrderInfo(Parcel in) {
        super(in);
        this.consignee = in.readString();
        this.orderId = in.readInt();
        this.payTime = in.readLong();
        this.phone = in.readString();
        this.productNum = in.readInt();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.totalAmount = in.readDouble();
        this.totalShippingFee = in.readDouble();
        this.type = in.readInt();
    }

    /**
     * Parcel uses this to create instances and typed arrays; for example, newArray(3) gives an
     * array with three null slots.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
