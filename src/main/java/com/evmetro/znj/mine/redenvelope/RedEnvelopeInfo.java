/*
 * Holds one red envelope's id and amount and carries it through Android Parcels, for example in
 * the list the red-envelope activity returns.
 */
package com.evmetro.znj.mine.redenvelope;

import android.os.Parcel;
import android.os.Parcelable;

public class RedEnvelopeInfo implements Parcelable {

    private double amount;
    private int id;

    public double getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor, which reads amount and then id.
        // Changing one order without the other mixes up the values.
        dest.writeDouble(this.amount);
        dest.writeInt(this.id);
    }

    public RedEnvelopeInfo() {
    }

    protected RedEnvelopeInfo(Parcel in) {
        this.amount = in.readDouble();
        this.id = in.readInt();
    }

    /**
     * Android uses this to rebuild instances, for example from the result intent's list.
     */
    public static final Creator<RedEnvelopeInfo> CREATOR = new Creator<RedEnvelopeInfo>() {
        @Override
        public RedEnvelopeInfo createFromParcel(Parcel source) {
            return new RedEnvelopeInfo(source);
        }

        @Override
        public RedEnvelopeInfo[] newArray(int size) {
            return new RedEnvelopeInfo[size];
        }
    };
}
