/*
 * Holds one voucher card: its number, end time and status, which are readable but have no setters.
 * It implements Parcelable so it can travel in Bundles and Intents. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order: string, long, int.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Parcel;
import android.os.Parcelable;

public class VouchersInfo implements Parcelable {

    private String cardSn;
    private long endTime;
    private int status;

    public String getCardSn() {
        return cardSn;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardSn);
        dest.writeLong(this.endTime);
        dest.writeInt(this.status);
    }

    public VouchersInfo() {
    }

    protected VouchersInfo(Parcel in) {
        this.cardSn = in.readString();
        this.endTime = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, including the cards inside
     * VouchersItem's list.
     */
    public static final Creator<VouchersInfo> CREATOR = new Creator<VouchersInfo>() {
        @Override
        public VouchersInfo createFromParcel(Parcel source) {
            return new VouchersInfo(source);
        }

        @Override
        public VouchersInfo[] newArray(int size) {
            return new VouchersInfo[size];
        }
    };
}
