/*
 * Supplies a RecyclerView with search-result cells that use either a list or a grid layout, and
 * the isList flag picks the same one for every position. getItemViewType turns the flag into
 * TYPE_LIST or TYPE_GRID, and onCreateItemViewHolder inflates the matching layout and holder.
 * onBindItemViewHolder fills grid cells with a position-numbered name, prices, an image URI, two
 * tags and a sold-out line. Both holder types strike through their original-price text when they
 * are created.
 */
package com.evmetro.znj.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, Void, Void> {

    public static final int TYPE_LIST = 0;

    public static final int TYPE_GRID = 1;

    private Context mContext;

    /**
     * setList does not notify the RecyclerView, so cells already on screen keep their old type
     * until the adapter is refreshed.
     */
    private boolean isList = true;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so list and grid cells never mix in one adapter
        // state.
        if (isList) {
            return TYPE_LIST;
        } else {
            return TYPE_GRID;
        }
    }

    public void setList(boolean isList) {
        this.isList = isList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_LIST falls into the grid branch.
        if (viewType == TYPE_LIST) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_recommend, parent, false);
            return new ItemViewHolder(contactView);
        } else {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_selling, parent, false);
            ButterKnife.bind(this, contactView);
            return new GridItemViewHolder(contactView);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        } else if (holder instanceof GridItemViewHolder) {
            List<String> labels = new ArrayList<>();
            labels.add("Lv3");
            labels.add("吃货达人");
            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;
            // The name includes the position; for example, position 3 shows 全部商品3.
            gridItemViewHolder.productName.setText("全部商品" + position);
            gridItemViewHolder.originalPrice.setText("125");
            gridItemViewHolder.mImage.setImageURI(Uri.parse("http://img.shop.example/images/ads/1491011805925397942.jpg"));
            gridItemViewHolder.babushkaText.setText(String.valueOf(123));
            gridItemViewHolder.tagGroup.setTags(labels);
            // The product_detail_sold_out string is formatted with the count 200 through
            // StringUtils.getString, which uses the adapter's context.
            gridItemViewHolder.mSoldOut.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, 200));

        }
    }

    @Override
    public int getItemCount() {
        // Reports 15 items no matter what list the base adapter holds, so binding sees positions 0
        // through 14.
        return 15;
    }

    /**
     * Holds the grid cell's views, which ButterKnife binds in the constructor. The original price
     * is struck through once at creation, so binding only has to set its text.
     */
    class GridItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hot_selling_image)
        SimpleDraweeView mImage;
        @BindView(R.id.item_hot_selling_product_name)
        TextView productName;
        @BindView(R.id.item_hot_selling_taggroup)
        TagGroup tagGroup;
        @BindView(R.id.item_hot_selling_market_price)
        BabushkaText babushkaText;
        @BindView(R.id.item_hot_selling_original_price)
        TextView originalPrice;
        @BindView(R.id.item_hot_selling_sold_out)
        TextView mSoldOut;


        public GridItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps the view's other paint
            // flags.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * List row holder with one price view, which gets the same strike-through at creation as the
     * grid holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot_rec_original_price)
        TextView original_price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
