/*
 * Holds one advertising entry's link and action fields. Gson fills it from JSON, with two fields
 * renamed through @SerializedName, and Android components pass it around as a Parcelable. The
 * Parcel constructor and writeToParcel read and write the same twelve fields in the same order, so
 * a field added to one must be added at the same position in the other. hashCode combines only the
 * seven link-related fields.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.lib.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class BaseAdBean implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates the array,
     * leaving every slot null.
     */
    public static final Creator<BaseAdBean> CREATOR = new Creator<BaseAdBean>() {
        @Override
        public BaseAdBean createFromParcel(Parcel in) {
            return new BaseAdBean(in);
        }

        @Override
        public BaseAdBean[] newArray(int size) {
            return new BaseAdBean[size];
        }
    };
    public String isLink;
    public String linkType;
    /**
     * The JSON key linkModule fills this field, so renaming the Java field keeps the key, but
     * editing the annotation changes it.
     */
    @SerializedName("linkModule")
    public int linkModid;
    public String resourceId;
    public String linkTo;
    public String linkUrl;
    @SerializedName("itemcount")
    public String itemcount;
    public String actionModule;
    public String actionCode;
    /**
     * The no-arg constructor applies this default, so Gson keeps adv when the JSON has no
     * actionType key; the Parcel constructor always overwrites it with whatever was written, which
     * may be null.
     */
    public String actionType = "adv";
    public int actionId;
    public int id;

    /**
     * Reads in exactly the order writeToParcel writes: id first, then the link strings with
     * linkModid after linkType, then the action fields; any mismatch would shift every later
     * value.
     */
    protected BaseAdBean(Parcel in) {
        id = in.readInt();
        isLink = in.readString();
        linkType = in.readString();
        linkModid = in.readInt();
        resourceId = in.readString();
        linkTo = in.readString();
        linkUrl = in.readString();
        itemcount = in.readString();
        actionModule = in.readString();
        actionCode = in.readString();
        actionType = in.readString();
        actionId = in.readInt();
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public int getLinkModid() {
        return linkModid;
    }

    public void setLinkModid(int linkModid) {
        this.linkModid = linkModid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public String getItemcount() {
        return itemcount;
    }

    public void setItemcount(String itemcount) {
        this.itemcount = itemcount;
    }

    public String getActionModule() {
        return actionModule;
    }

    public void setActionModule(String actionModule) {
        this.actionModule = actionModule;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gson and hand-built beans use this; every field except actionType starts as null or 0.
     */
    public BaseAdBean() {
    }

    /**
     * Standard 31-multiplier fold over the link fields. id and the action fields are left out, so
     * two beans that differ only there hash alike. Each string goes through StringUtils.checkNull
     * before hashCode is called on it.
     */
    @Override
    public int hashCode() {
        int result = StringUtils.checkNull(isLink).hashCode();
        result = 31 * result + StringUtils.checkNull(linkType).hashCode();
        result = 31 * result + linkModid;
        result = 31 * result + StringUtils.checkNull(resourceId).hashCode();
        result = 31 * result + StringUtils.checkNull(linkTo).hashCode();
        result = 31 * result + StringUtils.checkNull(linkUrl).hashCode();
        result = 31 * result + StringUtils.checkNull(itemcount).hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; the order of these writes is the contract the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(isLink);
        parcel.writeString(linkType);
        parcel.writeInt(linkModid);
        parcel.writeString(resourceId);
        parcel.writeString(linkTo);
        parcel.writeString(linkUrl);
        parcel.writeString(itemcount);
        parcel.writeString(actionModule);
        parcel.writeString(actionCode);
        parcel.writeString(actionType);
        parcel.writeInt(actionId);
    }
}
