/*
 * Holds one app version record. It is filled from JSON through the Gson names, stored in Realm
 * with packageName as primary key, and passed between components as a Parcelable.
 * LoadIntentService sets packageName before saving. UpgradeManager compares versionCode with the
 * installed version and reads the forced flag through isForceUpdate.
 */
package com.evmetro.znj.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UpgradeInfo extends RealmObject implements Parcelable {

    @PrimaryKey
    private String packageName;
    @SerializedName("version")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    /**
     * Holds the update_type value. Only its lowest bit is read, as the forced flag.
     */
    @SerializedName("update_type")
    private int forcedUpdate;
    private String desc;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Tests bit 0. For example, update_type 3 gives 3 & 1 = 1, which means forced, while 2 gives
     * 0, which means optional.
     */
    public boolean isForceUpdate() {
        return (getForcedUpdate() & 1) == 1;
    }

    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel source) {
            return new UpgradeInfo(source);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this write order must match the Parcel
     * constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeInt(forcedUpdate);
        dest.writeString(desc);
        dest.writeString(url);
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public UpgradeInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: packageName, versionCode,
     * versionName, forcedUpdate, desc, url.
     */
    protected UpgradeInfo(Parcel in) {
        this.packageName = in.readString();
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.forcedUpdate = in.readInt();
        this.desc = in.readString();
        this.url = in.readString();
    }

    @Override
    public String toString() {
        return "UpgradeInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", forcedUpdate=" + forcedUpdate +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
