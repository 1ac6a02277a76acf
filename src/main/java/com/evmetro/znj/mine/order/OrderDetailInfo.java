/*
 * Holds the details of one order: amounts, payment method, group-card counts, consignee and shop
 * data, shipping fee and type. Gson fills it from JSON, using the @SerializedName keys where given
 * and the field names otherwise, and it can be written to and rebuilt from a Parcel. writeToParcel
 * writes the superclass part first and then every field in a fixed order, and the Parcel
 * constructor reads the same values back in exactly that order.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderDetailInfo extends BaseOrderInfo {

	private long				createTime;
	private float				amount;						// 订单价格
	/**
	 * userMobile, payMethodName, regionName, shopScroe and shopImgUrl carry no annotation, so Gson
	 * matches them by their field names.
	 */
	private String userMobile;
	private float				amountPay;
	private float				couponAmount;				// 优惠券折扣
	private float				redAmount;					// 红包折扣
	private String				payMethodName;
	private int					isSendGroupCard;			// 是否发商品卡 0:否 ,1:是
	/**
	 * The JSON key is remark, while the Java field and its getter and setter use the name remar.
	 */
	@SerializedName("remark")
	private String				remar;						// 留言
	private int					goodsCardTotalNum;			// 订单中商品卡总数量
	private int					goodsCardCanUseNum;			// 订单中商品卡可使用数量
	@SerializedName("consignee")
	private String				consignee;					// 收货人
	@SerializedName("phone")
	private String				consigneePhone;				// 收货人电话
	@SerializedName("address")
	private String				consigneeAddress;			// 收货人地址
	private String regionName;
	@SerializedName("shopId")
	private int					shopId;
	@SerializedName("shopName")
	private String				shopName;					// 门店名称
	private int shopScroe;
	private String shopImgUrl;
	@SerializedName("shopPhone")
	private String				shopPhone;					// 门店电话
	@SerializedName("shopAddress")
	private String				shopAddress;				// 门店地址
	@SerializedName("eastWay")
	private String				eastWay;					// 东向路线
	@SerializedName("westWay")
	private String				westWay;					// 西向路线
	public double getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}

	/**
	 * shippingFee and type are declared here between the accessors, but they are written and read
	 * last in the Parcel, after westWay.
	 */
	private double shippingFee;


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private int type;

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public float getAmountPay() {
		return amountPay;
	}

	public void setAmountPay(float amountPay) {
		this.amountPay = amountPay;
	}

	public float getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(float couponAmount) {
		this.couponAmount = couponAmount;
	}

	public float getRedAmount() {
		return redAmount;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setRedAmount(float redAmount) {
		this.redAmount = redAmount;
	}

	public String getPayMethodName() {
		return payMethodName;
	}

	public void setPayMethodName(String payMethodName) {
		this.payMethodName = payMethodName;
	}

	public int getIsSendGroupCard() {
		return isSendGroupCard;
	}

	public void setIsSendGroupCard(int isSendGroupCard) {
		this.isSendGroupCard = isSendGroupCard;
	}

	public String getRemar() {
		return remar;
	}

	public void setRemar(String remar) {
		this.remar = remar;
	}

	public int getGoodsCardTotalNum() {
		return goodsCardTotalNum;
	}

	public void setGoodsCardTotalNum(int goodsCardTotalNum) {
		this.goodsCardTotalNum = goodsCardTotalNum;
	}

	public int getGoodsCardCanUseNum() {
		return goodsCardCanUseNum;
	}

	public void setGoodsCardCanUseNum(int goodsCardCanUseNum) {
		this.goodsCardCanUseNum = goodsCardCanUseNum;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getConsigneePhone() {
		return consigneePhone;
	}

	public void setConsigneePhone(String consigneePhone) {
		this.consigneePhone = consigneePhone;
	}

	public String getConsigneeAddress() {
		return consigneeAddress;
	}

	public void setConsigneeAddress(String consigneeAddress) {
		this.consigneeAddress = consigneeAddress;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getShopScroe() {
		return shopScroe;
	}

	public void setShopScroe(int shopScroe) {
		this.shopScroe = shopScroe;
	}

	public String getShopImgUrl() {
		return shopImgUrl;
	}

	public void setShopImgUrl(String shopImgUrl) {
		this.shopImgUrl = shopImgUrl;
	}

	public String getShopPhone() {
		return shopPhone;
	}

	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getEastWay() {
		return eastWay;
	}

	public void setEastWay(String eastWay) {
		this.eastWay = eastWay;
	}

	public String getWestWay() {
		return westWay;
	}

	public void setWestWay(String westWay) {
		this.westWay = westWay;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Returns 0 because no special objects such as file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields go first, matching super(in) at the top of the Parcel constructor;
		// every write below has a read of the same type at the same position there.
		super.writeToParcel(dest, flags);
		// createTime is a long, so it is written with writeLong and read with readLong; mixing
		// widths would shift every later value.
		dest.writeLong(this.createTime);
		dest.writeFloat(this.amount);
		dest.writeString(this.userMobile);
		dest.writeFloat(this.amountPay);
		dest.writeFloat(this.couponAmount);
		dest.writeFloat(this.redAmount);
		dest.writeString(this.payMethodName);
		dest.writeInt(this.isSendGroupCard);
		dest.writeString(this.remar);
		dest.writeInt(this.goodsCardTotalNum);
		dest.writeInt(this.goodsCardCanUseNum);
		dest.writeString(this.consignee);
		dest.writeString(this.consigneePhone);
		dest.writeString(this.consigneeAddress);
		// regionName sits between the consignee fields and shopId in this order, away from its
		// declaration position, and the constructor reads it at the same point.
		dest.writeString(this.regionName);
		dest.writeInt(this.shopId);
		dest.writeString(this.shopName);
		dest.writeInt(this.shopScroe);
		dest.writeString(this.shopImgUrl);
		dest.writeString(this.shopPhone);
		dest.writeString(this.shopAddress);
		dest.writeString(this.eastWay);
		dest.writeString(this.westWay);
		dest.writeDouble(this.shippingFee);
		dest.writeInt(this.type);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild OrderDetailInfo objects and arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<OrderDetailInfo>	CREATOR	= new Parcelable.Creator<OrderDetailInfo>() {

																		@Override
																		public OrderDetailInfo createFromParcel(Parcel source) {
																			return new OrderDetailInfo(source);
																		}

																		@Override
																		public OrderDetailInfo[] newArray(int size) {
																			return new OrderDetailInfo[size];
																		}
																	};

	/**
	 * Reads the values in the order writeToParcel wrote them. Adding, removing or reordering a
	 * field on only one side misaligns every value after it; for example, an extra string written
	 * before amount would make amount and all later fields read the wrong bytes.
	 */
	protected OrderDetailInfo(Parcel in) {
		super(in);
		this.createTime = in.readLong();
		this.amount = in.readFloat();
		this.userMobile = in.readString();
		this.amountPay = in.readFloat();
		this.couponAmount = in.readFloat();
		this.redAmount = in.readFloat();
		this.payMethodName = in.readString();
		this.isSendGroupCard = in.readInt();
		this.remar = in.readString();
		this.goodsCardTotalNum = in.readInt();
		this.goodsCardCanUseNum = in.readInt();
		this.consignee = in.readString();
		this.consigneePhone = in.readString();
		this.consigneeAddress = in.readString();
		this.regionName = in.readString();
		this.shopId = in.readInt();
		this.shopName = in.readString();
		this.shopScroe = in.readInt();
		this.shopImgUrl = in.readString();
		this.shopPhone = in.readString();
		this.shopAddress = in.readString();
		this.eastWay = in.readString();
		this.westWay = in.readString();
		// shippingFee and type are the last two values, mirroring the end of writeToParcel.
		this.shippingFee = in.readDouble();
		this.type = in.readInt();
	}
}
