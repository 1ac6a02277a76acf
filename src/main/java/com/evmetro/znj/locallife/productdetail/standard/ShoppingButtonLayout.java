/*
 * A bottom bar with a no-stock button, a buy button and an add-cart button. updateButtonStatus
 * sets their visibility, text, colors and enabled state from an action code and the default
 * product, and when there is no stock the no-stock button wins in every mode. The children are
 * bound in onFinishInflate, and button taps go to a single listener stored by the overridden
 * setOnClickListener.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class ShoppingButtonLayout extends LinearLayout {

    @BindView(R.id.btn_no_stock)
    Button mBtnNoStock;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    @BindView(R.id.btn_add_cart)
    Button mBtnAddCart;

    /**
     * Set through the overridden setOnClickListener; it receives mBtnBuy or mBtnAddCart as the
     * clicked view.
     */
    private View.OnClickListener listener;


    public ShoppingButtonLayout(Context context) {
        super(context);
    }

    public ShoppingButtonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: action 3 with product status 2 disables both buttons and shows the off-shelf toast.
     * Any action other than 1, 2 or 3 changes nothing when stock is available.
     */
    public void updateButtonStatus(int action, ProductDetailInfo detailInfo) {
        if (!hasStock(detailInfo)) {
            showOrHideButton(View.VISIBLE, View.GONE, View.GONE);
            return;
        }
        // 2：加入购物车
        if (action == 2) {
            showOrHideButton(View.GONE, View.VISIBLE, View.GONE);
            // Add-cart alone reads "confirm", white on red and enabled.
            updateAddCartStatus(true, R.string.confirm, R.color.font_color_white, R.color.bg_color_e52f17_red);
        }
        // 1：立即购买
        if (action == 1) {
            showOrHideButton(View.GONE, View.GONE, View.VISIBLE);
            // Buy-now alone gets the same confirm styling.
            updateBuyNowStatus(true, R.string.confirm, R.color.font_color_white, R.color.bg_color_e52f17_red);
        }
        // 3：两个按钮都显示
        if (action == 3) {
            showOrHideButton(View.GONE, View.VISIBLE, View.VISIBLE);
            // detailInfo is not null here because hasStock has already returned true.
            ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
            if (defaultProductInfo == null) {
                updateButtonStatus(false, R.color.color_ff7664_red, R.color.color_ffdd33_yellow);
                return;
            }
            boolean offShelf = defaultProductInfo.getStatus() == 2;
            // For example, a system time of 100 and an end time of 90 counts as overdue; the
            // off-shelf toast wins when both are true.
            boolean overdue = defaultProductInfo.getSystemTime() > defaultProductInfo.getEndTime();
            if (offShelf || overdue) {
                updateButtonStatus(false, R.color.color_ff7664_red, R.color.color_ffdd33_yellow);
                if (offShelf) {
                    ToastUtil.showShortToast(R.string.toast_goods_off_shelves);
                } else if (overdue) {
                    ToastUtil.showShortToast(R.string.toast_goods_overdue);
                }
                return;
            }
            // A valid product enables both buttons with white text and their buy-now and add-cart
            // labels.
            updateButtonStatus(true, R.color.font_color_white, R.color.font_color_white);
        }
    }

    /**
     * Resets both buttons to their normal labels with fixed red and yellow backgrounds; only the
     * enabled state and the text colors vary.
     */
    private void updateButtonStatus(boolean enable,
                                    @ColorRes int buyNowTextColor,
                                    @ColorRes int cartTextColor) {
        updateBuyNowStatus(enable, R.string.product_detail_buy_now, buyNowTextColor, R.color.bg_color_e52f17_red);
        updateAddCartStatus(enable, R.string.product_detail_add_shopping_cart, cartTextColor, R.color.bg_color_ff9900_yellow);
    }

    private void updateBuyNowStatus(boolean enable,
                                    @StringRes int txt,
                                    @ColorRes int textColorRes,
                                    @ColorRes int bgColorRes) {
        mBtnBuy.setTextColor(Util.resolveColor(textColorRes));
        mBtnBuy.setEnabled(enable);
        mBtnBuy.setText(txt);
        ViewUtils.setBackgroundColor(mBtnBuy, Util.resolveColor(bgColorRes));
    }

    private void updateAddCartStatus(boolean enable,
                                     @StringRes int txt,
                                     @ColorRes int textColorRes,
                                     @ColorRes int bgColorRes) {
        mBtnAddCart.setText(txt);
        mBtnAddCart.setTextColor(Util.resolveColor(textColorRes));
        mBtnAddCart.setEnabled(enable);
        ViewUtils.setBackgroundColor(mBtnAddCart, Util.resolveColor(bgColorRes));
    }

    /**
     * 分别设置缺货、加入购物车、立即购买按钮的可见性
     */
    private void showOrHideButton(int noStockStatus, int cartStatus, int buyStatus) {
        // Visibility is set only when it differs from the current value, so repeated updates leave
        // the views as they are.
        if (mBtnNoStock.getVisibility() != noStockStatus) {
            mBtnNoStock.setVisibility(noStockStatus);
        }
        if (mBtnAddCart.getVisibility() != cartStatus) {
            mBtnAddCart.setVisibility(cartStatus);
        }
        if (mBtnBuy.getVisibility() != buyStatus) {
            mBtnBuy.setVisibility(buyStatus);
        }
    }

    /**
     * True only when there is a default product with stock above 0.
     */
    public boolean hasStock(ProductDetailInfo detailInfo) {
        if (detailInfo == null) return false;
        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        if (defaultProductInfo == null) return false;
        return defaultProductInfo.getStock() > 0;
    }

    @OnClick(R.id.btn_buy)
    public void onClickBuyNow() {
        if (listener != null) {
            listener.onClick(mBtnBuy);
        }
    }

    @OnClick(R.id.btn_add_cart)
    public void onAddCartClick() {
        if (listener != null) {
            listener.onClick(mBtnAddCart);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The buttons are null until inflation finishes here; none of the constructors bind them.
        ButterKnife.bind(this);
    }
}
