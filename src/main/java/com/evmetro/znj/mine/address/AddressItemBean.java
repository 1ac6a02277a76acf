/*
 * Serializable delivery address record, passed between the address screens under the
 * "addressitemBean" extra. It is filled either from the address list response or by the form's
 * getAddressInfo.
 */
package com.evmetro.znj.mine.address;

import java.io.Serializable;

public class AddressItemBean implements Serializable {

    private String addressName;
    private String bestTime;
    private String consignee;
    /**
     * The form writes 1 when the default checkbox is ticked and 0 otherwise, and reads it back by
     * its low bit.
     */
    private int isDefault;
    private String phone;
    private String regionId;
    private String regionName;
    /**
     * Server-side address id; it is null for a bean built from a new, unsaved form, and it is used
     * for deletion and for remembering the selected address.
     */
    private String userAddressId;

    public String getAddressName() {
        return addressName;
    }

    public String getBestTime() {
        return bestTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
