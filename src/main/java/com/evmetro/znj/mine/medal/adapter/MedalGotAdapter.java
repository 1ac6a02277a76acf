/*
 * Lists medals the user has already received, using the same row layout as AllMedalsAdapter. Each
 * bind shows the logo and name, hides the progress ring, prints the receive date as yyyy-MM-dd and
 * wires the button to open the medal detail screen with the code and id. setData replaces the list
 * and redraws every row; no presenter is involved.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.widget.RoundProgressBar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MedalGotAdapter extends RecyclerView.Adapter<MedalGotAdapter.MyModalItemViewHold> {
    /**
     * Null until setData is called; getItemCount reports zero rows until then.
     */
    private List<MedalItemBean> mData;

    public void setData(List<MedalItemBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyModalItemViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyModalItemViewHold(inflater.inflate(R.layout.layout_my_medal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyModalItemViewHold holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class MyModalItemViewHold extends AbstractItemViewHolder {
        @BindView(R.id.my_medal_progress)
        RoundProgressBar mRoundProgressBar;
        @BindView(R.id.my_medal_btn)
        AwesomeTextView mBtn;
        @BindView(R.id.my_medal_tips)
        TextView mTips;
        @BindView(R.id.my_medal_image)
        ImageView medalImage;
        @BindView(R.id.my_medal_name)
        TextView medalName;
        @BindView(R.id.my_medal_container)
        View container;

        public MyModalItemViewHold(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {

            // position indexes straight into mData, which must match the count reported to the
            // RecyclerView.
            MedalItemBean itemBean = mData.get(position);
            // 解析数据
            final String code = itemBean.getCode();

            final int medalId = itemBean.getMedalId();

            // 查看详情
            mBtn.setEnabled(true);
            // Enabled and relabelled on every bind, since the row layout's button has no fixed
            // state here.
            mBtn.setText("查看详情");
            // A new listener replaces the old one on each bind, so a recycled holder always opens
            // the medal it currently shows. The context is taken from container.
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_medal_code", code);
                    bundle.putInt("key_medal_id", medalId);
                    NavigationUtil.toMedalDetail(container.getContext(), bundle);
                }
            });

            medalImage.setImageResource(MedalType.getMedalType(code).getLogoResId());
            medalName.setText(itemBean.getName());

            // The row layout includes a progress ring, which received medals do not use.
            mRoundProgressBar.setVisibility(View.GONE);

            // The receive time is formatted by TimeUtils with the yyyy-MM-dd pattern and inserted
            // into the mine_receive_time string.
            mTips.setText(Util.getString(R.string.mine_receive_time, TimeUtils.formatTime(itemBean.getReceiveTime(), "yyyy-MM-dd")));

        }
    }
}
