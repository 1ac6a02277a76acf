/*
 * Lists sign-in rules in a RecyclerView, one inflated row per SignRuleBean, showing setcode as the
 * title and setvalue as the text.
 */
package com.evmetro.znj.locallife.sign;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;

/**
 * 签到规则：每条规则的标题与说明
 */
public class SignRuleAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, SignRuleBean, Void, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_sign_rule, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignRuleBean bean = getItem(position);
        // The cast holds because onCreateItemViewHolder returns an ItemViewHolder for each item
        // row.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.title.setText(bean.getSetcode());
        viewHolder.content.setText(bean.getSetvalue());
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding a recycled row does not
     * search the layout again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.sign_rule_item_title);
            content = (TextView) itemView.findViewById(R.id.sign_rule_item_content);
        }
    }
}
