/*
 * Header view that, once inflated, sets up two ShopHomeHeaderItemLayout sections with fixed
 * Chinese titles and subtitles, two columns and 5dp spacing, then fills them with product cards
 * from a ShopHomeHeader. For each product, showContent inflates one item_hot_selling card and sets
 * its thumbnail, name, prices, labels, sold count and an out-of-stock overlay. Tapping a card
 * opens product detail for that goods id. The sections are looked up and configured in
 * onFinishInflate, so showContent should be called only after inflation has finished.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ShopHomeHeaderLayout extends LinearLayout {

    private LayoutInflater mLayoutInflater;

    private final int screenW;
    private ShopHomeHeaderItemLayout mNewLayout;
    private ShopHomeHeaderItemLayout mhotLayout;

    private final int RATIO = 1;
    private final int DEFAULT_COLUMNS = 2;
    /**
     * The dp_5 dimension is converted to pixels here because that needs a Context. It is used for
     * both spacing arguments of each section.
     */
    private final int SPACING_FIVE;

    public ShopHomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
        SPACING_FIVE = DensityUtils.getDimensionPixelSize(context, R.dimen.dp_5);
    }

    public ShopHomeHeaderLayout(Context context) {
        this(context, null);
    }

    /**
     * Child views can only be found once inflation has finished, so lookup and section setup
     * happen here rather than in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        setUpView();
    }

    private void initView() {
        mNewLayout = (ShopHomeHeaderItemLayout) findViewById(R.id.shop_new_layout);
        mhotLayout = (ShopHomeHeaderItemLayout) findViewById(R.id.shop_hot_layout);
    }

    private void setUpView() {
        // Both sections get the same column count, spacings and trailing -1. They differ only in
        // title and subtitle.
        HeaderItemParam newParam = new HeaderItemParam("最新上架", "为你精选的新品好物", DEFAULT_COLUMNS, SPACING_FIVE, SPACING_FIVE, -1);
        HeaderItemParam hotParam = new HeaderItemParam("热门推荐", "高人气新鲜好物必备", DEFAULT_COLUMNS, SPACING_FIVE, SPACING_FIVE, -1);

        mNewLayout.setUpView(newParam);
        mhotLayout.setUpView(hotParam);
    }

    /**
     * shopHomeHeader must be non-null. Its new and hot lists are applied independently, so one
     * section can be hidden while the other shows.
     */
    public void showContent(ShopHomeHeader shopHomeHeader) {
        showContent(mNewLayout, shopHomeHeader.getNewList());
        showContent(mhotLayout, shopHomeHeader.getHotList());
    }

    public void showContent(ShopHomeHeaderItemLayout layout, List<ProductInfo> list) {
        // A null or empty list hides the whole section and leaves its previous cards in place.
        if (list == null || list.isEmpty()) {
            layout.setVisibility(GONE);
            return;
        }
        layout.setVisibility(VISIBLE);
        // Earlier cards are cleared first, so calling showContent again replaces the section's
        // content instead of appending to it.
        layout.removeViews();
        for (final ProductInfo item : list) {
            // Inflated with no parent, so the layout params on the card's root are not applied at
            // this point. addChilcView decides how the card is placed.
            View view = mLayoutInflater.inflate(R.layout.item_hot_selling, null);
            SimpleDraweeView thumbnail = (SimpleDraweeView) view.findViewById(R.id.item_hot_selling_image);
            ImageView imageView = (ImageView) view.findViewById(R.id.hot_rec_image_overlay);
            TextView productName = (TextView) view.findViewById(R.id.item_hot_selling_product_name);
            LabelLayout labelTagGroup = (LabelLayout) view.findViewById(R.id.item_hot_selling_taggroup);
            // A transparent 10dp-by-10dp drawable serves as the gap between label views.
            int dimension = Util.getDimensionPixelSize(R.dimen.dp_10);
            Drawable divider = DrawableUtils.makeLine(dimension, dimension, Util.resolveColor(R.color.transparent));
            labelTagGroup.setDividerDrawable(divider);
            MoneyTextView marketPrice = (MoneyTextView) view.findViewById(R.id.item_hot_selling_market_price);
            TextView originalPrice = (TextView) view.findViewById(R.id.item_hot_selling_original_price);
            TextView soldOut = (TextView) view.findViewById(R.id.item_hot_selling_sold_out);

            // The overlay image appears only when stock is exactly 0.
            imageView.setVisibility(item.getStock() == 0 ? VISIBLE : GONE);
            thumbnail.setImageURI(item.getThumbnail());
            productName.setText(item.getName());

            originalPrice.setVisibility(item.isShowOriginalPrice() ? VISIBLE : GONE);
            // The original-price text is filled even when the view is hidden, so toggling
            // visibility later shows correct text.
            originalPrice.setText(StringUtils.getString(getContext(), R.string.hot_rec_original_price, Tool.getString(item.getOriginalPrice())));

            String price = Tool.getString(item.getPrice());
            // The price is parsed to a double only when its string is non-empty. Otherwise the
            // MoneyTextView keeps whatever amount it already had.
            if (!TextUtils.isEmpty(price)) {
                marketPrice.setAmount(Double.parseDouble(price));
            }
            StringLabelAdapter mLabelAdapter = new StringLabelAdapter(getContext(), item.getLabelList());
            // Existing label views are removed before the new adapter is attached.
            labelTagGroup.removeAllViews();
            labelTagGroup.setAdapter(mLabelAdapter);

            soldOut.setVisibility(item.isShowSalesNum() ? VISIBLE : GONE);
            soldOut.setText(StringUtils.getString(getContext(), R.string.product_detail_sold_out, item.getSalenum()));

            // The loop variable is final so each card's listener captures its own product.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    skipToLiveListActivity(context, item);
                }
            });
            layout.addChilcView(view);
        }
    }

    /**
     * Puts the product's goods id into a Bundle under the intent_key_goods_id key and navigates to
     * the product detail page with it.
     */
    private void skipToLiveListActivity(Context context, ProductInfo item) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", item.getGoodsId());
        NavigationUtil.toProductDetail(context, bundle);
    }

}
