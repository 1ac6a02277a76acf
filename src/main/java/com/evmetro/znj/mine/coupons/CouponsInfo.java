/*
 * Carries one coupon's amount, validity window, id, name and type as a Parcelable, so a chosen
 * coupon can travel inside an Intent. The fields have getters but no setters, so the only shown
 * way to fill them is the Parcel constructor.
 */
package com.evmetro.znj.mine.coupons;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponsInfo implements Parcelable {

    private double amount;
    private long beginTime;
    private int couponId;
    private long endTime;
    private String name;
    private int resourceId;
    private int type;

    public double getAmount() {
        return amount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getCouponId() {
        return couponId;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one by one.
     * Adding or reordering a field in one place but not the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeLong(this.beginTime);
        dest.writeInt(this.couponId);
        dest.writeLong(this.endTime);
        dest.writeString(this.name);
        dest.writeInt(this.resourceId);
        dest.writeInt(this.type);
    }

    public CouponsInfo() {
    }

    protected CouponsInfo(Parcel in) {
        this.amount = in.readDouble();
        this.beginTime = in.readLong();
        this.couponId = in.readInt();
        this.endTime = in.readLong();
        this.name = in.readString();
        this.resourceId = in.readInt();
        this.type = in.readInt();
    }

    /**
     * The Parcelable machinery looks this field up by name to rebuild instances, for example when
     * the list that UseCouponsActivity returns is read back.
     */
    public static final Creator<CouponsInfo> CREATOR = new Creator<CouponsInfo>() {
        @Override
        public CouponsInfo createFromParcel(Parcel source) {
            return new CouponsInfo(source);
        }

        @Override
        public CouponsInfo[] newArray(int size) {
            return new CouponsInfo[size];
        }
    };
}
