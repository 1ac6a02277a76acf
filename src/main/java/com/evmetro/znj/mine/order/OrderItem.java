/*
 * Holds one line of an order: ids, prices, status and refund flags and counts, area ids, shipping
 * fee, the VouchersInfo cards attached to it and a nested list of OrderItem objects in
 * gdmmOrderRefundList. Gson fills it using the @SerializedName keys where given and the field
 * names otherwise. writeToParcel writes the superclass part, this class's fields, the two lists
 * and then seven inherited fields, and the Parcel constructor reads them back in the same order.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderItem extends BaseOrderItem {
	/**
	 * The JSON key id fills orderItemId, and the key productMarketPrice fills originalPrice below.
	 */
	@SerializedName("id")
	private int orderItemId;
	private int orderId;
	private int goodsType;//0普通商品1特价

	@SerializedName("productMarketPrice")
	private double originalPrice;
	private double productPrice;
	private int  status;
	private int  canBackgoods;
	private int  canExpireback;
	/**
	 * canRefundAmount is kept as a String while refundAmount is a double, and each is parcelled
	 * with its own type.
	 */
	private String  canRefundAmount;

	private int  refundingNum;
	private double  refundAmount;

	private int areaId;

	private int orderRefundId;
	private  int secondAreaId;
	private int canUseCoupon;
	private int refundedNum;
	private String refunseReason;
	private double shippingFee;//运费


	@SerializedName("goodsCardList")
	private List<VouchersInfo> goodsCardList;
 	/**
 	 * The list holds OrderItem objects, so parcelling it runs this class's writeToParcel and
 	 * Parcel constructor again for each element.
 	 */
 	private List<OrderItem> gdmmOrderRefundList;
	public double getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(double refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getCanRefundAmount() {
		return canRefundAmount;
	}

	public void setCanRefundAmount(String canRefundAmount) {
		this.canRefundAmount = canRefundAmount;
	}


	public void setRefundingNum(int refundingNum) {
		this.refundingNum = refundingNum;
	}


	public void setRefundedNum(int refundedNum) {
		this.refundedNum = refundedNum;
	}

	public int getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemId(int orderItemId) {
		this.orderItemId = orderItemId;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}



	public List<VouchersInfo> getGoodsCardList() {
		return goodsCardList;
	}

  public int getCanBackgoods() {
		return canBackgoods;
	}

public void setCanBackgoods(int canBackgoods) {
		this.canBackgoods = canBackgoods;
	}

	public void setGoodsCardList(List<VouchersInfo> goodsCardList) {
		this.goodsCardList = goodsCardList;
	}

	public int getRefundingNum() {
		return refundingNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCanExpireback() {
		return canExpireback;
	}

	public void setCanExpireback(int canExpireback) {
		this.canExpireback = canExpireback;
	}

	public int getOrderRefundId() {
		return orderRefundId;
	}

	/**
	 * Creates an item with all of this class's fields at their Java defaults, 0 or null.
	 */
	public OrderItem() { }

	public int getRefundedNum() {
		return refundedNum;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getCanUseCoupon() {
		return canUseCoupon;
	}

	public void setCanUseCoupon(int canUseCoupon) {
		this.canUseCoupon = canUseCoupon;
	}

	public int getSecondAreaId() {
		return secondAreaId;
	}

	public void setSecondAreaId(int secondAreaId) {
		this.secondAreaId = secondAreaId;
	}

	public List<OrderItem> getGdmmOrderRefundList() {
		return gdmmOrderRefundList;
	}

	public void setGdmmOrderRefundList(List<OrderItem> gdmmOrderRefundList) {
		this.gdmmOrderRefundList = gdmmOrderRefundList;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getRefunseReason() {
		return refunseReason;
	}

	public void setRefunseReason(String refunseReason) {
		this.refunseReason = refunseReason;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.orderItemId);
		dest.writeInt(this.orderId);
		dest.writeInt(this.goodsType);
		dest.writeDouble(this.originalPrice);
		dest.writeDouble(this.productPrice);
		dest.writeInt(this.status);
		dest.writeInt(this.canBackgoods);
		dest.writeInt(this.canExpireback);
		dest.writeString(this.canRefundAmount);
		dest.writeInt(this.refundingNum);
		dest.writeDouble(this.refundAmount);
		dest.writeInt(this.areaId);
		dest.writeInt(this.orderRefundId);
		dest.writeInt(this.secondAreaId);
		dest.writeInt(this.canUseCoupon);
		dest.writeInt(this.refundedNum);
		dest.writeString(this.refunseReason);
		dest.writeDouble(this.shippingFee);
		// writeTypedList needs Parcelable elements; a null list is written as a marker and comes
		// back as null from createTypedArrayList.
		dest.writeTypedList(this.goodsCardList);
		dest.writeTypedList(this.gdmmOrderRefundList);
		// goodsId through createTime are not declared in this class but inherited; they are
		// written after the lists and read back at the same position at the end of the
		// constructor.
		dest.writeInt(this.goodsId);
		dest.writeInt(this.productId);
		dest.writeString(this.goodsName);
		dest.writeString(this.thumbnail);
		dest.writeInt(this.num);
		dest.writeString(this.specifications);
		// createTime is written as an int here, and the constructor reads it with readInt to
		// match.
		dest.writeInt(this.createTime);
	}

	public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
		@Override
		public OrderItem createFromParcel(Parcel source) {
			return new OrderItem(source);
		}

		@Override
		public OrderItem[] newArray(int size) {
			return new OrderItem[size];
		}
	};

	/**
	 * Reads values in exactly the order writeToParcel wrote them, starting with super(in); a field
	 * added, removed or moved on only one side shifts every later read.
	 */
	protected OrderItem(Parcel in) {
		super(in);
		this.orderItemId = in.readInt();
		this.orderId = in.readInt();
		this.goodsType = in.readInt();
		this.originalPrice = in.readDouble();
		this.productPrice = in.readDouble();
		this.status = in.readInt();
		this.canBackgoods = in.readInt();
		this.canExpireback = in.readInt();
		this.canRefundAmount = in.readString();
		this.refundingNum = in.readInt();
		this.refundAmount = in.readDouble();
		this.areaId = in.readInt();
		this.orderRefundId = in.readInt();
		this.secondAreaId = in.readInt();
		this.canUseCoupon = in.readInt();
		this.refundedNum = in.readInt();
		this.refunseReason = in.readString();
		this.shippingFee = in.readDouble();
		// Each list is rebuilt with its element type's CREATOR, VouchersInfo for the cards and
		// this class's own for the nested items.
		this.goodsCardList = in.createTypedArrayList(VouchersInfo.CREATOR);
		this.gdmmOrderRefundList = in.createTypedArrayList(OrderItem.CREATOR);
		this.goodsId = in.readInt();
		this.productId = in.readInt();
		this.goodsName = in.readString();
		this.thumbnail = in.readString();
		this.num = in.readInt();
		this.specifications = in.readString();
		this.createTime = in.readInt();
	}
}
