/*
 * Lists MyCatFoodItemBean records as rows of R.layout.layout_item_mcatfoot. onCreateItemViewHolder
 * inflates a row into an ItemViewHolder, and onBindItemViewHolder passes the position to that
 * holder's bindViewHolder, which reads the item and its predecessor through getItem. Each row gets
 * a month header, a day label, a description filled from a string template, and a signed amount
 * whose sign and colour follow the item's code. spanDescString turns the description into styled
 * text by bolding one substring and colouring the amount red.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.util.Util;

public class MyCatFoodAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, MyCatFoodItemBean, Void, Void> {

    /**
     * Kept for reading string templates while binding. The inflater is built from it once.
     */
    Context mContext;
    LayoutInflater inflater;

    public MyCatFoodAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, and parent still supplies
        // the row's layout params.
        View view = inflater.inflate(R.layout.layout_item_mcatfoot, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The cast holds because onCreateItemViewHolder only creates ItemViewHolder.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindViewHolder(position);
	}

    class ItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.mycatfood_mouth_tv)
        TextView mouthTv;
        @BindView(R.id.mycatfood_item_time)
        TextView dayTv;
        @BindView(R.id.mycatfood_item_content)
        TextView contentTv;
        @BindView(R.id.mycatfood_item_num)
        TextView numsTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Holders are recycled, so the header is made visible first. Row 0 keeps this setting
            // and always shows its month.
            mouthTv.setVisibility(View.VISIBLE);
            MyCatFoodItemBean item = getItem(position);
            if(position > 0){
                MyCatFoodItemBean itemBean = getItem(position - 1);
                String m1 = item.getMouthOfYear();
                String m2 = itemBean.getMouthOfYear();
                // The header is hidden when the month equals the previous item's, so only the
                // first row of a run shows it: months A, A, B give headers at rows 0 and 2. A null
                // month is always shown.
                if(m1 != null && m1.equals(m2)){
                    mouthTv.setVisibility(View.GONE);
                }else {
                    mouthTv.setVisibility(View.VISIBLE);
                }
            }
            mouthTv.setText(item.getMouthOfYear());
            String today = item.getDayOfMouth();
            if (!TextUtils.isEmpty(today) && !today.equals("今日")) {

                dayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPixelSize(R.dimen.dp_13));
            } else {
                dayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPixelSize(R.dimen.dp_13));
            }
            dayTv.setText(item.getDayOfMouth());
            int code = item.getCode();
            String name = item.getExchangeName();
            String an = item.getAnotherUsername();
            String rn = item.getResourceName();
            // Names longer than five characters keep their first five plus "...", so a
            // seven-character name becomes eight characters.
            if(name.length() > 5){
                name = name.substring(0, 5)+"...";
            }
            if(rn.length() > 5){
                rn = rn.substring(0, 5)+"...";
            }
            int snum = item.getNum();
            int rewardType = item.getRewardType();
            // There is no default branch, so for any other code the description and amount views
            // are not updated.
            switch (code){
                case 21://兑换猫粮
                    // The shortened name and the amount fill the template. The amount is shown
                    // negative in red.
                    String string = String.format(mContext.getString(R.string.lp_convert_desc_str), name, snum + "");
                    SpannableStringBuilder sb = spanDescString(string, null, snum + "");
                    contentTv.setText(sb);
                    numsTv.setText("-" + snum);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
                    break;
                case 22://获得猫粮
                    String string1;
                    // rewardType 3 picks another template. Both templates take the other username,
                    // the shortened resource name and the amount. The username is bolded and the
                    // amount is shown positive in green.
                    if(rewardType == 3){
                        string1 = mContext.getString(R.string.lp_convert_comment);
                    } else {
                        string1 = mContext.getString(R.string.lp_convert_reward_str);
                    }
                    string1 = String.format(string1, an, rn, snum+"");
                    SpannableStringBuilder sb1 = spanDescString(string1, an, snum + "");
                    contentTv.setText(sb1);
                    numsTv.setText("+" + snum);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_99cc33_green));
                    break;
                case 23://猫粮逾期
                    String string2 = String.format(mContext.getString(R.string.lp_convert_timeout_str),
                            snum + "");
                    SpannableStringBuilder sb2 = spanDescString(string2, null, snum + "");
                    contentTv.setText(sb2);
                    numsTv.setText("-" + snum);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
                    break;

            }
		}
	}




    /**
     * Returns null for empty text. It bolds the first match of highKey and colours the last match
     * of key red, so with key "5" in "a5b5" only index 3 is coloured. SPAN_EXCLUSIVE_INCLUSIVE
     * lets text inserted right after the amount take the colour too.
     */
    public SpannableStringBuilder spanDescString(String text, String highKey, String key) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(highKey)) {
            int startBold = text.indexOf(highKey);
            int endBold = startBold + highKey.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), startBold, endBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(key)) {
            int start = text.lastIndexOf(key);
            int end = start + key.length();
            builder.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.color_e52f17_red)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
}
