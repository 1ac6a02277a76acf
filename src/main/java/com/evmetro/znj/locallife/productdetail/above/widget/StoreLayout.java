/*
 * Shows a shop card on a product detail page: name, logo, a coloured count of products online and
 * a row of the shop's newest products. The constructor adds the card's children to this view.
 * onFinishInflate binds them, and it runs when this layout is itself inflated from XML. setData
 * then fills the card from a ShopInfoBean. Each newest product becomes its own inflated item, and
 * tapping it opens that product's detail page.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class StoreLayout extends LinearLayout {
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.store_logo)
    SimpleDraweeView mStoreLogo;
    @BindView(R.id.store_online_product_count)
    BabushkaText mOnlineProductCount;
    @BindView(R.id.store_recommend_container)
    LinearLayout mStoreNewestProductContainer;

    public StoreLayout(Context context) {
        this(context, null);
    }

    public StoreLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds the card's children during construction, so they already exist when onFinishInflate
     * binds them.
     */
    public StoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_product_detail_store, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Does nothing for null data. The count line is rebuilt on every call: reset clears earlier
     * pieces, then the label, number and unit are added in gray, red and gray and drawn by
     * display. A count that StringUtils.isEmpty reports as empty is shown as 0.
     */
    public void setData(ShopInfoBean data) {
        if (data == null) {
            return;
        }
        mStoreName.setText(data.getShopName());
        mStoreLogo.setImageURI(data.getImgurl());
        mOnlineProductCount.reset();
        String shoppingCount = data.getShopGoodsNum();
        BabushkaText.Piece mBalanceTextPiece = createPiece(Util.getString(R.string.product_detail_shopping_online), R.color.font_color_999999_gray);
        BabushkaText.Piece mShoppingCountPiece = createPiece(StringUtils.isEmpty(shoppingCount) ? "0" : shoppingCount, R.color.font_color_e52f17_red);
        BabushkaText.Piece mUnitPiece = createPiece(Util.getString(R.string.product_detail_unit), R.color.font_color_999999_gray);
        mOnlineProductCount.addPiece(mBalanceTextPiece);
        mOnlineProductCount.addPiece(mShoppingCountPiece);
        mOnlineProductCount.addPiece(mUnitPiece);
        mOnlineProductCount.display();
        populateNewestProducts(data.getLastGoodsList());
    }

    /**
     * Every piece uses the small font size; only the text and colour vary.
     */
    public BabushkaText.Piece createPiece(String text, int color) {
        return Util.createPiece(text, color, R.dimen.font_size_small);
    }

    /**
     * Clears old items first so repeated setData calls do not stack rows; an empty list leaves the
     * row empty.
     */
    private void populateNewestProducts(List<ProductInfo> products) {
        mStoreNewestProductContainer.removeAllViews();
        if (ListUtils.isEmpty(products)) {
            return;
        }
        for (ProductInfo product : products) {
            mStoreNewestProductContainer.addView(inflateView(product));
        }
    }

    /**
     * Inflates with attachToRoot false, so the container's layout params apply and the caller adds
     * the view itself. The out-of-stock overlay shows when stock is 0 or below. Tapping opens the
     * product detail page for this item's goods id.
     */
    private View inflateView(final ProductInfo productInfo) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_detail_recommend, mStoreNewestProductContainer, false);
        SimpleDraweeView thumbnail = view.findViewById(R.id.detail_recommend_thumbnail);
        TextView productName = view.findViewById(R.id.detail_recommend_product_name);
        MoneyTextView marketPrice = view.findViewById(R.id.detail_recommend_market_price);
        StrikeThruTextView originalPrice = view.findViewById(R.id.detail_recommend_original_price);
        ImageView imageOutOfStock = view.findViewById(R.id.detail_recommend_image_overlay);
        imageOutOfStock.setVisibility(productInfo.getStock() > 0 ? GONE : VISIBLE);
        // Bit 0 of the flag hides the original price when it is set: a flag of 1 hides it and 0
        // shows it. SnapUpLayout reads the same decision from isShowOriginalPrice instead.
        boolean showOriginalPrice = (productInfo.getShowOriginalPrice() & 1) != 1;
        originalPrice.setVisibility(showOriginalPrice ? VISIBLE : GONE);
        thumbnail.setImageURI(productInfo.getThumbnail());
        productName.setText(productInfo.getName());
        marketPrice.setAmount(productInfo.getPrice());
        originalPrice.setDefaultSymbolTexet(productInfo.getOriginalPrice());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_goods_id", productInfo.getGoodsId());
                NavigationUtil.toProductDetail(getContext(), bundle);
            }
        });
        return view;
    }

}
