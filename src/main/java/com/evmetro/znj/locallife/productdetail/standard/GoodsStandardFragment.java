/*
 * Shows the spec-selection panel of a goods detail screen and keeps it in step with the
 * ProductDetailInfo held by the hosting GoodsDetailActivity. Picking a spec label resets the
 * quantity to 1 and asks the presenter for the matching product. The answer comes back through
 * showCheckedProduct, which stores it as the default product on the shared detail info, then
 * refreshes the buttons, price, stock and thumbnail and tells the host. Buy and add-cart taps pass
 * a stock check and an optional buy-password dialog before they reach the host's click listener.
 * The host must be a GoodsDetailActivity, and setPresenter must be called before any label is
 * picked.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.BuyPasswordLayout;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailContract;
import com.evmetro.znj.locallife.productdetail.above.widget.PlusMinusLayout;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Map;

public class GoodsStandardFragment extends BaseFragment<GoodsDetailContract.Presenter> implements GoodsDetailContract.StandardView {

    /**
     * These view fields are set by GoodsStandardFragment_ViewBinding when the fragment's view is
     * bound, and that class sets them back to null on unbind.
     */
    @BindView(R.id.product_standard_flexbox)
    GoodsStandardLayout mStandardLayout;
    @BindView(R.id.product_image)
    SimpleDraweeView mThumbnail;
    @BindView(R.id.product_total_fee)
    MoneyTextView mMoneyTextView;
    @BindView(R.id.product_stock)
    PlaceHolderTextView mStock;
    @BindView(R.id.product_selected_standard)
    TextView mStandardLabel;
    @BindView(R.id.product_plus_minus_layout)
    PlusMinusLayout mPlusMinusButotn;
    @BindView(R.id.standard_bottom_bar)
    ShoppingButtonLayout mShoppingButtonLayout;
    @BindView(R.id.product_standard_close)
    ImageView mClose;

    /**
     * Set in onAttach only when the host implements the interface; it stays null otherwise, and
     * every use checks for null.
     */
    StandardChangedListener listener;
    /**
     * Receives the close, buy and add-cart clicks; it is set in onAttach only when the host is a
     * View.OnClickListener and, unlike listener, is not cleared in onDetach.
     */
    View.OnClickListener onClickListener;
    /**
     * Keeps the most recently shown password dialog so the password view's callback can dismiss
     * it.
     */
    private DialogPlus mDialogPlus;
    /**
     * Inflated once in each onViewCreated and reused for every password dialog this view shows.
     */
    private BuyPasswordLayout mBuyPwdView;
    private GoodsDetailContract.Presenter mPresenter;
    /**
     * Remembers the last button mode, so showCheckedProduct can reapply it after the product
     * changes; it is 0 until updateButtonStatus is first called.
     */
    private int action;

    public GoodsStandardFragment() {
    }

    public static GoodsStandardFragment newInstance() {
        return new GoodsStandardFragment();
    }

    /**
     * Passes mClose itself as the clicked view, so the host can tell a close from a buy or
     * add-cart click by its id.
     */
    @OnClick(R.id.product_standard_close)
    public void onCloseClick() {
        if (onClickListener != null) {
            onClickListener.onClick(mClose);
        }
    }


    public interface StandardChangedListener {
        /**
         * 商品规格有变化的时候，通过监听可以更新界面选中的规格标签
         *
         * @param standardStr 选中的规格text
         * @param shoppingNum 选中的购买数量
         */
        void onChangedStandard(String standardStr, int shoppingNum);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StandardChangedListener) {
            listener = (StandardChangedListener) context;
        }
        if (context instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_standard;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击页面任意位置按点击关闭按钮处理
                if (onClickListener != null) {
                    onClickListener.onClick(mClose);
                }
            }
        });
        // Inflated with no parent because the view is later handed to the dialog; bindListener
        // below depends on it existing.
        mBuyPwdView = (BuyPasswordLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_password, null);
        bindListener();
    }

    private void bindListener() {
        // Runs when the user picks a spec label; nothing happens when the host has no detail info
        // yet.
        mStandardLayout.setLabelWithListener(new LabelWithListener() {
            @Override
            public void onItemSelect(Object data) {
                ProductDetailInfo detailInfo = getDetailInfo();
                if (detailInfo == null) {
                    return;
                }
                // The quantity goes back to 1 before the new product arrives, so the stock check
                // starts from one item.
                mPlusMinusButotn.setCount(1);
                // mPresenter must already be set; the product that matches the checked labels
                // comes back through showCheckedProduct.
                mPresenter.queryProductByStandardId(detailInfo.getGoodsId(), getCheckedMap());
            }
        });
        // After the password is handled, the dialog is closed first, then v is routed through
        // onClickShopping, which acts only on the btn_buy and btn_add_cart ids.
        mBuyPwdView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogPlus != null) {
                    mDialogPlus.dismiss();
                }
                onClickShopping(v);
            }
        });
        // ShoppingButtonLayout overrides setOnClickListener, so this receives only the buy and
        // add-cart button taps, with the button as v.
        mShoppingButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means either stock is short or the password dialog is now showing;
                // in the dialog case the purchase goes on from the password view's callback.
                if (checkShoppingPermissions(v)) {
                    return;
                }
                onClickShopping(v);
            }
        });
        //商品图片点击
        mThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getThumbnail();
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(StringUtils.isEmpty(url) ? "http://" : url);
                NavigationUtil.toPreviewAlbum(getContext(), imageUrls, 0);
            }
        });
    }

    /**
     * 购买或者添加到购物车之前，需要检查商品库存不足时，否是需要进行购买密码验证
     *
     * @param view
     * @return true表示不能购买，false标识可以继续购买
     */
    private boolean checkShoppingPermissions(View view) {
        // For example, stock 3 with quantity 5 returns true and shows nothing; stock 5 with
        // quantity 2 and no buy password returns false, so the purchase goes ahead.
        int stockNum = getStockNum();
        int shoppingNum = getShoppingNum();
        if (stockNum < shoppingNum) {
            return true;
        }
        String buyPassword = getBuyPassword();
        if (StringUtils.isEmpty(buyPassword)) {
            return false;
        }
        // 弹出购买密码输入框
        mBuyPwdView.setClickView(view);
        mBuyPwdView.setBuyPassword(buyPassword);
        mDialogPlus = DialogUtil.showBuyPasswordDialog(getContext(), mBuyPwdView);
        return true;
    }

    /**
     * Both known ids forward the same view to the host, and any other id is ignored.
     */
    private void onClickShopping(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
            case R.id.btn_add_cart:
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
        }
    }

    /**
     * Call this after the host's detail info changes; nothing happens while it is null.
     */
    public void onRefreshData() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        // The labels must be rebuilt before the listener reads getStandardStr, or the host would
        // receive the old selection.
        mStandardLayout.setStandard(detailInfo);
        if (listener != null) {
            listener.onChangedStandard(getStandardStr(), getShoppingNum());
        }
        showContent(detailInfo);
    }

    /**
     * If there is no default product, the method returns before touching any view, so the previous
     * values stay on screen.
     */
    private void showContent(ProductDetailInfo detailInfo) {
        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        if (defaultProductInfo == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the stock text's space in the layout when stock is
        // hidden.
        mStock.setVisibility(detailInfo.isShowStock() ? View.VISIBLE : View.INVISIBLE);
        int stock = defaultProductInfo.getStock();
        mStock.setTxt(stock);
        // The quantity cap follows the stock; for example, stock 0 gives a maximum of 0.
        mPlusMinusButotn.setMaxCount(stock);
        mThumbnail.setImageURI(defaultProductInfo.getThumbnail());
        mMoneyTextView.setAmount(defaultProductInfo.getPrice());
        mStandardLabel.setText(getStandardStr());
    }

    @Override
    public void showCheckedProduct(ProductInfo productInfo) {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        // This changes the shared detail info, so the host and later getters see the new product.
        detailInfo.setDefaultProductInfo(productInfo);
        // Uses the saved action; while it is still 0 it matches none of ShoppingButtonLayout's
        // modes, so only the out-of-stock state changes the buttons.
        updateButtonStatus(action);
        showContent(detailInfo);
        if (listener != null) {
            listener.onChangedStandard(getStandardStr(), getShoppingNum());
        }
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Saves the mode for later product changes and applies it against the current detail info.
     */
    public void updateButtonStatus(int action) {
        this.action = action;
        mShoppingButtonLayout.updateButtonStatus(action, getDetailInfo());
    }

    /**
     * Returns 0 when there is no detail info or product, so any quantity of 1 or more fails the
     * stock check.
     */
    public int getStockNum() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) {
            return 0;
        }
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo == null) {
            return 0;
        }
        return productInfo.getStock();
    }

    public String getStandardStr() {
        return mStandardLayout.getCheckedStandardStr();
    }

    public String getCheckedGoodsStandardStr() {
        return mStandardLayout.getCheckedGoodsStandardStr();
    }

    public int getShoppingNum() {
        return mPlusMinusButotn.getCount();
    }

    public Map<String, Label> getCheckedMap() {
        return mStandardLayout.getCheckedStandardMap();
    }

    private ProductDetailInfo getDetailInfo() {
        // The cast throws a ClassCastException if the fragment sits in any other host, and
        // getContext() is null before attach.
        return ((GoodsDetailActivity) getContext()).getDetailInfo();
    }

    public String getThumbnail() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if (defaultProductInfo == null) return null;
        return defaultProductInfo.getThumbnail();
    }

    public ProductInfo getDefaultProductInfo() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null) return null;
        return detailInfo.getDefaultProductInfo();
    }

    @Nullable
    private String getBuyPassword() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if (defaultProductInfo == null) return null;
        return defaultProductInfo.getBuyPassword();
    }

    /**
     * Returns -1 when no product has been chosen yet.
     */
    public int getProductId() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if (defaultProductInfo == null) return -1;
        return defaultProductInfo.getProductId();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only listener is cleared here; onClickListener keeps its reference.
        listener = null;
    }
}
