/*
 * Adapts a list of forum modules for an ExpandableListView. Each module is a group header showing
 * its name, in an optional colour, with an arrow that reflects whether it is expanded. Each group
 * has exactly one child row, which embeds a nested list of that module's sub-forums. Every adapter
 * method reads the list handed to setmList, and a null list gives zero groups. A tap on a
 * sub-forum row goes either to the registered callback or to NavigationUtil, depending on the
 * row's link type.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.MyListView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

public class ModuleExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mChildInflater;
    private LayoutInflater mGroupInflater;
    private ArrayList<ForumModuleItem> mList;
    /**
     * Package-private and may be null. While it is null, taps on sub-forum rows do nothing,
     * because the null check wraps both the callback branch and the navigation branch.
     */
    ChildItemClickCallBack clickCallBack;

    public ModuleExpandableListAdapter(Context context) {
        this.mContext = context;
        mChildInflater = LayoutInflater.from(context);
        mGroupInflater = LayoutInflater.from(context);
    }

    public void setClickCallBack(ChildItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Keeps the caller's list reference as is and does not notify the view, so the caller must
     * trigger a refresh for the change to show.
     */
    public void setmList(ArrayList<ForumModuleItem> mList) {
        this.mList = mList;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    // Each group has a single child view that hosts the nested list of sub-forums
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList == null ? null : mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's own module item rather than a sub-item, because the single child row
        // renders the module's whole sub-forum list; childPosition is ignored.
        return (mList == null || mList.get(groupPosition) == null) ? null :
                mList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // childPosition is always 0 here, since getChildrenCount reports one child per group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ExpandableGroupHolder holder;
        if (convertView == null) {
            holder = new ExpandableGroupHolder();
            convertView = mGroupInflater.inflate(R.layout.forum_module_expandable_group_list_item,
                    null);
            holder.itemGroupLayout = (LinearLayout) convertView.findViewById(R.id.item_group_ll);
            holder.mTitleView = (TextView) convertView.findViewById
                    (R.id.forum_module_item_title_textview);
            holder.mArrowImage = (ImageView) convertView.findViewById(R.id
                    .forum_module_item_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableGroupHolder) convertView.getTag();
        }
        // Height and margin are reset on every bind because header views are recycled. Without the
        // reset, a view first used for position 0 would keep its extra top margin when reused for
        // a later group.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize
                        (R.dimen.dp_50));
        // Only the first header gets a dp_10 top margin, giving a gap above the list; every other
        // header gets 0.
        params.topMargin = groupPosition == 0 ? DensityUtils.getDimensionPixelSize(mContext, R
                .dimen.dp_10) : 0;
        holder.itemGroupLayout.setLayoutParams(params);
        if (isExpanded) {
            holder.mArrowImage.setImageResource(R.drawable.ic_bianmin_down_arrow);
        } else {
            holder.mArrowImage.setImageResource(R.drawable.ic_arrow_forum_right);
        }
        if (mList != null && mList.size() > groupPosition) {
            ForumModuleItem item = mList.get(groupPosition);
            if (item != null) {
                String color = item.getColor();
                // Only a seven-character "#RRGGBB" value such as "#FF8800" is passed to
                // Color.parseColor. Shorter or longer strings, for example "#F80" or "#80FF8800",
                // and values without a leading '#' leave the text colour unchanged.
                if(!TextUtils.isEmpty(color) && color.startsWith("#") && color.length()==7){
                    holder.mTitleView.setTextColor(Color.parseColor(color));
                }
                holder.mTitleView.setText(item.getName());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ExpandableListHolder holder;
        if (convertView == null) {
            holder = new ExpandableListHolder();
            convertView = mChildInflater.inflate(R.layout.forum_module_expandable_child_list_item,
                    null);
            holder.mListView = (MyListView) convertView.findViewById(R.id
                    .forum_module_item_listview);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableListHolder) convertView.getTag();
        }
        if (mList != null && mList.size() > groupPosition) {
            ForumModuleItem item = mList.get(groupPosition);
            if (item != null) {
                // A new child adapter and a new click listener are built on every bind. The single
                // child view can be recycled between groups, and the listener must capture this
                // group's forumChildList.
                ForumModuleChildListAdapter adapter = new ForumModuleChildListAdapter(mContext);
                final ArrayList<ForumModuleChildItem> forumChildList = item.getForumChildList();
                adapter.setList(forumChildList);
                holder.mListView.setAdapter(adapter);
                holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The size check keeps a stale position from indexing past the end of the
                        // list captured for this group.
                        if (forumChildList != null && forumChildList.size() > position) {
                            ForumModuleChildItem item = forumChildList.get(position);
                            if (clickCallBack != null && item != null) {
                                // Only link type "0" is handed to the callback. Every other case,
                                // including a row whose link object is null, is passed to
                                // NavigationUtil.toCommonAd.
                                if(item.getLinkObj()!=null && item.getLinkObj().getLinkType().equals("0")){
                                    clickCallBack.itemClickCallBack(item);
                                }else{
                                    NavigationUtil.toCommonAd(mContext,item.getLinkObj());
                                }
                            }
                        }

                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable; taps are handled instead by the inner
        // list's item listener set in getChildView.
        return false;
    }

    /**
     * Implemented by the host screen to receive sub-forum rows whose link type is "0".
     */
    public interface ChildItemClickCallBack {
        public void itemClickCallBack(ForumModuleChildItem item);
    }

    /**
     * Caches the header's container, title and arrow views so that a recycled header skips the
     * findViewById calls.
     */
    class ExpandableGroupHolder {
        private LinearLayout itemGroupLayout;
        private TextView mTitleView;
        private ImageView mArrowImage;
    }

    /**
     * Caches the nested list view inside the single child row.
     */
    class ExpandableListHolder {
        public MyListView mListView;
    }
}
