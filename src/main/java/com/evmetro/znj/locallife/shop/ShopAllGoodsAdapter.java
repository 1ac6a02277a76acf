/*
 * Shows a shop's products in a RecyclerView, either as list rows or as grid cells, chosen by one
 * flag that applies to every position. setList stores the flag and getItemViewType reports it.
 * onCreateItemViewHolder inflates the matching layout and holder, and onBindItemViewHolder fills
 * that holder from the ProductInfo at the position. Each holder's constructor binds its views once
 * and applies fixed styling: a strike-through on the original price and transparent spacing
 * between labels. After setList, the caller must refresh the adapter so existing holders are
 * replaced with the new type.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class ShopAllGoodsAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, Void, Void> {

    public static final int TYPE_GRID = 0;
    public static final int TYPE_LIST = 1;

    /**
     * Starts true, so items are list rows until setList(false). Every position reports the same
     * type, so a switch affects all items at once.
     */
    private boolean isList = true;
    /**
     * Used for the label adapters and the sales-count string. The original-price string uses the
     * item view's own context instead.
     */
    private Context mContext;

    public ShopAllGoodsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (isList) {
            return TYPE_LIST;
        } else {
            return TYPE_GRID;
        }
    }

    /**
     * Only stores the flag. Holders already created keep their type until the caller triggers a
     * rebind, as ShopAllGoodsFragment.onChange does with notifyDataSetChanged.
     */
    public void setList(boolean isList) {
        this.isList = isList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TYPE_LIST falls to the grid branch. Both layouts are inflated with
        // the parent for layout params but not attached, because RecyclerView attaches them
        // itself.
        if (viewType == TYPE_LIST) {
            //item 为列表式
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_hot_recommend, parent, false);
            return new ShopAllGoodsAdapter.ItemViewHolder(view);
        } else {
            //item 为网格式
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hot_selling, parent, false);
            ButterKnife.bind(this, view);
            return new ShopAllGoodsAdapter.GridItemViewHolder(view);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches read the same product. A holder of any other class is left unchanged.
        ProductInfo item = getItem(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.hotTitle.setText(item.getName());
            viewHolder.shopGoodsDesc.setText(item.getDesc());
            viewHolder.goodImg.setImageURI(item.getThumbnail());
            viewHolder.original_price.setVisibility(item.isShowOriginalPrice() ? View.VISIBLE : View.GONE);
            // The formatted original price is built and set whether or not the view is visible.
            String originalPrice = StringUtils.getString(holder.itemView.getContext(), R.string.hot_rec_original_price, Tool.getString(item.getOriginalPrice()));
            viewHolder.original_price.setText(originalPrice);
            viewHolder.shopGoodsPrice.setText(Tool.getString(item.getPrice()));

            // A fresh label adapter per bind. removeAllViews first drops labels left by whatever
            // product this recycled holder showed before.
            StringLabelAdapter mAdapter = new StringLabelAdapter(mContext, item.getLabelList());
            viewHolder.itemLabelLayout.removeAllViews();
            viewHolder.itemLabelLayout.setAdapter(mAdapter);
            viewHolder.shopGoodsNum.setVisibility(item.isShowSalesNum() ? View.VISIBLE : View.GONE);
            viewHolder.shopGoodsNum.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, item.getSalenum()));
            // The overlay appears only when stock is exactly 0. Any other value hides it.
            viewHolder.mOverlay.setVisibility(item.getStock() == 0 ? View.VISIBLE : View.GONE);
        } else if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder gridHolder = (GridItemViewHolder)holder;
            gridHolder.productName.setText(item.getName());
            gridHolder.originalPrice.setVisibility(item.isShowOriginalPrice() ? View.VISIBLE : View.GONE);
            String originalPrice = StringUtils.getString(holder.itemView.getContext(), R.string.hot_rec_original_price, Tool.getString(item.getOriginalPrice()));
            gridHolder.originalPrice.setText(originalPrice);
            gridHolder.mImage.setImageURI(item.getThumbnail());
            // The price is parsed into a number for MoneyTextView, so "12.50" becomes 12.5. When
            // the string is empty, setAmount is skipped and the cell keeps the amount from its
            // previous bind.
            String price = Tool.getString(item.getPrice());
            if (!TextUtils.isEmpty(price)) {
                gridHolder.babushkaText.setAmount(Double.parseDouble(price));
            }

            StringLabelAdapter mAdapter = new StringLabelAdapter(mContext, item.getLabelList());
            gridHolder.tagGroup.removeAllViews();
            gridHolder.tagGroup.setAdapter(mAdapter);
            // Same stock rule as the list row: only a stock of 0 shows the overlay.
            gridHolder.mOverlay.setVisibility(item.getStock() == 0 ? View.VISIBLE : View.GONE);
            // Uses the same isShowSalesNum flag and sales string as the list row's count.
            gridHolder.mSoldOut.setVisibility(item.isShowSalesNum() ? View.VISIBLE : View.GONE);
            gridHolder.mSoldOut.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, item.getSalenum()));
        }
    }

    /**
     * List-row holder for layout_hot_recommend. Its fields are filled by ButterKnife.bind in the
     * constructor, so they are non-null by the time onBindItemViewHolder uses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot_rec_image)
        SimpleDraweeView goodImg;
        @BindView(R.id.hot_rec_title)
        TextView hotTitle;
        @BindView(R.id.hot_rec_sub_title)
        TextView shopGoodsDesc;
        @BindView(R.id.hot_rec_tags)
        LabelLayout itemLabelLayout;
        @BindView(R.id.hot_rec_price)
        TextView shopGoodsPrice;
        @BindView(R.id.hot_rec_count)
        TextView shopGoodsNum;
        @BindView(R.id.hot_rec_original_price)
        TextView original_price;
        @BindView(R.id.hot_rec_image_overlay)
        ImageView mOverlay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The strike-through is OR-ed into the existing paint flags once per holder, so binds
            // never need to reapply it.
            this.original_price.setPaintFlags(this.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //设置间距
            int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
            // A transparent divider built from dp_10 for both size arguments gives spacing between
            // labels without a visible line.
            itemLabelLayout.setDividerDrawable(DrawableUtils.makeLine(padding, padding, Util.resolveColor(R.color.transparent)));
        }
    }

    /**
     * Grid-cell holder for item_hot_selling. Its views are bound once in the constructor and
     * reused across binds.
     */
    class GridItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hot_selling_image)
        SimpleDraweeView mImage;

        @BindView(R.id.item_hot_selling_product_name)
        TextView productName;

        @BindView(R.id.item_hot_selling_taggroup)
        LabelLayout tagGroup;

        @BindView(R.id.item_hot_selling_market_price)
        MoneyTextView babushkaText;

        @BindView(R.id.item_hot_selling_original_price)
        TextView originalPrice;

        @BindView(R.id.item_hot_selling_sold_out)
        TextView mSoldOut;

        @BindView(R.id.hot_rec_image_overlay)
        ImageView mOverlay;

        public GridItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // OR keeps any flags already on the text and adds strike-through once for the holder's
            // lifetime.
            int flags = originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
            originalPrice.setPaintFlags(flags);
            int dividerPading = Util.getDimensionPixelSize(R.dimen.dp_10);
            tagGroup.setDividerDrawable(DrawableUtils.makeLine(dividerPading, dividerPading, Util.resolveColor(R.color.transparent)));
            // show dividers between labels only
            tagGroup.setShowDivider(2);
        }
    }
}
