/*
 * Runs the bottom bar of the product-detail screen. It is a horizontal layout whose collect,
 * add-to-cart, buy-now and store buttons pass clicks to the host GoodsDetailActivity, a
 * GoodsPresenter or navigation helpers. setGoodsDetailInfo stores the product and calls
 * showContent. showContent sets the visibility, text colour and clickability of the status label
 * and both purchase buttons from the default ProductInfo's stock, status and time window.
 * Collection state lives in collectId: the collect click reads it to choose add or cancel, and
 * showCollectStatus writes it back. The context must be a GoodsDetailActivity, and collect clicks
 * do nothing until setPresenter has been called.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class GoodsBottombar extends LinearLayout {

    @BindView(R.id.detail_collection)
    TextImageView mCollectTextView;

    @BindView(R.id.product_detail_add_to_cart)
    TextImageView mAddShoppingCart;

    @BindView(R.id.product_detail_buy_now)
    TextImageView mBuyNow;

    @BindView(R.id.detail_goods_status)
    TextView mGoodsStatusTextView;

    /**
     * Anti-aliased paint for the one-pixel top divider drawn in dispatchDraw.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GoodsPresenter mPresenter;

    private ProductDetailInfo detailInfo;

    /**
     * Collection id supplied through showCollectStatus. A value above zero means the goods are
     * collected and is the id passed to cancelCollection; zero or below means not collected.
     */
    private int collectId;

    /**
     * Inflated once and reused each time the buy-password dialog opens.
     */
    private BuyPasswordLayout mBuyPwdView;

    /**
     * Dialog currently hosting mBuyPwdView, kept so the password view's listener can dismiss it.
     */
    private DialogPlus mDialogPlus;

    public GoodsBottombar(Context context) {
        this(context, null);
    }

    public GoodsBottombar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsBottombar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Util.resolveColor(R.color.bg_color_e1e1e1_white));
        mPaint.setStrokeWidth(1);
        // Inflated with a null parent, so it is not attached to this bar; DialogUtil shows it
        // inside the dialog.
        mBuyPwdView = (BuyPasswordLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_password, null);
        // Once the password view invokes this listener, the dialog closes and the same permission
        // check runs as for a rush purchase with no password.
        mBuyPwdView.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogPlus != null) {
                    mDialogPlus.dismiss();
                }
                checkpermissionsBeforeShopping();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views and click handlers are bound only here, after the XML children exist. Until then
        // the @BindView fields are null, so showContent and showCollectStatus need this to have
        // run.
        ButterKnife.bind(this);
    }

    public void checkpermissionsBeforeShopping() {
        // The cast throws ClassCastException unless the host context is a GoodsDetailActivity.
        GoodsDetailActivity mActivity = (GoodsDetailActivity) getContext();
        mActivity.checkpermissionsBeforeShopping();
    }

    /**
     * Returns true when logged in. Otherwise it opens login with requestCode and returns false.
     * Buy-now passes 1; cart and collect pass 2.
     */
    public boolean checkLoginStatus(int requestCode) {
        if (!LoginManager.checkLoginState()) {
            GoodsDetailActivity mActivity = (GoodsDetailActivity) getContext();
            NavigationUtil.toLogin(mActivity, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Login is checked first, then the detail and its default product must exist. For rush goods
     * with start 1000: system time 900 shows the not-started toast. With end 1000: system time
     * 1000 shows the removed toast, since the end is exclusive. Inside the window, a non-empty buy
     * password opens the password dialog; otherwise the permission check runs directly. Other
     * goods open the standard dialog in mode 1.
     */
    @OnClick(R.id.product_detail_buy_now)
    public void onClickBuyNow() {
        if (!checkLoginStatus(1)) {
            return;
        }
        if (getDetailInfo() == null) {
            return;
        }
        ProductInfo info = this.detailInfo.getDefaultProductInfo();
        if (info == null) {
            return;
        }
        String password = info.getBuyPassword();
        if (isRushPurchase()){
            if (info.getStartTime() > info.getSystemTime()){
                ToastUtil.showShortToast(R.string.product_detail_no_start);
                return;
            }
            if (info.getEndTime() <= info.getSystemTime()){
                ToastUtil.showShortToast(R.string.product_detail_removed);
                return;
            }
            if (!StringUtils.isEmpty(password)) {
                showBuyPasswordDialog(mBuyNow, password);
            } else {
                checkpermissionsBeforeShopping();
            }
        } else {
            GoodsDetailActivity activity = (GoodsDetailActivity) getContext();
            activity.showGoodsStandardDialog(1);
        }

    }

    private void showBuyPasswordDialog(View clickView, String password) {
        mBuyPwdView.setBuyPassword(password);
        mBuyPwdView.setClickView(clickView);
        mDialogPlus = DialogUtil.showBuyPasswordDialog((BaseActivity) getContext(),
                mBuyPwdView);
    }

    /**
     * Unlike buy-now, detailInfo is checked before login, so with no detail no login screen opens.
     * Stock of zero or below silently does nothing.
     */
    @OnClick(R.id.product_detail_add_to_cart)
    public void onClickShoppingCart() {
        if (detailInfo == null) {
            return;
        }
        ProductInfo info = this.detailInfo.getDefaultProductInfo();
        boolean isLogin = checkLoginStatus(2);
        if (!isLogin || info == null || info.getStock() <= 0) {
            return;
        }
        GoodsDetailActivity activity = (GoodsDetailActivity) getContext();
        activity.showGoodsStandardDialog(2);
    }

    /**
     * collectId above zero cancels that collection. Otherwise a collection is added for the goods
     * id, but only when it is positive; getGoodsId gives -1 without detail.
     */
    @OnClick(R.id.detail_collection)
    public void onCollectClick() {
        if (mPresenter == null) {
            return;
        }
        boolean isLogin = checkLoginStatus(2);
        if (!isLogin) {
            return;
        }
        if (collectId > 0) {
            mPresenter.cancelCollection(collectId);
        } else {
            int goodsId = getGoodsId();
            if (goodsId > 0) {
                mPresenter.addCollection(goodsId);
            }
        }
    }

    @OnClick(R.id.detail_store)
    public void onStoreClick(){
        if (getDetailInfo() == null) {
            return;
        }
        // The shop home screen must read the store id under this same key.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_store_id", detailInfo.getShopId());
        NavigationUtil.toShopHome(getContext(), bundle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children so it lies on top of them along y=0 across the full
        // width.
        super.dispatchDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);
    }

    /**
     * Action 0 toasts success only when the new id is positive. Action 1 always toasts. Any other
     * action only updates the id and icon silently.
     */
    public void showCollectStatus(int action, int collectId) {
        this.collectId = collectId;
        if (action == 0 && collectId > 0) {
            ToastUtil.showShortToast(R.string.collect_success);
        }
        if (action == 1) {
            ToastUtil.showShortToast(R.string.collect_cancel_success);
        }
        // The pressed icon shows exactly when collectId is above zero.
        mCollectTextView.setTopDrawable(Util.getDrawable(collectId > 0 ?
                        R.drawable.ic_collection_press : R.drawable.ic_collection
                )
        );
    }

    /**
     * Picks one of three states. Out of stock: the label is hidden, the cart shows the no-stock
     * text and is unclickable, and buy-now is hidden. Off shelf or past end time: the label shows
     * a reason and both buttons are unclickable, with the cart hidden for rush goods. Otherwise
     * the label is hidden and the buttons are enabled as below.
     */
    public void showContent() {
        if (detailInfo == null) {
            return;
        }
        ProductInfo info = detailInfo.getDefaultProductInfo();
        if (info == null) {
            return;
        }
        int stock = info.getStock();
        if (stock <= 0) { // 无库存
            updateGoodsStatus(false, R.string.product_detail_removed);
            updateAddCartStatus(true, false, R.string.product_detail_no_stock, R.color.font_color_white);
            updateBuyNowStatus(false, true, R.color.font_color_white);
            return;
        }
        // Status value 2 is treated as off shelf.
        boolean isOffShelf = info.getStatus() == 2;
        // Strict comparison: when system time equals end time this is false, so the third branch
        // runs.
        boolean isOverTime = info.getSystemTime() > info.getEndTime();
        if (isOffShelf || isOverTime) { // 活动结束 或者产品下架
            if (isOffShelf) {
                updateGoodsStatus(true, R.string.product_detail_removed);
            } else {
                updateGoodsStatus(true, R.string.product_detail_expired);
            }
            if (isRushPurchase()) {
                updateAddCartStatus(false, false, R.string.product_detail_add_shopping_cart, R.color.color_ffdd33_yellow);
                updateBuyNowStatus(true, false, R.color.color_ff7664_red);
            } else {
                updateAddCartStatus(true, false, R.string.product_detail_add_shopping_cart, R.color.color_ffdd33_yellow);
                updateBuyNowStatus(true, false, R.color.color_ff7664_red);
            }
        } else {
            updateGoodsStatus(false, R.string.product_detail_removed);
            if (isRushPurchase()) {
                updateAddCartStatus(false, false, R.string.product_detail_add_shopping_cart, R.color.color_ffdd33_yellow);
                // Start 100 and end 200: system 150 enables buy-now with white text, while 90 or
                // 200 leaves it visible, unclickable and red.
                boolean enable = info.getSystemTime() >= info.getStartTime() &&
                        info.getSystemTime() < info.getEndTime();
                updateBuyNowStatus(true, enable, !enable ? R.color.color_ff7664_red : R.color.font_color_white);
            } else {
                // Normal goods in stock show both buttons enabled with white text.
                updateAddCartStatus(true, true, R.string.product_detail_add_shopping_cart, R.color.font_color_white);
                updateBuyNowStatus(true, true, R.color.font_color_white);
            }
        }
    }

    public void updateGoodsStatus(boolean visible, @StringRes int res) {
        mGoodsStatusTextView.setVisibility(visible ? VISIBLE : GONE);
        mGoodsStatusTextView.setText(res);
    }

    public void updateAddCartStatus(boolean visible, boolean enable, int res,
                                    @ColorRes int color) {
        mAddShoppingCart.setVisibility(visible ? VISIBLE : GONE);
        mAddShoppingCart.setText(res);
        mAddShoppingCart.setTextColor(Util.resolveColor(color));
        // Disabling relies only on clickability; the text and colour change separately.
        mAddShoppingCart.setClickable(enable);
    }

    public void updateBuyNowStatus(boolean visible, boolean enable, @ColorRes int color) {
        mBuyNow.setVisibility(visible ? VISIBLE : GONE);
        mBuyNow.setTextColor(Util.resolveColor(color));
        mBuyNow.setClickable(enable);
    }

    /**
     * 是否为抢购
     */
    public boolean isRushPurchase() {
        // Only category id 18 counts. No detail gives false, so callers take the normal-goods
        // path.
        if (detailInfo == null) {
            return false;
        } else {
            return detailInfo.getCatId() == 18;
        }
    }

    private int getGoodsId() {
        if (detailInfo != null) {
            return detailInfo.getGoodsId();
        }
        return -1;
    }

    public ProductDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public void setGoodsDetailInfo(ProductDetailInfo productDetailInfo) {
        // With null, showContent returns early and the previous button state stays.
        this.detailInfo = productDetailInfo;
        showContent();
    }

    public void setPresenter(GoodsPresenter presenter) {
        this.mPresenter = presenter;
    }

    public int getCollectId() {
        return collectId;
    }
}
