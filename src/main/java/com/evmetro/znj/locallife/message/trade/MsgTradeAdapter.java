/*
 * Renders trade messages as rows of content and time, and turns a long press on a row into a
 * delete request to the presenter. The base class owns the message list. Each holder reads its
 * bean by position at bind time and the listener keeps that bean, so the request carries the bound
 * message's id together with the holder's position at press time.
 */
package com.evmetro.znj.locallife.message.trade;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.message.MessageBean;

/**
 * 交易消息列表：长按删除
 */
public class MsgTradeAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, MessageBean, Void, Void> {

    private final MsgTradePresenter mPresenter;

    public MsgTradeAdapter(MsgTradePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_msg_trade, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindViewHolder(position);
    }

    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.msg_trade_content)
        TextView content;
        @BindView(R.id.msg_trade_time)
        TextView time;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            final MessageBean bean = getItem(position);
            content.setText(bean.getContent());
            time.setText(bean.getRealTime());
            // A new listener replaces the old one on each bind, so a recycled row never deletes
            // the message it showed before.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition is read when pressed, not when bound, so it follows the
                    // row after earlier rows were removed.
                    mPresenter.deleteTradeMessage(bean.getId(), getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
