/*
 * Bank card record that can be passed between Android components as a Parcelable. writeToParcel
 * writes the ten fields in a fixed sequence and the Parcel constructor reads them back in exactly
 * that sequence; CREATOR uses that constructor to rebuild single objects and sizes arrays. Getters
 * and setters cover only some fields, so accountName, bankPlace and cardHolderName are each
 * write-only or read-only from outside.
 */
package com.evmetro.znj.mine.settings.bank.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo implements Parcelable {

    private String account;
    private String accountName;
    private String bankAccount;
    private String bankName;
    private String bankPlace;
    private String cardHolderName;
    private int id;
    private String imgUrl;
    /**
     * Kept as an int, not a boolean, and written with writeInt so it round-trips as-is through a
     * Parcel.
     */
    private int isDefault;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankPlace(String bankPlace) {
        this.bankPlace = bankPlace;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here must match the reads in BankInfo(Parcel) field for field;
        // swapping two writeString calls would silently swap those values on the receiving side.
        dest.writeString(this.account);
        dest.writeString(this.accountName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.bankName);
        dest.writeString(this.bankPlace);
        dest.writeString(this.cardHolderName);
        dest.writeInt(this.id);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.type);
    }

    /**
     * No-argument constructor so instances can be built and then filled through setters.
     */
    public BankInfo() {
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them, strings and ints interleaved
     * identically.
     */
    protected BankInfo(Parcel in) {
        this.account = in.readString();
        this.accountName = in.readString();
        this.bankAccount = in.readString();
        this.bankName = in.readString();
        this.bankPlace = in.readString();
        this.cardHolderName = in.readString();
        this.id = in.readInt();
        this.imgUrl = in.readString();
        this.isDefault = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Required static field that the Parcelable mechanism looks up to recreate BankInfo objects
     * and arrays.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
