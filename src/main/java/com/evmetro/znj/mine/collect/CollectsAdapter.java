/*
 * Base adapter for the favourites lists. It holds items as Object, plus an edit flag and the
 * selected items. Subclasses call setCheckBox when they bind a row. Outside edit mode a tap opens
 * the favourited item; in edit mode it toggles the row's selection and updates its check icon in
 * place. Leaving edit mode clears the selection and redraws every row.
 */
package com.evmetro.znj.mine.collect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表的基类：编辑状态下每项前显示勾选框，点击切换选中
 */
public abstract class CollectsAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, Object, Void, Void> {

    /**
     * Set by the constructor; CollectActivity passes the tab index.
     */
    protected final int type;
    protected boolean isEditState;
    /**
     * Membership uses equals. The bean classes do not override it, so an item matches only the
     * same object instance.
     */
    private final List<Object> mSelectedItems = new ArrayList<>();

    public CollectsAdapter(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
        // Entering edit mode keeps any existing selection; only leaving it clears the list.
        if (!editState) {
            mSelectedItems.clear();
        }
        // Redraws every row so the check boxes show or hide.
        notifyDataSetChanged();
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Object> getSelectedItems() {
        return mSelectedItems;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    protected void setCheckBox(View itemView, final ImageView checkBox, LinearLayout itemLayout, final Object item, boolean editState) {
        checkBox.setVisibility(editState ? View.VISIBLE : View.GONE);
        // The icon is set from the selection on every bind, so recycled rows show their own item's
        // state.
        checkBox.setImageResource(mSelectedItems.contains(item) ? R.drawable.ic_selected : R.drawable.ic_unselected);
        if (!editState) {
            // A new listener on every bind replaces whatever the recycled row had before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(v.getContext(), item);
                }
            });
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedItems.contains(item)) {
                    mSelectedItems.remove(item);
                } else {
                    mSelectedItems.add(item);
                }
                // Only this row's icon changes; no notify call is made.
                checkBox.setImageResource(mSelectedItems.contains(item) ? R.drawable.ic_selected : R.drawable.ic_unselected);
            }
        });
    }

    /**
     * 打开收藏的商品、电台直播间或论坛帖子，同应用别处的打开方式
     */
    private static void open(Context context, Object item) {
        // Opens by itemid, the favourited item, with a different bundle key per type. An object of
        // any other type does nothing.
        Bundle bundle = new Bundle();
        if (item instanceof CollectLocalItem) {
            bundle.putInt("intent_key_goods_id", ((CollectLocalItem) item).getItemid());
            NavigationUtil.toProductDetail(context, bundle);
        } else if (item instanceof CollectFMItem) {
            bundle.putInt("intent_key_index", ((CollectFMItem) item).getItemid());
            // The row's context is cast to Activity, so this path needs rows inflated from an
            // Activity context.
            NavigationUtil.toFMForumDetail((Activity) context, bundle);
        } else if (item instanceof CollectForumItem) {
            bundle.putInt("forum_post_id", ((CollectForumItem) item).getItemid());
            NavigationUtil.toForumDetail(context, bundle);
        }
    }
}
