/*
 * Shows a list of favourite goods by inflating the goods row layout and filling each row from a
 * CollectLocalItem: image, name, current price, a struck-through original price, and an overlay
 * image picked by product status. Prices arrive as text and are parsed to doubles, then
 * reformatted through Tool.getString before display. The CollectsAdapter base supplies the edit
 * flag and draws each row's checkbox through setCheckBox.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.CollectsAdapter;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.util.Tool;

public class CollectLocalAdapter extends CollectsAdapter {

    public CollectLocalAdapter(int type) {
        super(type);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_local, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        if (holder instanceof ItemViewHolder && getItem(position) instanceof CollectLocalItem) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final CollectLocalItem item = (CollectLocalItem) getItem(position);
            setCheckBox(itemHolder.itemView, itemHolder.collectCheckbox, itemHolder.itemLayout, item, isEditState);
            itemHolder.goodsImg.setImageURI(item.getGroupimage());
            itemHolder.goodsName.setText(item.getGoodname());
            // An empty or null shop price leaves the price text untouched, so a recycled holder
            // keeps its previous value.
            if (!TextUtils.isEmpty(item.getShopprice()))
                itemHolder.goodsPrice.setText(Tool.getString(Double.parseDouble(item.getShopprice())));
            if (!TextUtils.isEmpty(item.getMarketprice())) {
                // The market price is formatted the same way and then inserted into the
                // R.string.hot_rec_original_price template.
                String originalPrice = StringUtils.getString(itemHolder.itemView.getContext(), R.string.hot_rec_original_price, Tool.getString(Double.parseDouble(item.getMarketprice())));
                itemHolder.goodsOriginalPrice.setText(originalPrice);
            }
            // Visibility depends only on the flag: 0 shows the original price and any other value
            // hides it, even when a market price was set above.
            itemHolder.goodsOriginalPrice.setVisibility(item.getShowMarketPrice() == 0 ? View.VISIBLE : View.GONE);
            int productStatus = item.getProductStatus();
            // The overlay is made visible first because a recycled holder may have had it hidden
            // by the default branch. The switch then hides it again for every status other than 2,
            // 3 and 4.
            itemHolder.imageOverlay.setVisibility(View.VISIBLE);
            switch (productStatus) {
                case 2:  // 已下架
                    itemHolder.imageOverlay.setImageResource(R.drawable.ic_off_shelf);
                    break;
                case 3:  // 售罄
                    itemHolder.imageOverlay.setImageResource(R.drawable.ic_sold_out);
                    break;
                case 4:  // 商品过期
                    itemHolder.imageOverlay.setImageResource(R.drawable.ic_out_of_date);
                    break;
                default:
                    itemHolder.imageOverlay.setVisibility(View.GONE);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collect_checkbox)
        ImageView collectCheckbox;
        @BindView(R.id.item_layout_ll)
        LinearLayout itemLayout;
        @BindView(R.id.collect_goods_img)
        SimpleDraweeView goodsImg;
        @BindView(R.id.collect_goods_image_overlay)
        ImageView imageOverlay;
        @BindView(R.id.collect_goods_name)
        TextView goodsName;
        @BindView(R.id.collect_goods_price)
        TextView goodsPrice;
        @BindView(R.id.collect_goods_original_price)
        TextView goodsOriginalPrice;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // OR-ing the strike-through flag into the existing flags keeps the others, and doing
            // it once here covers every later bind of this holder.
            goodsOriginalPrice.setPaintFlags(goodsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
