/*
 * Lists invite reward orders with RecyclerArrayAdapter using InviteRewardBean items and Void
 * header and footer types, so no header view is built. Each row joins a masked phone number with a
 * formatted reward message, shows the order time, and maps the status string to a state label and
 * color. String resources come from the Context given to the constructor, and holder views come
 * from ButterKnife.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.invite.bean.InviteRewardBean;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class InviteRewardListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, InviteRewardBean, Void, Void> {

    /**
     * Needed for getString while binding rows, so it must stay valid for as long as the adapter
     * binds views.
     */
    private Context mContext;

    public InviteRewardListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The second parameter is not used: every row inflates the same item_invite_reward_list
     * layout, with attachToRoot false so RecyclerView adds it itself.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_reward_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            InviteRewardBean item = getItem(position);
            // Element 0 is the phone as returned by Tool.hidePhoneBy9. Element 1 is
            // invite_reward_message_str formatted with the keepString2Int result of the money
            // string.
            String[] phone = {Tool.hidePhoneBy9(item.getPhone()),
                    String.format(mContext.getString(R.string.invite_reward_message_str),
                            Tool.keepString2Int(item.getMoney()))};
            // The two parts are joined with no separator, so any spacing must come from the
            // resource string.
            String test = phone[0].concat(phone[1]);
            itemHolder.userAcount.setText(test);
            // getOrderTime is formatted as yyyy-MM-dd HH:mm, for example 2020-03-01 18:05.
            itemHolder.mTime.setText(TimeUtils.formatTime(item.getOrderTime(), "yyyy-MM-dd HH:mm"));
            // The status is compared as a string, with the constant first so a null status falls
            // through without an exception. Only "2", "0" and "3" have their own text and color.
            // Any other value, including null or "1", shows the settled label in green.
            if ("2".equals(item.getStatus())) {
                //返现
                itemHolder.mState.setText(mContext.getString(R.string.msg_invite_returned));
                itemHolder.mState.setTextColor(Util.resolveColor(R.color.color_cccccc_white));
            } else if ("0".equals(item.getStatus())) {
                itemHolder.mState.setText(mContext.getString(R.string.msg_invite_besettle));
                itemHolder.mState.setTextColor(Util.resolveColor(R.color.color_ffcc00_yellow));
            } else if ("3".equals(item.getStatus())) {
                //无效订单
                itemHolder.mState.setText(mContext.getString(R.string.msg_invite_invalided));
                itemHolder.mState.setTextColor(Util.resolveColor(R.color.font_color_ff6666_red));
            } else {
                itemHolder.mState.setText(mContext.getString(R.string.msg_invite_settled));
                itemHolder.mState.setTextColor(Util.resolveColor(R.color.color_99cc33_green));
            }
        }
    }

    /**
     * Only delegates to the base class, as the Void header type means there is no header content
     * to fill.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    /**
     * Returning null means no header holder exists, so this adapter relies on RecyclerArrayAdapter
     * not requesting a header when no header value is set.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The three TextViews are assigned by ButterKnife.bind in the constructor before any bind call
     * reads them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_state_tv)
        TextView mState;

        @BindView(R.id.item_time_tv)
        TextView mTime;

        @BindView(R.id.item_name_tv)
        TextView userAcount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
