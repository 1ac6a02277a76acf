/*
 * Shows cart items with a sold-out, off-shelf or out-of-date overlay in a RecyclerView. Each row
 * shows a thumbnail, the name, "x" plus the quantity, and an overlay image chosen by the item's
 * flags. setData swaps in a list and redraws everything. The adapter keeps that list reference and
 * reads it whenever rows are counted or bound.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;

import java.util.List;

public class AbnormalAdapter extends RecyclerView.Adapter<AbnormalAdapter.AbnormalViewHolder> {

    private List<CartChild> data;

    public void setData(List<CartChild> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public AbnormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AbnormalViewHolder(inflater.inflate(R.layout.layout_abnormal_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(AbnormalViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, gives zero rows, so binding never runs on it.
        return data != null ? data.size() : 0;
    }

    class AbnormalViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.abnormal_logo)
        SimpleDraweeView logo;
        @BindView(R.id.abnormal_cover)
        SimpleDraweeView cover;
        @BindView(R.id.abnormal_title)
        TextView title;
        @BindView(R.id.abnormal_num)
        TextView num;

        public AbnormalViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // position comes straight from onBindViewHolder, so it indexes the list last passed to
            // setData.
            CartChild product = data.get(position);
            logo.setImageURI(product.getThumbnail());
            title.setText(product.getGoodsName());
            num.setText("x" + product.getNum());
            // The checks run in order, so an item that is both sold out and off shelf shows only
            // the sold-out overlay; with none of the three flags the overlay is hidden.
            if (product.isSoldOut()) {
                cover.setImageResource(R.drawable.ic_sold_out);
            } else if (product.isOffShelf()) {
                cover.setImageResource(R.drawable.ic_off_shelf);
            } else if (product.isOutOfDate()) {
                cover.setImageResource(R.drawable.ic_out_of_date);
            } else {
                cover.setVisibility(View.GONE);
            }
        }
    }
}
