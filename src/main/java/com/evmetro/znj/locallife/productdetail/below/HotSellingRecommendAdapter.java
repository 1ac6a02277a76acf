/*
 * Fills a two-column grid of recommended products, one ProductInfo per row view.
 * onCreateItemViewHolder inflates the row, and the ViewHolder binds its views.
 * onBindItemViewHolder then sets the image, name, price, stock overlay, original price, sales
 * figure and labels from the item at that position. Recycled holders are reset on every bind,
 * because each visibility is set explicitly in both directions.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class HotSellingRecommendAdapter extends RecyclerArrayAdapter<HotSellingRecommendAdapter.ViewHolder, ProductInfo, Void, Void> {

    /**
     * Kept only to build a StringLabelAdapter for each row's labels.
     */
    private Context mContext;

    public HotSellingRecommendAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_selling, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, final int position) {
        final ProductInfo product = getItem(position);
        holder.mThumbnail.setImageURI(product.getThumbnail());
        setLabelAndUserLevel(holder, product);
        holder.mProductName.setText(product.getName());
        holder.mMarketPrice.setAmount(product.getPrice());
        // The overlay is shown for any stock of zero or less, for example 0 or -1, and hidden for
        // 1 and up.
        holder.mOverlay.setVisibility(product.getStock() <= 0 ? View.VISIBLE : View.GONE);

        //根据参数控制原价是否显示
        boolean originalPriceControl = (product.getShowOriginalPrice() & 1) != 1;
        holder.mOriginalPrice.setVisibility(originalPriceControl ? View.VISIBLE : View.GONE);
        // The original price is formatted through the amount_str string resource after
        // Tool.getString converts the value.
        holder.mOriginalPrice.setText(Util.getString(R.string.amount_str, Tool.getString(product.getOriginalPrice())));

        //根据参数控制销量是否显示
        boolean soldOutControl = (product.getShowSellnum() & 1) != 1;
        holder.mSoldOut.setVisibility(soldOutControl ? View.VISIBLE : View.GONE);
        holder.mSoldOut.setTxt(product.getSalenum());
    }

    /**
     * The divider is a transparent 10dp line, so it only adds spacing between labels. It is set on
     * every bind regardless of whether labels exist.
     */
    private void setLabelAndUserLevel(ViewHolder holder, ProductInfo product) {
        List<Label> labelList = product.getLabelList();
        int dp10 = Util.getDimensionPixelSize(R.dimen.dp_10);
        holder.mLabelLayout.setDividerDrawable(DrawableUtils.makeLine(dp10, dp10, Util.resolveColor(R.color.transparent)));
        // An empty or missing label list hides the layout. This matters because a recycled holder
        // may still hold labels from an earlier product.
        if (ListUtils.isEmpty(labelList)) {
            holder.mLabelLayout.setVisibility(View.GONE);
        } else {
            holder.mLabelLayout.setVisibility(View.VISIBLE);
            holder.mLabelLayout.setAdapter(new StringLabelAdapter(mContext, labelList));
        }
    }

    /**
     * Non-static inner class. Its fields are filled by the binding class when the constructor
     * calls ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hot_selling_image)
        SimpleDraweeView mThumbnail;
        @BindView(R.id.item_hot_selling_product_name)
        TextView mProductName;
        @BindView(R.id.item_hot_selling_taggroup)
        LabelLayout mLabelLayout;
        @BindView(R.id.item_hot_selling_market_price)
        MoneyTextView mMarketPrice;
        @BindView(R.id.item_hot_selling_original_price)
        TextView mOriginalPrice;
        @BindView(R.id.item_hot_selling_sold_out)
        PlaceHolderTextView mSoldOut;
        @BindView(R.id.hot_rec_image_overlay)
        ImageView mOverlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
