/*
 * Fills the upper product-detail panel from a ProductDetailInfo: name with an optional activity
 * badge, description, price, stock, freight, second-area name, labels, refund options, coupon row
 * and purchase-instruction row. Child views are bound by ButterKnife in onFinishInflate, so the
 * data setters can only run after inflation. setData refreshes every section, while
 * setAdditionalData refreshes just freight, labels and coupons. Most yes/no fields are integer
 * flags read from their lowest bit (value & 1). The five click handlers all forward to a single
 * external listener, passing the clicked view so the listener can tell them apart.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ProductInfoLayout extends LinearLayout {

    @BindView(R.id.product_detail_name)
    BabushkaText mProductName;
    @BindView(R.id.product_detail_desc)
    TextView mProductDesc;
    @BindView(R.id.product_detail_price_container)
    LinearLayout mPriceContainer;
    @BindView(R.id.product_detail_market_price)
    MoneyTextView mMarketPrice;
    @BindView(R.id.product_detail_original_price)
    StrikeThruTextView mOriginalPrice;
    @BindView(R.id.product_detail_freight_fee_container)
    RelativeLayout mFreightFeeContainer;
    @BindView(R.id.product_detail_freight_fee)
    PlaceHolderTextView mFreightFee;
    @BindView(R.id.product_detail_free_shipping)
    PlaceHolderTextView mFreeShipping;
    @BindView(R.id.product_detail_physical_stock)
    PlaceHolderTextView mPhysicalStock;
    @BindView(R.id.product_detail_virtual_stock)
    PlaceHolderTextView mVirtualStock;
    @BindView(R.id.product_detail_label_container)
    LinearLayout mLabelContainer;
    @BindView(R.id.product_detail_label_layout)
    LabelLayout mLabelLayout;
    @BindView(R.id.product_detail_can_expired_auto_refund)
    TextImageView mExpiredCanAutoRefundTextView;
    @BindView(R.id.product_detail_can_expired_refund)
    TextImageView mExpiredCanRefundTextView;
    @BindView(R.id.product_detail_can_refund)
    TextImageView mCanRefundTextView;
    @BindView(R.id.product_detail_share)
    TextImageView mShare;
    @BindView(R.id.product_detail_coupons)
    TextImageView mCoupons;
    @BindView(R.id.product_detail_coupons_layout)
    RelativeLayout mCouponsContainer;
    @BindView(R.id.product_detail_selected_count)
    TextImageView mSelectCountTextView;
    @BindView(R.id.product_detail_purchase_info)
    TextImageView mPurchaseInstructionTextView;
    @BindView(R.id.product_detail_purchase_container)
    LinearLayout mPurchaseInstructionContainer;

    @BindView(R.id.product_detail_secondary_zone_name)
    TextView mSecondaryZoneName;

    @BindView(R.id.product_detail_secondary_zone_more)
    TextView mMoreSecondaryZone;
    @BindView(R.id.product_detail_selected_label)
    TextView mSelectedTextView;
    /**
     * This is the one receiver for all five click handlers. While it is null, those clicks do
     * nothing.
     */
    private View.OnClickListener listener;
    int[] location = new int[2];

    public ProductInfoLayout(Context context) {
        super(context);
    }

    public ProductInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen here, before any bound field is used. Every other method depends on
        // these fields being non-null.
        ButterKnife.bind(this);
        int offset = Util.getDimensionPixelSize(R.dimen.dp_10);
        // A transparent drawable sized from dp_10 serves as the divider, so it only adds space
        // between labels.
        mLabelLayout.setDividerDrawable(DrawableUtils.makeLine(offset, offset, Util.resolveColor(R.color.transparent)));
    }

    public void setCheckedStandardAndNum(int num, String defaultStandardName) {
        mSelectCountTextView.setTxt(num, defaultStandardName);
    }

    public void setData(ProductDetailInfo productDetail) {
        // A null input returns early and leaves the previously shown content in place.
        if (productDetail == null) {
            return;
        }
        showProductNameAndDesc(productDetail);
        showFreightFeeContent(productDetail);
        showProductPrice(productDetail);
        showProductStock(productDetail);
        showSecondaryZone(productDetail);
        showProductLabel(productDetail);
        showRefundOptions(productDetail);
        setEnableForStandard(productDetail);
        showEnableCoupons(productDetail);
        showOrHidePurchaseInstructions(productDetail);
    }

    private void showSecondaryZone(ProductDetailInfo productDetail) {
        mSecondaryZoneName.setText(productDetail.getSecondAreaName());
    }

    /**
     * Unlike setData, this has no null check. productDetail is dereferenced immediately and must
     * not be null.
     */
    public void setAdditionalData(ProductDetailInfo productDetail) {
        showFreightFeeContent(productDetail);
        showProductLabel(productDetail);
        showEnableCoupons(productDetail);
    }

    private void showProductNameAndDesc(ProductDetailInfo productDetail) {
        // Clearing the pieces first keeps repeated setData calls from appending a second copy of
        // the name.
        mProductName.reset();
        if (!StringUtils.isEmpty(productDetail.getActivityPrefix())) {
            // The prefix is padded with a space on each side so the red rounded background extends
            // past the text.
            mProductName.addPiece(new BabushkaText.Piece.Builder(" " + productDetail.getActivityPrefix() + " ")
                .backgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red))
                .textColor(Util.resolveColor(R.color.font_color_white))
                .textSize(Util.getDimensionPixelSize(R.dimen.font_size_medium_small))
                .corner(Util.getDimensionPixelSize(R.dimen.dp_2))
                .build());
        }
        // With a badge present, two leading spaces separate the name from it. Without one, the
        // name starts flush.
        String name = StringUtils.isEmpty(productDetail.getActivityPrefix())
            ? productDetail.getName() : "  " + productDetail.getName();
        mProductName.addPiece(Util.createPiece(name,
            R.color.font_color_333333_gray, R.dimen.font_size_big));
        mProductName.display();
        mProductDesc.setText(productDetail.getDesc());
    }

    private void showProductPrice(ProductDetailInfo productDetail) {
        // The same catId test is used in setEnableForStandard, where a value of 18 makes the
        // quantity row non-clickable.
        boolean standard = productDetail.getCatId() == 18;
        boolean isShowOriginalPrice = (productDetail.getShowOriginalPrice() & 1) == 1;
        mPriceContainer.setVisibility(standard ? GONE : VISIBLE);
        mOriginalPrice.setVisibility(isShowOriginalPrice ? INVISIBLE : VISIBLE);
        ProductInfo defaultProductInfo = productDetail.getDefaultProductInfo();
        // Prices are only written when a default ProductInfo exists. Otherwise the previously
        // shown amounts remain.
        if (defaultProductInfo != null) {
            mMarketPrice.setAmount(defaultProductInfo.getPrice());
            mOriginalPrice.setDefaultSymbolTexet(Tool.getDouble(defaultProductInfo.getOriginalPrice(), 2));
        }
    }

    private void showProductStock(ProductDetailInfo productDetail) {
        boolean showStock = (productDetail.getShowStock() & 1) == 1;
        boolean isVirtualProduct = (productDetail.getGoodsType() & 1) == 1;
        if (showStock) {
            mPhysicalStock.setVisibility(GONE);
            mVirtualStock.setVisibility(GONE);
        } else {
            mVirtualStock.setVisibility(!isVirtualProduct ? VISIBLE : GONE);
        }
        ProductInfo defaultProductInfo = productDetail.getDefaultProductInfo();
        if (defaultProductInfo != null) {
            // Both stock views receive the number whatever their visibility, so their text is
            // current if shown later.
            int stock = defaultProductInfo.getStock();
            mPhysicalStock.setTxt(stock);
            mVirtualStock.setTxt(stock);
        }
    }

    private void showFreightFeeContent(ProductDetailInfo productDetail) {
        // Both amounts are written even when the goods-type bit hides the container.
        mFreightFee.setTxt(Tool.getString(productDetail.getFreightPrice()));
        mFreeShipping.setTxt(Tool.getString(productDetail.getFreePrice()));
        boolean isVirtualProduct = (productDetail.getGoodsType() & 1) == 1;
        mFreightFeeContainer.setVisibility(isVirtualProduct ? VISIBLE : GONE);
    }

    private void showProductLabel(ProductDetailInfo productDetail) {
        ProductInfo defaultProductInfo = productDetail.getDefaultProductInfo();
        // Without a default ProductInfo, the label section keeps its previous visibility and
        // adapter.
        if (defaultProductInfo == null) {
            return;
        }
        List<Label> labelList = defaultProductInfo.getLabelList();
        mLabelContainer.setVisibility(ListUtils.isEmpty(labelList) ? GONE : VISIBLE);
        // An adapter is installed even for an empty list. The hidden container just keeps it out
        // of view.
        mLabelLayout.setAdapter(new StringLabelAdapter(getContext(), labelList));

    }

    private void setEnableForStandard(ProductDetailInfo productDetail) {
        boolean standard = productDetail.getCatId() == 18;
        mSelectCountTextView.setClickable(standard ? false : true);
    }

    private void showRefundOptions(ProductDetailInfo productDetail) {
        ProductInfo defaultProductInfo = productDetail.getDefaultProductInfo();
        if (defaultProductInfo == null) {
            return;
        }
        // When this bit is 0, the text switches to the quality-only refund string and both expiry
        // options are hidden. When it is 1, each expiry option follows its own bit.
        boolean canRefund = (defaultProductInfo.getCanBackgoods() & 1) == 1;
        mCanRefundTextView.setText(canRefund ? R.string.product_detail_can_refund :
                R.string.product_detail_refund_for_quality);
        if (!canRefund) {
            mExpiredCanRefundTextView.setVisibility(GONE);
            mExpiredCanAutoRefundTextView.setVisibility(GONE);
        } else {
            boolean canExpireBack = (defaultProductInfo.getCanExpireback() & 1) == 1;
            boolean canExpireBackAuto = (defaultProductInfo.getCanExpirebackAuto() & 1) == 1;
            mExpiredCanRefundTextView.setVisibility(canExpireBack ? VISIBLE : GONE);
            mExpiredCanAutoRefundTextView.setVisibility(canExpireBackAuto ? VISIBLE : GONE);
        }
    }

    /**
     * This is public so coupon state can be refreshed on its own. A null argument hides the row
     * instead of returning silently.
     */
    public void showEnableCoupons(ProductDetailInfo productDetail) {
        if (productDetail == null) {
            mCouponsContainer.setVisibility(GONE);
            return;
        }
        boolean has = (productDetail.getHasCoupon() & 1) == 1;
        mCouponsContainer.setVisibility(has ? VISIBLE : GONE);
        mCoupons.setText(productDetail.getCouponName());
    }

    private void showOrHidePurchaseInstructions(ProductDetailInfo productDetail) {
        if (productDetail == null) {
            mPurchaseInstructionContainer.setVisibility(GONE);
            return;
        }
        // The row shows when at least one of the six strings is non-empty, and hides only when all
        // six are empty.
        boolean show = !(StringUtils.isEmpty(productDetail.getExpiryDate())
            && StringUtils.isEmpty(productDetail.getUsableRange())
            && StringUtils.isEmpty(productDetail.getReserveInformation())
            && StringUtils.isEmpty(productDetail.getUsageRule())
            && StringUtils.isEmpty(productDetail.getDeliveryArea())
            && StringUtils.isEmpty(productDetail.getWarmPrompt()));
        mPurchaseInstructionContainer.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Each focus change overwrites location with the selected label's on-screen x and y.
        mSelectedTextView.getLocationOnScreen(location);
    }

    /**
     * This returns the top edge of the selected label's visible part in global coordinates, which
     * callers can use as a scroll target.
     */
    public int getScrollYBySelectView() {
        Rect rect = new Rect();
        mSelectedTextView.getGlobalVisibleRect(rect);
        Logger.d(">>>>>>>>>>>>>>>>>>>>>>" + rect.toString() + ",top=" + rect.top);
        return rect.top;
    }

    /**
     * This only fires while the row is clickable, which setEnableForStandard turns off for catId
     * 18. It passes the row view itself to the listener.
     */
    @OnClick(R.id.product_detail_selected_count)
    public void onClickStandard() {
        if (listener != null) {
            listener.onClick(mSelectCountTextView);
        }
    }

    @OnClick(R.id.product_detail_coupons_layout)
    public void onCouponsClick() {
        // The container's bound view is passed, not the inner coupon text, so the listener must
        // compare against mCouponsContainer.
        if (listener != null) {
            listener.onClick(mCouponsContainer);
        }
    }

    @OnClick(R.id.product_detail_secondary_zone_more)
    public void onMoreSecondaryZoneClick() {
        if (listener != null) {
            listener.onClick(mMoreSecondaryZone);
        }
    }

    @OnClick(R.id.product_detail_purchase_info)
    public void onPurchaseInstructionClick() {
        if (listener != null) {
            listener.onClick(mPurchaseInstructionTextView);
        }
    }

    @OnClick(R.id.product_detail_share)
    public void onShareClick() {
        if (listener != null) {
            listener.onClick(mShare);
        }
    }

    /**
     * Replaces any previous listener. Passing null turns off all five forwarded clicks.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
