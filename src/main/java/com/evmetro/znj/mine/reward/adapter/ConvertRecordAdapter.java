/*
 * Feeds a RecyclerView with the user's exchange records, one ConvertRecordBean per row.
 * onCreateItemViewHolder inflates the row layout, and ItemViewHolder binds its views through
 * ButterKnife. onBindItemViewHolder hands the position to the holder, which reads the bean from
 * the adapter and fills the image, name, time and count. The count text is built from a format
 * resource and passed through spanDescString so that the number is drawn in red.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.util.Util;

public class ConvertRecordAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ConvertRecordBean, Void, Void> {

    Context mContext;
    LayoutInflater inflater;

    public ConvertRecordAdapter(Context context) {
        super();
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_convert_record, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.bindViewHolder(position);
    }


    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.dhjl_item_iv)
        SimpleDraweeView imgIv;
        @BindView(R.id.dhjl_goodname_tv)
        TextView goodsNameTv;
        @BindView(R.id.dhjl_goodtime_tv)
        TextView timeTv;
        @BindView(R.id.dhjl_maoliang_num)
        TextView numsTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            ConvertRecordBean data = getItem(position);
            imgIv.setImageURI(data.getExchangeThumbnail());
            goodsNameTv.setText(data.getExchangeName());
            // The creation time is formatted as yyyy-MM-dd HH:mm and passed as the argument of the
            // lp_convert_date string.
            String timeDes = Util.getString(R.string.lp_convert_date, TimeUtils.formatTime(data.getCreateTime(), "yyyy-MM-dd HH:mm"));
            timeTv.setText(timeDes);

            String goodDesc = mContext.getString(R.string.lp_used_catfoods);
            int num = data.getNum();
            // The count goes in as a string, so the resource is expected to carry a string
            // placeholder. The same string is then handed to spanDescString as the part to colour.
            goodDesc = String.format(goodDesc, num + "");
            SpannableStringBuilder spannableString = spanDescString(goodDesc, num+"");
            numsTv.setText(spannableString);
        }
    }

    /**
     * Colours the last occurrence of span inside desc and returns the styled copy. An empty desc
     * gives null, and an empty span leaves desc uncoloured. Example: desc x 12 y 12 with span 12
     * finds index 7 and colours characters 7 to 9.
     */
    public SpannableStringBuilder spanDescString(String desc, String span) {
        if (TextUtils.isEmpty(desc)) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        if (!TextUtils.isEmpty(span)) {
            int start = desc.lastIndexOf(span);
            int end = start + span.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Util.resolveColor(R.color.font_color_ff6666_red));
            // SPAN_EXCLUSIVE_INCLUSIVE gives text inserted right after the number the same colour,
            // but not text inserted before it.
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
}
