/*
 * Feeds a RecyclerView with one header and a list of exchangeable goods. The header, built from
 * LpConvertHeadBean, shows an ad banner, the user's cat-food and food-stamp counts, and two
 * buttons that open their pages. Each goods cell shows a thumbnail, a name and the required
 * cat-food amount. The create and bind callbacks inflate layouts and pass the position to the
 * holders, which read the header or item from the base adapter.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.util.NavigationUtil;
import com.orhanobut.logger.Logger;

public class LpConvertAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ConvertGoodsBean, LpConvertHeadBean, Void> {

    private Context mContext;
    private LayoutInflater mInflater;

    public LpConvertAdapter(Context context) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.layout_lpconvert_good_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.bindViewHolder(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View header = mInflater.inflate(R.layout.layout_lp_convert_header, parent, false);
        HeaderViewHolder viewHolder = new HeaderViewHolder(header);
        return viewHolder;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's header binding runs before this holder fills its views.
        super.onBindHeaderViewHolder(holder, position);
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.bindViewHolder(position);
    }

    class HeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.lp_convert_banner)
        AdBanner adBanner;
        @BindView(R.id.lp_convert_line)
        View convertLine;
        @BindView(R.id.header_catfood_tv)
        TextView catFoodNum;
        @BindView(R.id.header_foodstamps_tv)
        TextView foodStampsNum;
        @BindView(R.id.header_catfood_btn_ll)
        LinearLayout catfoodBtn;
        @BindView(R.id.header_foodstamps_btn_ll)
        LinearLayout foodStampsBtn;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            adBanner.isShowTitle(false);
            // The banner and its divider line are hidden together when the ad list is empty.
            // setData still receives the list either way.
            adBanner.setVisibility(ListUtils.isEmpty(getHeader().getAdList()) ? View.GONE : View.VISIBLE);
            convertLine.setVisibility(ListUtils.isEmpty(getHeader().getAdList()) ? View.GONE : View.VISIBLE);
            adBanner.setData(getHeader().getAdList());
            FoodstampCountBean stampCountBean = getHeader().getFoodstampNum();
            // Without a count bean the labels keep whatever text they already had. Each count is
            // turned into text by concatenation with an empty string.
            if (stampCountBean != null) {
                catFoodNum.setText("" + stampCountBean.getCatFood());
                foodStampsNum.setText("" + stampCountBean.getCatTicket());
                Logger.d("catFoodNum" + stampCountBean.getCatFood());
            }
            // The click listeners are set again on every bind, replacing the earlier ones. They
            // open the cat-food or food-stamp page using the adapter's context.
            catfoodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toMyCatFood(mContext);
                }
            });
            foodStampsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toMyFoodstamps(mContext);
                }
            });
        }
    }

    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.lpdh_good_iv)
        SimpleDraweeView goodsImg;
        @BindView(R.id.lpdh_good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.lpdh_maoliang_need_tv)
        TextView needNumsTv;
        @BindView(R.id.lpdh_item_ll)
        LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            ConvertGoodsBean data = getItem(position);

            goodsImg.setImageURI(data.getThumbnail());
            goodNameTv.setText(data.getName());
            // Concatenating with an empty string passes text, not an int, so setText does not
            // treat the amount as a resource id.
            needNumsTv.setText(data.getCatFood() + "");
            // Cells are split into two columns by the parity of position. Example: position 4
            // gives index 0 and a right margin, and position 5 gives index 1 and a left margin.
            int needChangeIndex = position % 2;
            int spaceValue = 10; //间隔10dp
            // The 10dp spacing is converted to pixels for the device's density before it becomes a
            // margin.
            spaceValue = DensityUtils.dpToPixel(mContext, spaceValue);
            // A fresh LayoutParams on each bind drops the margin this holder had in the other
            // column. This matters because a recycled holder can change parity.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (needChangeIndex == 0) {//左边，右边距
                params.rightMargin = spaceValue;
            } else {//右边，左边距
                params.leftMargin = spaceValue;
            }
            itemLayout.setLayoutParams(params);

        }
    }


}
