/*
 * Carries the fields of an order request as a mutable bean with one getter and setter per field.
 * The pay screen fills type, code, phone, address id, password and the coupon and red envelope id
 * strings; the other fields keep Java defaults, 0 or null, unless set elsewhere.
 */
package com.evmetro.znj.locallife.pay.entity;

/**
 * 下单的请求参数
 */
public class RequestPayParamItem {

    private int type;               // 订单来源 (orderFrom)
    private String code;            // 订单来源的编码 (orderSource)
    private int num;
    private int productId;
    private int payMethodId;
    private String phone;
    /**
     * 0 or less means no address was chosen, which the pay screen refuses for physical orders.
     */
    private int addressId;
    /**
     * Its accessors are getvCode and setvCode, with a lower-case v.
     */
    private String vCode;
    /**
     * Null for bank-zone orders, which skip the password screen.
     */
    private String payPassword;
    /**
     * One string from the promotion section, not a list; the same holds for redEnvelopeIds.
     */
    private String couponIds;
    private String redEnvelopeIds;
    private String remark;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public void setPayMethodId(int payMethodId) {
        this.payMethodId = payMethodId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }

    public String getRedEnvelopeIds() {
        return redEnvelopeIds;
    }

    public void setRedEnvelopeIds(String redEnvelopeIds) {
        this.redEnvelopeIds = redEnvelopeIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
