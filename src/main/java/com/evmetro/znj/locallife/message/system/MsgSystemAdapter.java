/*
 * Adapter for system messages built on RecyclerArrayAdapter: it inflates one item layout per row,
 * and the holder reads its MsgSystemBean from the adapter by position and shows its content and
 * formatted time.
 */
package com.evmetro.znj.locallife.message.system;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;

/**
 * 系统消息列表
 */
public class MsgSystemAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, MsgSystemBean, Void, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_msg_system, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * The cast holds because onCreateItemViewHolder only creates ItemViewHolder.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindViewHolder(position);
    }

    /**
     * Non-static, so bindViewHolder can call the adapter's getItem.
     */
    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.msg_system_content)
        TextView content;
        @BindView(R.id.msg_system_time)
        TextView time;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Reads the item at the given position; e.g. position 2 shows the third bean's content
            // and realTime.
            MsgSystemBean bean = getItem(position);
            content.setText(bean.getContent());
            time.setText(bean.getRealTime());
        }
    }
}
